/*
 * Static helper that builds an Android GetCredentialException from the given type string and
 * message.
 */
package unnamed;

import android.credentials.GetCredentialException;

abstract public class CredentialExceptions {
    public static GetCredentialException createException(
            String type, String message) {
        return new GetCredentialException(type, message);
    }
}
