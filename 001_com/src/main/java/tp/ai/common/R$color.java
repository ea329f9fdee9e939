/*
 * Resource ids of colour values, to be resolved through resource lookups.
 */
package tp.ai.common;

public final class R$color {

    /**
     * Each field holds a resource id, not an ARGB value, so it cannot be used directly as a
     * colour.
     */
    public static int color_122045 = 2131099775;

    public static int color_1766e8 = 2131099776;

    public static int color_777374 = 2131099777;

    public static int color_9bb3eb = 2131099778;

    public static int color_btn_blue = 2131099779;

    public static int color_white = 2131099781;

    public static int main_bg_color = 2131099907;

    public static int main_bg_color1 = 2131099908;

    public static int main_bg_color2 = 2131099909;
}
