/*
 * Reads one ad config entry from the fields of a JSON object the caller has already opened,
 * mapping short keys to name, ad type and deleted flag. Unknown fields are skipped, and missing
 * ones leave null, null and false.
 */
package unnamed;

import java.io.IOException;

/**
 * Parses an {@link AdConfigItem} from JSON.
 */
public abstract class ConfigJsonParser {

    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "mm", "hd");

    public static AdConfigItem parse(JsonReader reader) throws IOException {
        String name = null;
        AdConfigItem.AdType type = null;
        boolean isDeleted = false;
        while (reader.hasNext()) {
            // The case numbers follow the order of KEYS.
            switch (reader.selectName(KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = AdConfigItem.AdType.forId(reader.nextInt());
                    break;
                case 2:
                    isDeleted = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new AdConfigItem(name, type, isDeleted);
    }
}
