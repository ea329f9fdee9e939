/*
 * Maps dimension resource names to non-final static int ids sharing the 0x7f07 prefix, ascending
 * in the string order of the names.
 */
package com.dranonor.muslim.qibla;

public final class R$dimen {
    public static int aya_arabic_text_size = 0x7f07007f;
    public static int aya_translation_text_size = 0x7f070080;
    /**
     * The dp_ names order as strings, not numbers: dp_18 (0x7f070138) precedes dp_2 (0x7f07014f),
     * and dp_200 follows dp_2, so look a size up by its exact name.
     */
    public static int dp_0 = 0x7f0700dc;
    public static int dp_0_5 = 0x7f0700de;
    public static int dp_10 = 0x7f0700e0;
    public static int dp_12 = 0x7f0700f6;
    public static int dp_15 = 0x7f070117;
    public static int dp_18 = 0x7f070138;
    public static int dp_2 = 0x7f07014f;
    public static int dp_200 = 0x7f070151;
    public static int dp_28 = 0x7f0701a8;
    public static int dp_3 = 0x7f0701bf;
    public static int dp_35 = 0x7f0701f7;
    public static int dp_4 = 0x7f07020a;
    public static int dp_6 = 0x7f070226;
    public static int dp_65 = 0x7f07022e;
    public static int dp_8 = 0x7f07023f;
    public static int home_header_padding = 0x7f070268;
    public static int home_item_padding = 0x7f070269;
    public static int page_native_ad_height = 0x7f07039b;
    public static int sp_12 = 0x7f0703b3;
    public static int tasbih_beads_default_size = 0x7f0703d4;
    public static int widget_margin = 0x7f070419;
}
