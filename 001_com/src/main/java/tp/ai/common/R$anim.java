/*
 * Integer resource ids for the fade-in and fade-out animations.
 */
package tp.ai.common;

public final class R$anim {

    public static int fade_in = 2130771998;

    public static int fade_out = 2130771999;
}
