/*
 * Adds nothing to BaseSettings; its constructors forward to the matching super constructors.
 */
package unnamed;

public class SettingsOverride extends BaseSettings {

    public SettingsOverride() {
    }

    public SettingsOverride(SettingsSource source) {
        super(source);
    }
}
