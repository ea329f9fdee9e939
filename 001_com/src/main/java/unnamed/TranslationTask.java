/*
 * Passes its SettingsSource straight to SettingsOverride and adds no behaviour.
 */
package unnamed;

public class TranslationTask extends SettingsOverride {
    public TranslationTask(SettingsSource settingsSource) {
        super(settingsSource);
    }
}
