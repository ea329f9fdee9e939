/*
 * Stores a list of property name and type entries together with a map built from it, and rejects
 * the list if any names repeat.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Holds properties with their types, also as a map by name; the names must be unique.
 */
public final class PropertyTypeMap extends PropertyRepresentation {
    public final List underlyingProperties;
    public final Map propertyMap;
    public PropertyTypeMap(List underlyingPropertyNamesToTypes) {
        super(null);
        NullChecks.checkParameter(underlyingPropertyNamesToTypes, "underlyingPropertyNamesToTypes");
        this.underlyingProperties = (List)underlyingPropertyNamesToTypes;
        this.propertyMap = (Map)MapHelpers.toMap((Iterable)this.getUnderlyingPropertyNamesToTypes());
        int size = this.getUnderlyingPropertyNamesToTypes().size();
        // A repeated name collapses into one map entry, so the sizes differ. Example: two entries
        // both named "a" give a map of size 1 against a list of size 2, and the constructor throws
        // IllegalArgumentException.
        if (this.propertyMap.size() != size) {
            String message = "Some properties have the same names";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public List getUnderlyingPropertyNamesToTypes() {
            return this.underlyingProperties;
          }
}
