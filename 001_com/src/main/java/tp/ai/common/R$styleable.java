/*
 * Attribute id arrays and index constants for reading the custom attributes of AutoRotateImage and
 * CircleImageView through obtainStyledAttributes.
 */
package tp.ai.common;

public final class R$styleable {

    public static int[] AutoRotateImage = {
      2130969474
    };

    public static int AutoRotateImage_rotateSpeed = 0;

    /**
     * The entries equal the R$attr ids for border_color, border_width, circle and radius, in that
     * order, and the index constants 0 to 3 below follow it. Reordering one without the other
     * reads the wrong attribute.
     */
    public static int[] CircleImageView = {
      2130968724, 2130968725, 2130968807, 2130969455
    };

    public static int CircleImageView_border_color = 0;

    public static int CircleImageView_border_width = 1;

    public static int CircleImageView_circle = 2;

    public static int CircleImageView_radius = 3;
}
