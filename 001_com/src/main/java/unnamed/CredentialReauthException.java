/*
 * Settings subclass whose message becomes a fixed credential re-entry prompt once an Intent is
 * attached.
 */
package unnamed;

import android.content.Intent;

public class CredentialReauthException extends BaseSettings {
    public Intent intent;

    public CredentialReauthException(SettingsSource source) {
        super(source);
    }

    @Override
    public String getMessage() {
        // Only whether intent is non-null matters here; the Intent's contents are never read.
        if (this.intent != null) {
            return "User needs to (re)enter credentials.";
        }
        return super.getMessage();
    }
}
