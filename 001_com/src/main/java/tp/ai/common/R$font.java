/*
 * Resource ids for sans font weights from thin to black, plus a sans_family entry, each loaded
 * through a font resource lookup.
 */
package tp.ai.common;

public final class R$font {

    public static int sans_black = 2131296257;

    public static int sans_bold = 2131296258;

    public static int sans_family = 2131296259;

    public static int sans_light = 2131296260;

    public static int sans_medium = 2131296261;

    public static int sans_regular = 2131296262;

    public static int sans_thin = 2131296263;
}
