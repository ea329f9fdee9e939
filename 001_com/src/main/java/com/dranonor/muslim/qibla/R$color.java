/*
 * Maps color resource names to non-final static int ids sharing the 0x7f06 prefix. The ids ascend
 * in the same order as the names sort by character code, so uppercase letters sort before
 * lowercase ones. An id is only a handle: the color itself is resolved through the platform
 * resource lookup. Because the fields are not final, they are not compile-time constants and
 * cannot be switch case labels.
 */
package com.dranonor.muslim.qibla;

public final class R$color {
    public static int ad_red = 0x7f060022;
    public static int app_widget_prayer_select = 0x7f06002e;
    public static int app_widget_top = 0x7f06002f;
    public static int bg_current_playing = 0x7f06004e;
    public static int bg_question = 0x7f06004f;
    public static int btn_disable = 0x7f060062;
    public static int buy_prmium = 0x7f060065;
    public static int buy_prmium_press = 0x7f060066;
    public static int colorAccent = 0x7f060079;
    public static int colorPrimary = 0x7f06007b;
    public static int common_button = 0x7f060093;
    public static int common_grey_deep = 0x7f06009f;
    public static int common_grey_light = 0x7f0600a0;
    public static int common_primary_gradient = 0x7f0600a1;
    public static int common_primary_gradient_90 = 0x7f0600a2;
    public static int common_red = 0x7f0600a3;
    public static int common_text = 0x7f0600a4;
    public static int common_text_color_selector = 0x7f0600a5;
    public static int common_text_disabled = 0x7f0600a6;
    public static int common_text_grey = 0x7f0600a7;
    /**
     * The three cov19_ ids are adjacent, running from 0x7f0600a9 to 0x7f0600ab, because no other
     * name sorts between them.
     */
    public static int cov19_confirm_count = 0x7f0600a9;
    public static int cov19_cured_count = 0x7f0600aa;
    public static int cov19_death_count = 0x7f0600ab;
    public static int home_divider = 0x7f0600e2;
    public static int home_navigation_divider = 0x7f0600e3;
    public static int islamic_calendar_text_data = 0x7f0600fd;
    public static int islamic_calendar_text_normal = 0x7f0600fe;
    public static int islamic_calendar_text_select = 0x7f0600ff;
    public static int material_grey200 = 0x7f06010c;
    public static int material_grey400 = 0x7f06010d;
    public static int material_grey500 = 0x7f06010e;
    public static int material_grey600 = 0x7f06010f;
    public static int material_red500 = 0x7f060121;
    public static int prayer_adhan_setting_item_text = 0x7f0601b4;
    /**
     * The prayer_ colors come in _start and _end pairs per name, for example prayer_fajr_start
     * 0x7f0601bb and prayer_fajr_end 0x7f0601ba. Because ids follow name order, each _end id is
     * one less than its _start id. prayer_asr also has a _center id, 0x7f0601b5, which precedes
     * both.
     */
    public static int prayer_asr_center = 0x7f0601b5;
    public static int prayer_asr_end = 0x7f0601b6;
    public static int prayer_asr_start = 0x7f0601b7;
    public static int prayer_dhuhr_end = 0x7f0601b8;
    public static int prayer_dhuhr_start = 0x7f0601b9;
    public static int prayer_fajr_end = 0x7f0601ba;
    public static int prayer_fajr_start = 0x7f0601bb;
    public static int prayer_isha_end = 0x7f0601bc;
    public static int prayer_isha_start = 0x7f0601bd;
    public static int prayer_maghirb_end = 0x7f0601be;
    public static int prayer_maghirb_start = 0x7f0601bf;
    public static int prayer_main = 0x7f0601c0;
    public static int prayer_record_decorate_1 = 0x7f0601c1;
    public static int prayer_record_decorate_2 = 0x7f0601c2;
    public static int prayer_record_decorate_3 = 0x7f0601c3;
    public static int prayer_sunrise_end = 0x7f0601c4;
    public static int prayer_sunrise_start = 0x7f0601c5;
    public static int prayer_time_today_select = 0x7f0601c6;
    public static int premium_title_bg = 0x7f0601c7;
    public static int progress_normal = 0x7f0601d0;
    public static int qibla_item_title = 0x7f0601d1;
    /**
     * question_Progress (0x7f060329) and question_progress (0x7f060335) are distinct ids whose
     * names differ only in letter case. The uppercase form sorts ahead of every lowercase
     * question_ name, so confusing the two resolves a different color.
     */
    public static int question_Progress = 0x7f060329;
    public static int question_action = 0x7f06032a;
    public static int question_action_disable = 0x7f06032b;
    public static int question_action_press = 0x7f06032c;
    public static int question_answer_count = 0x7f06032d;
    public static int question_button = 0x7f06032e;
    public static int question_content = 0x7f06032f;
    public static int question_correct = 0x7f060330;
    public static int question_dialog_action = 0x7f060331;
    public static int question_dialog_action_press = 0x7f060332;
    public static int question_incorrect = 0x7f060333;
    public static int question_option = 0x7f060334;
    public static int question_progress = 0x7f060335;
    public static int question_progress_bg = 0x7f060336;
    public static int question_score_correct_bg = 0x7f060337;
    public static int question_score_incorrect_bg = 0x7f060338;
    public static int question_score_value = 0x7f060339;
    public static int question_switch = 0x7f06033a;
    public static int question_switch_select = 0x7f06033b;
    public static int question_switch_text = 0x7f06033c;
    public static int question_switch_text_color = 0x7f06033d;
    public static int quora_negative_answer = 0x7f06033e;
    public static int quora_positive_answer = 0x7f06033f;
    public static int quran_aya_number = 0x7f060340;
    public static int quran_share_text = 0x7f060341;
    public static int ramadan_date_list_header = 0x7f060343;
    public static int ramadan_motion_item = 0x7f060344;
    /**
     * remove_ad_border_1 through _8 occupy consecutive ids, 0x7f060346 to 0x7f06034d, and with
     * single-digit suffixes their name order matches numeric order. A name ending _10 would sort
     * between _1 and _2.
     */
    public static int remove_ad_border_1 = 0x7f060346;
    public static int remove_ad_border_2 = 0x7f060347;
    public static int remove_ad_border_3 = 0x7f060348;
    public static int remove_ad_border_4 = 0x7f060349;
    public static int remove_ad_border_5 = 0x7f06034a;
    public static int remove_ad_border_6 = 0x7f06034b;
    public static int remove_ad_border_7 = 0x7f06034c;
    public static int remove_ad_border_8 = 0x7f06034d;
    public static int remove_ads_bg = 0x7f06034e;
    public static int selection_grey = 0x7f060355;
    public static int selector_tab_color_text = 0x7f060356;
    public static int selector_tab_date_color_text = 0x7f060357;
    public static int sl_prayer_record_single_title = 0x7f060358;
    /**
     * The ids increase but are not contiguous, as between transparent at 0x7f06039c and white at
     * 0x7f0603ac, so no id can be computed from a neighbour's.
     */
    public static int transparent = 0x7f06039c;
    public static int white = 0x7f0603ac;
}
