/*
 * Keeps one process-wide map from ad key to AdGroupManager, built from the remote config the first
 * time init runs. Every public operation checks the initialized flag and whether the key is
 * present, then forwards the call to that key's group. Before init, or for an unknown key, calls
 * do nothing and return false or null where a value is expected. load first asks the same group
 * for its top price through getPrice, then passes that price into the group's Load call. init must
 * therefore run before any other call has an effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import t.sdk.api.ITpAdListener;
import t.sdk.api.PriceInfo;
import t.sdk.api.RemoteInfo;

public class AdLogicManager {
    /**
     * Keyed by the ad ID taken from each RemoteInfos entry, and filled only by init.
     */
    public HashMap<String, AdGroupManager> adLogics = new HashMap<>();
    public static final AdLogicManager INSTANCE = new AdLogicManager();
    public boolean initialized;

    public static AdLogicManager getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is set only after every group is built, so if initSdk or a group constructor
     * throws, a later init call starts over from the beginning.
     */
    public void init(Context ctx) {
        if (initialized) {
            return;
        }

        AdSdkLifecycle.initSdk(RemoteConfigManager.getConfig().AppID,
                RemoteConfigManager.getConfig().AppKey,
                RemoteConfigManager.getConfig().mediation_discount,
                RemoteConfigManager.getConfig().enableLog,
                ctx
        );

        // Each config entry becomes one group, and the constructor receives the whole entry: the
        // key together with its inner map of RemoteInfo.
        for (Map.Entry<String, Map<String, RemoteInfo>> entry : RemoteConfigManager.getConfig().RemoteInfos.entrySet()) {
            String adID = entry.getKey();
            AdGroupManager adGroupManger = new AdGroupManager(adID, entry);
            adLogics.put(adID, adGroupManger);
        }
        initialized = true;
    }

    public void setListener(String key, ITpAdListener listener) {
        if (contains(key)) {
            AdGroupManager adGroupManager = adLogics.get(key);
            if (adGroupManager != null) {
                adGroupManager.SetListener(listener);
            }
        }
    }

    public boolean contains(String key) {
        return adLogics.containsKey(key);
    }

    public void reload(String key) {
        if (initialized && contains(key)) {
            AdGroupManager adGroupManager = adLogics.get(key);
            if (adGroupManager != null) {
                adGroupManager.logPrices();
            }
        }
    }

    public boolean isAdReady(String key) {
        if (initialized && contains(key)) {
            AdGroupManager adGroupManager = adLogics.get(key);
            if (adGroupManager != null) {
                return adGroupManager.isLoaded();
            }
        }
        return false;
    }

    public void load(Activity activity, String key, String customData, ViewGroup container) {
        if (!initialized || !contains(key)) {
            return;
        }
        AdLogger.info("AdLogicManager Load:" + key);
        AdGroupManager adGroupManager = adLogics.get(key);
        if (adGroupManager != null) {
            // getPrice repeats the same guards and returns this group's getTopPrice, so the group
            // is loaded with its own current best price.
            adGroupManager.Load(activity, container, customData, getPrice(key));
        }
    }

    public void show(Activity activity, String key, ViewGroup container) {
        if (!initialized || !contains(key)) {
            return;
        }
        AdLogger.info("AdLogicManager Show:" + key);
        AdGroupManager adGroupManager = adLogics.get(key);
        if (adGroupManager != null) {
            adGroupManager.Show(activity, container);
        }
    }

    public void close(Activity activity, String key) {
        if (!initialized || !contains(key)) {
            return;
        }
        AdGroupManager adGroupManager = adLogics.get(key);
        if (adGroupManager != null) {
            adGroupManager.Close(activity);
        }
    }

    /**
     * Returns null when not initialized or when the key is unknown; load passes that null straight
     * on to Load.
     */
    public PriceInfo getPrice(String key) {
        if (!initialized || !contains(key)) {
            return null;
        }
        AdGroupManager adGroupManager = adLogics.get(key);
        if (adGroupManager != null) {
            return adGroupManager.getTopPrice();
        }
        return null;
    }
}
