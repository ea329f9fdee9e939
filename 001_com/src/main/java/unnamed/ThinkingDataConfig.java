/*
 * Keeps two flush settings, an interval and a size, in a preferences store whose name ends with
 * the given token. createConfigs builds them with defaults of 15000 and 20, and getConfig returns
 * one by ConfigType.
 */
package unnamed;

import android.content.Context;

public class ThinkingDataConfig extends PreferenceConfig {
    public FlushIntervalSetting flushIntervalConfig;
    public FlushSizeSetting flushSizeConfig;

    public ThinkingDataConfig(Context context, String token) {
        super(context, "cn.thinkingdata.android.config_" + token);
    }

    @Override
    public void createConfigs() {
        this.flushIntervalConfig = new FlushIntervalSetting(this.preferences, 15000);
        this.flushSizeConfig = new FlushSizeSetting(this.preferences, 20);
    }

    @Override
    public ConfigSetting getConfig(ConfigType configType) {
        switch (configType) {
            case FLUSH_INTERVAL:
                return this.flushIntervalConfig;
            case FLUSH_SIZE:
                return this.flushSizeConfig;
            // Any other config type yields null.
            default:
                return null;
        }
    }
}
