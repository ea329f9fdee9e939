/*
 * Layout resource IDs for MREC ad views, each style in a plain and an admob variant, held as
 * non-final static ints.
 */
package tp.ai.red;

public final class R$layout {
    public static int layout_mrec_dialog = 2131558638;
    public static int layout_mrec_dialog_admob = 2131558639;
    public static int layout_mrec_lang = 2131558640;
    public static int layout_mrec_lang_admob = 2131558641;
    public static int layout_mrec_mini = 2131558642;
    public static int layout_mrec_mini_admob = 2131558643;
    public static int layout_mrec_mini_dark = 2131558644;
    public static int layout_mrec_mini_dark_admob = 2131558645;
}
