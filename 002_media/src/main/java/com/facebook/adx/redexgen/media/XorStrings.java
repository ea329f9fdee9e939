package com.facebook.adx.redexgen.media;

import java.util.Arrays;

public final class XorStrings {
    public static byte[] stringData;

    // Decodes a string from the static table by XOR-ing each byte with the key and a fixed mask.
    public static String decryptString(final int start,
                                       final int length,
                                       final int key) {
        byte[] byteArray = Arrays.copyOfRange(stringData, start, start + length);

        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) (byteArray[i] ^ key ^ 75);
        }

        return new String(byteArray);
    }

    public static void initStringTable() {
        stringData = new byte[]{};
    }

    static {
        initStringTable();
    }
}
