/*
 * Lists attribute resource ids sharing the 0x7f04 prefix as non-final static ints, which therefore
 * cannot be switch case labels.
 */
package com.dranonor.muslim.qibla;

public final class R$attr {
    public static int circleColor = 0x7f0400e8;
    public static int custom_font = 0x7f04016a;
    public static int radius = 0x7f04036f;
    public static int ringBgColor = 0x7f04037f;
    public static int ringColor = 0x7f040380;
    public static int strokeWidth = 0x7f0403c6;
}
