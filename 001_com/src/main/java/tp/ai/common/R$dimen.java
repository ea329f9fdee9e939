/*
 * Resource ids of dimension values such as border widths, padding, radius and spacing, each
 * resolved through the app's resources into a size.
 */
package tp.ai.common;

public final class R$dimen {

    public static int border_btn_width = 2131165313;

    public static int border_width = 2131165314;

    public static int dp_10 = 2131165408;

    public static int dp_15 = 2131165463;

    public static int dp_20 = 2131165520;

    public static int dp_25 = 2131165575;

    public static int dp_30 = 2131165632;

    public static int dp_40 = 2131165707;

    public static int pad_check = 2131166106;

    public static int radius = 2131166127;
}
