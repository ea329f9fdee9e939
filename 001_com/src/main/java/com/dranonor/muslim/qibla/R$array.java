/*
 * Maps each array resource name to a public static int id; every id here shares the 0x7f03 prefix,
 * only the low 16 bits differ, and ids rise in the same order as the names sort. The fields are
 * not final, so none is a compile-time constant: none can serve as a switch case label, and any
 * code could reassign one at runtime. An id holds no data itself, and the array behind it is
 * fetched through a platform Resources lookup.
 */
package com.dranonor.muslim.qibla;

public final class R$array {
    public static int app_language_names = 0x7f030002;
    public static int asr_calculations = 0x7f030003;
    public static int calendar_correction_days = 0x7f030004;
    public static int daylight_saving_times = 0x7f030005;
    public static int high_lat_method_values = 0x7f030006;
    /**
     * The holiday_names_ ids differ only in their suffix, yet each is a separate resource with its
     * own id. Nothing in this class maps a suffix to an id, and holiday_names_generic sits among
     * them purely by name order.
     */
    public static int holiday_names_ar = 0x7f030007;
    public static int holiday_names_az = 0x7f030008;
    public static int holiday_names_bd = 0x7f030009;
    public static int holiday_names_bn = 0x7f03000a;
    public static int holiday_names_da = 0x7f03000b;
    public static int holiday_names_fr = 0x7f03000c;
    public static int holiday_names_generic = 0x7f03000d;
    public static int holiday_names_hi = 0x7f03000e;
    public static int holiday_names_id = 0x7f03000f;
    public static int holiday_names_my = 0x7f030010;
    public static int holiday_names_ru = 0x7f030011;
    public static int holiday_names_sg = 0x7f030012;
    public static int holiday_names_tr = 0x7f030013;
    public static int holiday_names_ug = 0x7f030014;
    public static int holiday_wiki = 0x7f030015;
    public static int names99_desc = 0x7f030016;
    public static int names99_sura_translation = 0x7f030017;
    /**
     * prayer_convention_entries and prayer_convention_values hold neighbouring ids, 0x7f030018 and
     * 0x7f030019, but they are independent resources, and nothing here keeps their lengths
     * aligned.
     */
    public static int prayer_convention_entries = 0x7f030018;
    public static int prayer_convention_values = 0x7f030019;
    public static int prayer_juristic_values = 0x7f03001a;
    public static int prayer_names_ar = 0x7f03001b;
    public static int prayer_names_az = 0x7f03001c;
    public static int prayer_names_bd = 0x7f03001d;
    public static int prayer_names_bn = 0x7f03001e;
    public static int prayer_names_country_values = 0x7f03001f;
    public static int prayer_names_da = 0x7f030020;
    public static int prayer_names_fr = 0x7f030021;
    public static int prayer_names_generic = 0x7f030022;
    public static int prayer_names_id = 0x7f030023;
    public static int prayer_names_my = 0x7f030024;
    public static int prayer_names_ru = 0x7f030025;
    public static int prayer_names_sg = 0x7f030026;
    public static int prayer_names_tr = 0x7f030027;
    public static int prayer_names_values = 0x7f030028;
    public static int prayer_names_zh = 0x7f030029;
    public static int quarter_prefix_array = 0x7f03002a;
    public static int question_languages = 0x7f03002b;
    public static int question_languages_value = 0x7f03002c;
    public static int quran_translation_entries = 0x7f03002d;
    public static int repeat_methods = 0x7f03002e;
    public static int share_words = 0x7f03002f;
    public static int share_words_author = 0x7f030030;
    public static int stop_methods = 0x7f030031;
    public static int sura_names_arab = 0x7f030032;
    public static int translated_sura_titles = 0x7f030034;
    public static int transliterated_sura_titles = 0x7f030035;
}
