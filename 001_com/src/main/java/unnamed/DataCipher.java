package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the SDK's stored player data (PlayerDataHelper): AES with a key made from the
 * store's name, so the stored text is not readable as is. The result is ISO-8859-1 text of the
 * cipher bytes, to be passed through StringCodec.
 */
public abstract class DataCipher {

    private static final String KEY_SOURCE = "TpsdkPrefs";

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        // The key is the 16-byte MD5 of the fixed name, so it is the same on every run and device.
        // Changing KEY_SOURCE leaves earlier data unreadable.
        byte[] key = MessageDigest.getInstance("MD5").digest(KEY_SOURCE.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // ISO-8859-1 maps each byte 0-255 to one char and back, so decrypt recovers the exact
            // bytes; UTF-8 would not.
            return new String(bytes, StandardCharsets.ISO_8859_1);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(text.getBytes(StandardCharsets.ISO_8859_1));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
