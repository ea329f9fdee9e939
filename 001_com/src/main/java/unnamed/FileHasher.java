/*
 * Computes the MD5 digest of a file as lowercase hex, reading the file through a buffered stream
 * in 1024-byte chunks. md5ForPath only wraps the path in a File.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileHasher {
    public static final String md5ForPath(String path) throws IOException, NoSuchAlgorithmException {
        return md5ForFile(new File(path));
    }

    /**
     * A missing file throws FileNotFoundException from the stream constructor, before the try
     * block is entered.
     */
    public static String md5ForFile(File input) throws IOException, NoSuchAlgorithmException {
        InputStream in = new BufferedInputStream(new FileInputStream(input), 1024);
        String hash;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];

            // Loops until read returns -1; a zero-length read adds nothing to the digest and the
            // loop reads again.
            while(true) {
                int bytesRead;
                if ((bytesRead = in.read(buffer)) <= 0) {
                    if (bytesRead == -1) {
                        break;
                    }
                } else {
                    msgDigest.update(buffer, 0, bytesRead);
                }
            }

            // Hex padded with leading zeros: a digest starting with byte 0x0a yields "0a...", so the
            // result is always 32 characters.
            hash = String.format("%032x", new BigInteger(1, msgDigest.digest()));
        } catch (Throwable throwable) {
            // On any failure the stream is closed and the original throwable is rethrown, with any
            // close error attached to it as suppressed. The success path closes the stream below.
            try {
                throw throwable;
            } finally {
                try {
                    in.close();
                } catch (Throwable throwable1) {
                    throwable.addSuppressed(throwable1);
                }
            }
        }

        in.close();
        return hash;
    }
}
