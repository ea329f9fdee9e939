/*
 * Resource ids of drawables for buttons, backgrounds, close and back icons and loading images.
 * Each field is an id to pass to a drawable lookup, not an image.
 */
package tp.ai.common;

public final class R$drawable {

    public static int btn_back = 2131231047;

    public static int btn_check_mark = 2131231052;

    public static int btn_close = 2131231057;

    public static int btn_close_dark = 2131231058;

    public static int btn_no = 2131231066;

    /**
     * The round button backgrounds for the disabled, normal and pressed states have consecutive
     * ids, 2131231077 to 2131231079.
     */
    public static int btn_round_bg_disabled = 2131231077;

    public static int btn_round_bg_normal = 2131231078;

    public static int btn_round_bg_pressed = 2131231079;

    public static int card_ad_rect = 2131231081;

    public static int card_green_rect = 2131231082;

    public static int circle_black = 2131231085;

    public static int color_border_green = 2131231088;

    public static int ic_back = 2131231248;

    public static int ic_close_dark = 2131231255;

    public static int ic_close_white = 2131231256;

    public static int ic_right_yellow = 2131231399;

    public static int lang_selector = 2131231459;

    public static int loading = 2131231462;

    public static int loading_pic = 2131231463;

    public static int normal_image_prompt = 2131231655;

    public static int round_bg = 2131231734;

    public static int round_bg_white = 2131231735;

    public static int round_gradient_bg_blue = 2131231736;

    public static int round_gradient_bg_gray = 2131231737;

    public static int seletor_btn_big = 2131231745;
}
