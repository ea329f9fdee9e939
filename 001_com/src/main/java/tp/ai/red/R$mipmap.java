/*
 * Mipmap resource IDs for two border images, held as non-final static ints.
 */
package tp.ai.red;

public final class R$mipmap {
    public static int border4 = 2131689474;
    public static int border5 = 2131689475;
}
