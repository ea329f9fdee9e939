/*
 * Resource ids of a dialog theme, a loading dialog style and a window animation style.
 */
package tp.ai.common;

public final class R$style {

    public static int AiDialogTheme = 2131951617;

    public static int LoadingDialogStyle = 2131951896;

    public static int dialogWindowAnim = 2131952449;
}
