/*
 * Builds a hashed string signal from the names of the activities the owning provider found. The
 * names are joined in array order with a one-character separator decoded from a static byte table.
 * The result is turned into bytes with a charset name decoded from the same table and passed to
 * Hashing with the default algorithm. The static initializer fills both static arrays before any
 * instance can reach the decoder.
 */
package com.facebook.adx.redexgen.media;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class ActivityNameHashSignal implements Signal {
    public static byte[] encodedStrings;
    public static String[] guardStrings;
    public final PackageSignalProvider owner;

    public ActivityNameHashSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // A null activity array gives UNAVAILABLE. An empty but non-null array still reaches the
        // hash, over zero bytes.
        if (PackageSignalProvider.getActivities(this.owner) == null) {
            return this.owner.statusValue(SignalStatus.UNAVAILABLE);
        }
        // Names are appended in the order PackageManager returned them, so the hash depends on
        // that order as well as on the names.
        StringBuilder joiner = new StringBuilder();
        for (int i = 0; i < PackageSignalProvider.getActivities(this.owner).length; i++) {
            joiner.append(PackageSignalProvider.getActivities(this.owner)[i].name);
            if (guardStrings[4].charAt(7) == guardStrings[6].charAt(7)) {
                throw new RuntimeException();
            }
            guardStrings[3] = "pMgCFP";
            // The separator goes only between names, so n names give n-1 separators and no
            // trailing one.
            if (i != PackageSignalProvider.getActivities(this.owner).length - 1) {
                joiner.append(decodeString(0, 1, 91));
            }
        }
        // The charset name comes from bytes 1 through 5 of the table. Checked exceptions from
        // getBytes and from the digest propagate to the caller.
        return this.owner.stringValue(Hashing.hash(joiner.toString().getBytes(decodeString(1, 5, 69)), HashAlgorithm.DEFAULT));
    }

    // Decodes a slice of the encoded byte table into a string.
    public static String decodeString(int offset, int length, int key) {
        // Copies length bytes starting at offset, then subtracts 55 plus key from each byte,
        // truncated to 8 bits; for example, a stored 10 with key 5 becomes -50. Arrays.copyOfRange
        // pads with zero bytes past the table end and throws when offset itself is beyond it. new
        // String uses the platform default charset.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        if (guardStrings[3].length() == 21) {
            throw new RuntimeException();
        }
        String[] strArr = guardStrings;
        strArr[5] = "Gt4OnxjEQ3wOHWSxbN2tN6jHA6pG7ADx";
        strArr[2] = "SxsGXvt8TZApWxGx5gMh1VMO0wnobeVy";
        for (int i = 0; i < copyOfRange.length; i++) {
            byte b = copyOfRange[i];
            copyOfRange[i] = (byte) ((b - 55) - key);
        }
        return new String(copyOfRange);
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{-100, -47, -48, -62, -87, -76};
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"Ly", "I6hF0Bxy7sqbT6nvyVm3tcRMrdKKUOOC", "jwMvveLYwDzZvAxxHiDZDMp9UUudEsE6", "sjkMs", "g55rZlmwiZNviajvLPcPJr4Z0BYa34fG", "s2uqxfE0w03lV8gxk2NK70zO2qyfWQF4", "LNyeXboLvYg04ApsaqOKGc2M2ZOYiC5B", "oiitczkbHWlSIzoYofLUqPwb5sn3iWgF"};
    }

    static {
        // Both static arrays must be assigned before collectSignal or decodeString first runs, and
        // this block does that once, at class load.
        initGuardStrings();
        initEncodedStrings();
    }
}
