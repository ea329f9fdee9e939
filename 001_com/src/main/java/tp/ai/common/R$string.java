/*
 * Resource id of the tip_loading string, resolved through a string lookup.
 */
package tp.ai.common;

public final class R$string {

    public static int tip_loading = 2131887246;
}
