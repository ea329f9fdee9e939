/*
 * String resource ID for the ad-not-ready message, as a non-final static int.
 */
package tp.ai.red;

public final class R$string {
    public static int ad_not_ready = 2131886160;
}
