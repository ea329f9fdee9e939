/*
 * Hashes the app's requested permission names into one string signal. The names are joined in
 * array order with a decoded one-character separator, turned into bytes with a decoded charset
 * name, and hashed with the default algorithm. A null permission array gives UNAVAILABLE, and the
 * static initializer fills the byte table before the first decode.
 */
package com.facebook.adx.redexgen.media;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class PermissionHashSignal implements Signal {
    public static byte[] encodedStrings;
    public final PackageSignalProvider owner;

    public PermissionHashSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (PackageSignalProvider.getRequestedPermissions(this.owner) == null) {
            return this.owner.statusValue(SignalStatus.UNAVAILABLE);
        }
        StringBuilder joiner = new StringBuilder();
        int i = 0;
        while (i < PackageSignalProvider.getRequestedPermissions(this.owner).length) {
            joiner.append(PackageSignalProvider.getRequestedPermissions(this.owner)[i]);
            // The separator goes only between entries, so three permissions give two separators,
            // and an empty array hashes zero bytes.
            if (i != PackageSignalProvider.getRequestedPermissions(this.owner).length - 1) {
                joiner.append(decodeString(0, 1, 122));
            }
            i++;
        }
        // The charset name is decoded from bytes 1 through 5 with key 5. Checked exceptions from
        // getBytes and from the digest propagate to the caller.
        return this.owner.stringValue(Hashing.hash(joiner.toString().getBytes(decodeString(1, 5, 5)), HashAlgorithm.DEFAULT));
    }

    // Decodes a slice of the encoded byte table into a string.
    public static String decodeString(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        byte[] bArr = new byte[copyOfRange.length];
        for (int i = 0; i < bArr.length; i++) {
            // Each byte is XORed with key and then with 67 into a fresh array; with key 122, a
            // stored 0 becomes 122 ^ 67 = 57.
            bArr[i] = (byte) (copyOfRange[i] ^ key ^ 67);
        }
        return new String(bArr);
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{51, 19, 18, 0, 107, 126};
    }

    static {
        initEncodedStrings();
    }
}
