package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the Kwai library's server data, with the key set by setKey: AES/ECB/PKCS5Padding, the
 * key's UTF-8 bytes cut or zero-padded to 16, the cipher text as Base64. Text that does not
 * decrypt with the key gives "".
 */
public abstract class AesUtils {

    private static byte[] key = new byte[16];

    public static void setKey(String keyText) {
        // Keys longer than 16 bytes are cut and shorter ones are padded with zero bytes; e.g. a
        // 20-byte key keeps its first 16. A null keyText throws.
        key = Arrays.copyOf(keyText.getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP keeps the Base64 on one line, matching the flag decrypt uses.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            AdLogger.error("AesUtils.encrypt: " + e.getMessage());
            return "";
        }
    }

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // Any failure, such as a wrong key or bad Base64, gives "" as encrypt does.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AdLogger.error("AesUtils.decrypt: " + e.getMessage());
            return "";
        }
    }
}
