/*
 * Resource ids of layouts to inflate: a web activity screen, loading and yes/no dialogs, loading
 * animations and two ad bar widgets.
 */
package tp.ai.common;

public final class R$layout {

    public static int activity_web = 2131558485;

    public static int dialog_loading = 2131558535;

    public static int dialog_yes = 2131558537;

    public static int dialog_yes_no = 2131558538;

    public static int loading_anim = 2131558664;

    public static int loading_gray_anim = 2131558665;

    public static int widget_ad_bar = 2131559027;

    public static int widget_ad_bar_rect = 2131559028;
}
