/*
 * Holds in final fields a left and right ConfigEntry and a left and right ConfigValue; the
 * constructor stores the four references unchanged.
 */
package unnamed;

public class ConfigPair {
    public final ConfigEntry leftSpec;
    public final ConfigEntry rightSpec;

    public final ConfigValue leftInfo;
    public final ConfigValue rightInfo;

    public ConfigPair(ConfigEntry leftSpec, ConfigEntry rightSpec, ConfigValue leftInfo, ConfigValue rightInfo) {
        this.leftSpec = leftSpec;
        this.rightSpec = rightSpec;
        this.leftInfo = leftInfo;
        this.rightInfo = rightInfo;
    }
}
