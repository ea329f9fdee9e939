/*
 * Resource ids of custom view attributes; the arrays in R$styleable list these same values.
 */
package tp.ai.common;

public final class R$attr {

    public static int border_color = 2130968724;

    public static int border_width = 2130968725;

    public static int circle = 2130968807;

    public static int radius = 2130969455;

    public static int rotateSpeed = 2130969474;
}
