package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.caltezo.BaseApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide configuration: opens the named key-value stores ("settings", "quran", ...) and answers
 * the language and Quran display questions the screens ask (Arabic UI, translation or
 * transliteration shown).
 */
public class AppConfigManager {

    public static AppConfigManager instance;

    public final Context context;
    public final Map<String, KeyValueStore> stores = new HashMap<>();

    public AppConfigManager(Context context) {
        this.context = context;
    }

    public static AppConfigManager getInstance() {
        return getInstance(BaseApplication.getInstance());
    }

    public static synchronized AppConfigManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the first caller's screen is never held by the
            // shared instance.
            instance = new AppConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The store of that name, opened once and then shared.
     */
    public synchronized KeyValueStore getStore(String name) {
        // Runs under the lock, so two callers never open two stores of the same name.
        KeyValueStore store = stores.get(name);
        if (store == null) {
            store = new KeyValueStore(context, name);
            stores.put(name, store);
        }
        return store;
    }

    /**
     * The language the app's resources are shown in, e.g. "en" or "ar".
     */
    public String getLanguage() {
        Locale locale = context.getResources().getConfiguration().locale;
        // Configuration.locale can be null; the default locale answers then.
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }

    public boolean isArabic() {
        return "ar".equals(getLanguage());
    }

    /**
     * True when no Quran translation is chosen. Reads AppSettings' "translation_id" from the
     * "settings" store; empty or "none" means none (AppSettings.isValidPlace).
     */
    public boolean isTranslationHidden() {
        return !isChosen((String) getStore("settings").get("translation_id", null));
    }

    /**
     * True when a transliteration is chosen (AppSettings' "transliteration_id").
     */
    public boolean shouldShowTransliteration() {
        return isChosen((String) getStore("settings").get("transliteration_id", null));
    }

    /**
     * True while the daily verse notification is on (AppSettings' "quranDailyVerseEnable").
     */
    public boolean isEnabled() {
        // Reads as on when the key was never written. A stored value must be a Boolean for this
        // cast.
        return (Boolean) getStore("settings").get("quranDailyVerseEnable", true);
    }

    public static boolean isChosen(String id) {
        // Null, empty and "none" all count as no choice; any other id counts as chosen.
        return !TextUtils.isEmpty(id) && !"none".equals(id);
    }
}
