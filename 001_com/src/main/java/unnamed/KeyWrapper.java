/*
 * Reports AES and RSA as its algorithm names and encrypts text with a symmetric key.
 * createEncryptedKey generates that key and wraps it with the server's public key, and crypt uses
 * whichever key that call last stored.
 */
package unnamed;

/**
 * Holds a generated symmetric key and its encrypted form.
 */
public class KeyWrapper implements CryptoProvider {

    public byte[] key;
    public String encodedKey;

    @Override
    public String symmetricAlgorithm() {
        return "AES";
    }

    @Override
    public String crypt(String secretText) {
        return CryptoUtils.crypt(key, secretText);
    }

    @Override
    public String asymmetricAlgorithm() {
        return "RSA";
    }

    @Override
    public String createEncryptedKey(String serverPublicKey) {
        try {
            key = CryptoUtils.generateKey();
            encodedKey = CryptoUtils.encryptKey(serverPublicKey, key);
            return encodedKey;
        } catch (Exception exception) {
        }
        // Any failure yields null, but key may already hold a new value if only the wrapping step
        // failed.
        return null;
    }
}
