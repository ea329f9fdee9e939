/*
 * Android view resource IDs by name for this package's ad layouts. The fields are public static
 * but not final, so code can reassign them at run time.
 */
package tp.ai.red;

public final class R$id {
    public static int ad_flag = 2131361877;
    public static int bar_ad_from = 2131361987;
    public static int bar_ad_logo = 2131361988;
    public static int bar_desc = 2131361989;
    public static int bar_download = 2131361990;
    public static int bar_icon = 2131361991;
    public static int bar_title = 2131361999;
    public static int btn_close = 2131362038;
    public static int constraintLayout = 2131362103;
    public static int info_bar = 2131362321;
    public static int info_bar_content = 2131362322;
    public static int native_ad_content_image_area = 2131362849;
    public static int native_ad_content_image_area_root = 2131362850;
    public static int native_info_root = 2131362860;
    public static int native_root = 2131362862;
    public static int root = 2131363022;
}
