/*
 * Maps the name of each string resource in the com.dranonor.muslim.qibla package to the int ID the
 * Android resource system uses to find that text. A caller passes a field such as comm_cancel to
 * Context.getString, TextView.setText or a similar API, and the platform returns the text for the
 * current locale and configuration, so translations never touch this class. The final class has
 * only static int fields and no methods, and nothing is computed here. Each value packs three
 * parts: the high byte 0x7f for the app's own package, the byte 0x12 shared by every field here,
 * and a 16-bit entry index.
 */
package com.dranonor.muslim.qibla;

public final class R$string
{
	/**
	 * Like every field in this class, this is a public static int that is not final, so it is not
	 * a compile-time constant. javac does not inline it into callers, each use reads the field
	 * when it runs, and it cannot be a case label in a switch, which needs constants. Compare
	 * these IDs with if/else or a map instead. Assigning to any of these fields would change what
	 * every later lookup through it returns, because all callers share the one static slot.
	 */
	public static int AreYouFastingToday = 0x7f120000;
	/**
	 * Resources.getString with this value returns the localized text. An int that names no
	 * resource makes getString throw Resources.NotFoundException, so pass these fields rather than
	 * literals.
	 */
	public static int Categories = 0x7f120001;
	public static int Checked = 0x7f120002;
	/**
	 * Entry indexes rise down the list but skip values: Checked is 0x7f120002 and Highlight is
	 * 0x7f120004, a step of two. Never derive one ID by adding an offset to another; always read
	 * the field by name.
	 */
	public static int Highlight = 0x7f120004;
	public static int IntroductoryPriceFooterMonthly = 0x7f120005;
	public static int IntroductoryPriceFooterYearly = 0x7f120006;
	/**
	 * The capitalized names fill the lowest IDs because uppercase ASCII letters sort before
	 * lowercase ones. That is why PremiumColorThemeTitle at 0x7f120009 comes ahead of ad_break and
	 * every other lowercase name, even where the word itself would sort later.
	 */
	public static int PremiumColorThemeTitle = 0x7f120009;
	public static int PremiumDiscoveryAdhanTitle = 0x7f12000a;
	public static int PremiumDiscoveryQiblaTitle = 0x7f12000b;
	public static int PremiumDiscoveryQuranBackgroundTitle = 0x7f12000c;
	public static int PremiumDiscoveryQuranVoiceTitle = 0x7f12000d;
	public static int PremiumFeature = 0x7f12000e;
	public static int PremiumFreeTryButton = 0x7f12000f;
	public static int PremiumGiveawayBuyNow = 0x7f120010;
	public static int PremiumLifetimeTitle = 0x7f120011;
	/**
	 * Max, Plural and Singular are three separate string entries, not one plurals resource, so the
	 * caller must choose among them itself. They sort by spelling, Max 0x7f120012, Plural
	 * 0x7f120013, Singular 0x7f120014, not by any count.
	 */
	public static int PremiumLinkedDevicesMaxText = 0x7f120012;
	public static int PremiumLinkedDevicesPluralText = 0x7f120013;
	public static int PremiumLinkedDevicesSingularText = 0x7f120014;
	public static int PremiumMonthlyTitle = 0x7f120015;
	public static int PremiumNoAdsTitle = 0x7f120016;
	public static int PremiumRecitationTitle = 0x7f120017;
	public static int PremiumRestoreMessage = 0x7f120018;
	public static int PremiumSelectPlanPrompt = 0x7f120019;
	public static int PremiumSubscription = 0x7f12001a;
	public static int PremiumVarietyTasbihBeadsTitle = 0x7f12001b;
	public static int PremiumWallpaperTitle = 0x7f12001c;
	public static int PremiumWeeklyTitle = 0x7f12001d;
	public static int PremiumYearlyTitle = 0x7f12001e;
	public static int PreviewColorThemeButton = 0x7f120020;
	public static int Ramadan = 0x7f120021;
	public static int RamadanCountdown = 0x7f120022;
	public static int RamadanMubarak = 0x7f120023;
	public static int RamadanTimeTitle = 0x7f120024;
	public static int RemoveHighlight = 0x7f120025;
	public static int SubscribeButton = 0x7f120026;
	/**
	 * Tajweed at 0x7f120027 comes before the TajweedNote* and TajweedRule* names because a name
	 * that is a prefix of a longer one sorts first. Inside TajweedRule*, Idgham, IdghamMeemSakin
	 * and IdghamWithoutGhunnah follow one another for the same reason, and then 'M' sorts before
	 * 'W'.
	 */
	public static int Tajweed = 0x7f120027;
	public static int TajweedNoteGhunnah = 0x7f120028;
	public static int TajweedNoteIdgham = 0x7f120029;
	public static int TajweedNoteQalqalah = 0x7f12002a;
	public static int TajweedRuleGhunnah = 0x7f12002b;
	public static int TajweedRuleIdgham = 0x7f12002c;
	public static int TajweedRuleIdghamMeemSakin = 0x7f12002d;
	public static int TajweedRuleIdghamWithoutGhunnah = 0x7f12002e;
	public static int TajweedRuleIkhfa = 0x7f12002f;
	public static int TajweedRuleIkhfaMeemSakin = 0x7f120030;
	public static int TajweedRuleIqlab = 0x7f120031;
	public static int TajweedRuleQalqalah = 0x7f120032;
	public static int ViewTracker = 0x7f120033;
	/**
	 * ad_break jumps to 0x7f12004f right after ViewTracker at 0x7f120033, because lowercase 'a'
	 * (0x61) sorts after 'V' (0x56) in ASCII. Neighbouring fields can therefore be far apart in
	 * value.
	 */
	public static int ad_break = 0x7f12004f;
	public static int add = 0x7f120051;
	public static int add_widget = 0x7f120052;
	public static int agoda = 0x7f120053;
	public static int all = 0x7f12008a;
	/**
	 * app_name, app_name_arab and app_name_en are three distinct entries (0x7f12008e, 0x7f12008f,
	 * 0x7f120090). Picking one does not switch the app's locale; it only selects which stored text
	 * getString resolves under the current configuration.
	 */
	public static int app_name = 0x7f12008e;
	public static int app_name_arab = 0x7f12008f;
	public static int app_name_en = 0x7f120090;
	public static int applovin_sdk_key = 0x7f12009b;
	public static int appwidget_text = 0x7f12009e;
	/**
	 * calendar sorts ahead of calendar_correction and the other calendar_* names because a shorter
	 * name that is a prefix of a longer one comes first. The same rule puts duas before
	 * duas_drawer_item_subtitle and quran_sura before quran_sura_aya_title.
	 */
	public static int calendar = 0x7f1200a1;
	public static int calendar_correction = 0x7f1200a2;
	public static int calendar_event_content_hint = 0x7f1200a3;
	public static int calendar_event_empty = 0x7f1200a4;
	public static int calendar_event_notification_time = 0x7f1200a5;
	public static int calendar_event_title_hint = 0x7f1200a6;
	public static int calendar_festivals = 0x7f1200a7;
	public static int calendar_setting_notification = 0x7f1200a8;
	public static int calendar_tab_calendar = 0x7f1200a9;
	public static int calendar_tab_event = 0x7f1200aa;
	public static int choose_right_answer = 0x7f1200b2;
	/**
	 * This entry, at 0x7f1200b4, lands before every comm_* name because the fourth character
	 * decides: '_' (0x5F) sorts below 'm' (0x6D).
	 */
	public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1200b4;
	/**
	 * comm_Iftar and comm_Skip keep an uppercase letter after the prefix, so they sort before
	 * comm_app_policy. 'I' (0x49) and 'S' (0x53) are both below 'a' (0x61), which gives
	 * 0x7f1200cc, 0x7f1200cd and then 0x7f1200ce.
	 */
	public static int comm_Iftar = 0x7f1200cc;
	public static int comm_Skip = 0x7f1200cd;
	public static int comm_app_policy = 0x7f1200ce;
	public static int comm_cancel = 0x7f1200cf;
	public static int comm_delete = 0x7f1200d0;
	public static int comm_delete_confirm = 0x7f1200d1;
	public static int comm_done = 0x7f1200d2;
	public static int comm_download_button = 0x7f1200d3;
	public static int comm_download_cancelled = 0x7f1200d4;
	public static int comm_downloading = 0x7f1200d5;
	public static int comm_ensure = 0x7f1200d6;
	public static int comm_exit_prompt = 0x7f1200d7;
	/**
	 * The seven weekday names spread across the comm_* block in alphabetical order: friday
	 * 0x7f1200d8, monday 0x7f1200dc, saturday 0x7f1200e3, sunday 0x7f1200eb, thursday 0x7f1200ec,
	 * tuesday 0x7f1200f3, wednesday 0x7f1200f6. They follow neither week order nor a fixed stride,
	 * so mapping a day number to its label needs an explicit table of these fields.
	 */
	public static int comm_friday = 0x7f1200d8;
	public static int comm_hour_singular = 0x7f1200d9;
	public static int comm_loading = 0x7f1200da;
	public static int comm_minute = 0x7f1200db;
	public static int comm_monday = 0x7f1200dc;
	public static int comm_more_info = 0x7f1200dd;
	public static int comm_network_error = 0x7f1200de;
	public static int comm_no = 0x7f1200df;
	public static int comm_policy_message = 0x7f1200e0;
	public static int comm_policy_tip = 0x7f1200e1;
	public static int comm_read = 0x7f1200e2;
	public static int comm_saturday = 0x7f1200e3;
	public static int comm_save_confirm = 0x7f1200e4;
	public static int comm_save_in_directory_tip = 0x7f1200e5;
	public static int comm_save_to_tip = 0x7f1200e6;
	public static int comm_settings = 0x7f1200e7;
	public static int comm_share = 0x7f1200e8;
	public static int comm_share_app = 0x7f1200e9;
	public static int comm_share_app_desc = 0x7f1200ea;
	public static int comm_sunday = 0x7f1200eb;
	public static int comm_thursday = 0x7f1200ec;
	public static int comm_tips_app_crash = 0x7f1200ed;
	public static int comm_tips_download_success = 0x7f1200ee;
	public static int comm_tips_file_already_exist = 0x7f1200ef;
	public static int comm_tips_sdcard_not_exist = 0x7f1200f0;
	/**
	 * comm_today and comm_tomorrow are adjacent (0x7f1200f1, 0x7f1200f2) only because their names
	 * sort together. comm_yesterday is at 0x7f1200f7, so code for relative days must name each
	 * field.
	 */
	public static int comm_today = 0x7f1200f1;
	public static int comm_tomorrow = 0x7f1200f2;
	public static int comm_tuesday = 0x7f1200f3;
	/**
	 * comm_unit_kilometer and comm_unit_mile are separate entries with different names, so locale
	 * resolution never chooses between them. The caller's own unit choice decides which ID it
	 * passes.
	 */
	public static int comm_unit_kilometer = 0x7f1200f4;
	public static int comm_unit_mile = 0x7f1200f5;
	public static int comm_wednesday = 0x7f1200f6;
	public static int comm_yesterday = 0x7f1200f7;
	public static int configure = 0x7f12010a;
	public static int congrats = 0x7f12010b;
	public static int contact_us = 0x7f12010c;
	public static int correct = 0x7f12010e;
	/**
	 * cov19_data_title follows correct because at the third letter 'r' (0x72) sorts before 'v'
	 * (0x76). By the prefix rule, cov19_total then comes before cov19_total_add, cov19_total_cured
	 * and cov19_total_deaths.
	 */
	public static int cov19_data_title = 0x7f12010f;
	public static int cov19_total = 0x7f120110;
	public static int cov19_total_add = 0x7f120111;
	public static int cov19_total_cured = 0x7f120112;
	public static int cov19_total_deaths = 0x7f120113;
	public static int daily_question = 0x7f120114;
	public static int daily_verse = 0x7f120115;
	public static int daily_verse_row_title = 0x7f120116;
	public static int date = 0x7f120117;
	public static int days = 0x7f120119;
	public static int default_web_client_id = 0x7f12011a;
	public static int doa_daily_duas = 0x7f12011c;
	public static int doa_family_life = 0x7f12011d;
	public static int doa_more_duas = 0x7f12011e;
	public static int doa_practice = 0x7f12011f;
	public static int dont_show_again = 0x7f120120;
	public static int duas = 0x7f120121;
	public static int duas_drawer_item_subtitle = 0x7f120122;
	public static int duas_drawer_item_title = 0x7f120123;
	public static int duas_favourite = 0x7f120124;
	public static int duas_icon_title = 0x7f120125;
	public static int duas_no_favourite = 0x7f120126;
	public static int duration_minutes = 0x7f120127;
	public static int enable_tajweed = 0x7f12013b;
	public static int exit = 0x7f12013d;
	public static int facebook_app_id = 0x7f12014a;
	public static int fb_login_protocol_scheme = 0x7f12014e;
	public static int feed_back = 0x7f12014f;
	public static int firebase_database_url = 0x7f120150;
	public static int gcm_defaultSenderId = 0x7f120152;
	public static int general_setting = 0x7f120153;
	public static int go_premium_teaser = 0x7f120154;
	public static int google_ad_application_id = 0x7f120155;
	public static int google_api_key = 0x7f120156;
	public static int google_app_id = 0x7f120157;
	public static int google_crash_reporting_api_key = 0x7f120158;
	public static int google_geo_api_key = 0x7f120159;
	public static int google_storage_bucket = 0x7f12015a;
	public static int help_no_ahan_message = 0x7f12015b;
	public static int help_no_athan_sound_title = 0x7f12015c;
	public static int history = 0x7f12015e;
	public static int hours = 0x7f12015f;
	/**
	 * The four in_app_purchased_phase_N entries run from 0x7f12016c to 0x7f12016f, one apart,
	 * because the single digits 1 to 4 sort in numeric order. A two-digit suffix would break that,
	 * since phase_10 sorts before phase_2, so select each by its field rather than by computing
	 * 0x7f12016b + N.
	 */
	public static int in_app_purchased_phase_1 = 0x7f12016c;
	public static int in_app_purchased_phase_2 = 0x7f12016d;
	public static int in_app_purchased_phase_3 = 0x7f12016e;
	public static int in_app_purchased_phase_4 = 0x7f12016f;
	public static int info_feedback = 0x7f120170;
	public static int juz2_description = 0x7f120175;
	/**
	 * The language_name_* entries sort by their code suffix and form 23 contiguous IDs, from
	 * language_name_ar at 0x7f120179 to language_name_zh at 0x7f12018f. A caller holding a code
	 * string cannot reach these static fields from it directly; it needs its own table, or
	 * Resources.getIdentifier with the full resource name.
	 */
	public static int language_name_ar = 0x7f120179;
	public static int language_name_az = 0x7f12017a;
	public static int language_name_bn = 0x7f12017b;
	public static int language_name_da = 0x7f12017c;
	public static int language_name_de = 0x7f12017d;
	public static int language_name_en = 0x7f12017e;
	public static int language_name_es = 0x7f12017f;
	public static int language_name_ff = 0x7f120180;
	public static int language_name_fr = 0x7f120181;
	public static int language_name_hi = 0x7f120182;
	public static int language_name_in = 0x7f120183;
	public static int language_name_it = 0x7f120184;
	public static int language_name_ja = 0x7f120185;
	public static int language_name_ms = 0x7f120186;
	public static int language_name_nl = 0x7f120187;
	public static int language_name_pt = 0x7f120188;
	public static int language_name_ru = 0x7f120189;
	public static int language_name_sv = 0x7f12018a;
	public static int language_name_th = 0x7f12018b;
	public static int language_name_tr = 0x7f12018c;
	public static int language_name_ug = 0x7f12018d;
	public static int language_name_ur = 0x7f12018e;
	public static int language_name_zh = 0x7f12018f;
	public static int locate_fail = 0x7f120191;
	public static int locate_success = 0x7f120192;
	public static int login_button = 0x7f120193;
	public static int login_logout = 0x7f120194;
	public static int login_logout_confirm_tip = 0x7f120195;
	public static int login_my_account = 0x7f120196;
	public static int login_override_local_data = 0x7f120197;
	public static int main_prayer_now = 0x7f12019e;
	public static int minutes = 0x7f1201de;
	/**
	 * The zero-padded two-digit prefix makes ASCII order match numeric order, so the 100 name_NN_*
	 * fields are contiguous and name_NN sits at 0x7f120205 + NN. Worked example:
	 * name_50_ash_shahid is 0x7f120205 + 0x32 = 0x7f120237, and name_99_as_sabur is 0x7f120205 +
	 * 0x63 = 0x7f120268.
	 */
	public static int name_00_allah = 0x7f120205;
	public static int name_01_ar_rahman = 0x7f120206;
	public static int name_02_ar_rahim = 0x7f120207;
	public static int name_03_al_malik = 0x7f120208;
	public static int name_04_al_quddus = 0x7f120209;
	public static int name_05_as_salam = 0x7f12020a;
	public static int name_06_al_mumin = 0x7f12020b;
	public static int name_07_al_muhaymin = 0x7f12020c;
	public static int name_08_al_aziz = 0x7f12020d;
	public static int name_09_al_jabbar = 0x7f12020e;
	public static int name_10_al_mutakabbir = 0x7f12020f;
	public static int name_11_al_khaliq = 0x7f120210;
	public static int name_12_al_bari = 0x7f120211;
	public static int name_13_al_musawwir = 0x7f120212;
	public static int name_14_al_ghaffar = 0x7f120213;
	public static int name_15_al_qahhar = 0x7f120214;
	public static int name_16_al_wahhab = 0x7f120215;
	public static int name_17_ar_razzaq = 0x7f120216;
	public static int name_18_al_fattah = 0x7f120217;
	public static int name_19_al_aleem = 0x7f120218;
	public static int name_20_al_qabid = 0x7f120219;
	public static int name_21_al_basit = 0x7f12021a;
	public static int name_22_al_khafid = 0x7f12021b;
	public static int name_23_ar_rafi = 0x7f12021c;
	public static int name_24_al_muizz = 0x7f12021d;
	public static int name_25_al_mudhill = 0x7f12021e;
	public static int name_26_as_sami = 0x7f12021f;
	public static int name_27_al_basir = 0x7f120220;
	public static int name_28_al_hakam = 0x7f120221;
	public static int name_29_al_adl = 0x7f120222;
	public static int name_30_al_latif = 0x7f120223;
	public static int name_31_al_khabeer = 0x7f120224;
	public static int name_32_al_haleem = 0x7f120225;
	public static int name_33_al_azeem = 0x7f120226;
	public static int name_34_al_ghafur = 0x7f120227;
	public static int name_35_ash_shakur = 0x7f120228;
	public static int name_36_al_aliy = 0x7f120229;
	public static int name_37_al_kabir = 0x7f12022a;
	public static int name_38_al_hafeez = 0x7f12022b;
	public static int name_39_al_muqeet = 0x7f12022c;
	public static int name_40_al_haseeb = 0x7f12022d;
	public static int name_41_al_jalil = 0x7f12022e;
	public static int name_42_al_karim = 0x7f12022f;
	public static int name_43_ar_raqib = 0x7f120230;
	public static int name_44_al_mujib = 0x7f120231;
	public static int name_45_al_wasi = 0x7f120232;
	public static int name_46_al_hakim = 0x7f120233;
	public static int name_47_al_wadud = 0x7f120234;
	/**
	 * name_48_al_majid and name_65_al_majid (0x7f120235, 0x7f120246) end in the same word, as do
	 * name_55_al_waliy and name_77_al_waliy. Only the numeric prefix keeps their resource names,
	 * and so their IDs, distinct.
	 */
	public static int name_48_al_majid = 0x7f120235;
	public static int name_49_al_baith = 0x7f120236;
	public static int name_50_ash_shahid = 0x7f120237;
	public static int name_51_al_haqq = 0x7f120238;
	public static int name_52_al_wakil = 0x7f120239;
	public static int name_53_al_qawwiy = 0x7f12023a;
	public static int name_54_al_matin = 0x7f12023b;
	public static int name_55_al_waliy = 0x7f12023c;
	public static int name_56_al_hamid = 0x7f12023d;
	public static int name_57_al_muhsiy = 0x7f12023e;
	public static int name_58_al_mubdi = 0x7f12023f;
	public static int name_59_al_muid = 0x7f120240;
	public static int name_60_al_muhyiy = 0x7f120241;
	public static int name_61_al_mumit = 0x7f120242;
	public static int name_62_al_hayy = 0x7f120243;
	public static int name_63_al_qayyum = 0x7f120244;
	public static int name_64_al_wajid = 0x7f120245;
	public static int name_65_al_majid = 0x7f120246;
	public static int name_66_al_wahid = 0x7f120247;
	public static int name_67_al_ahad = 0x7f120248;
	public static int name_68_as_samad = 0x7f120249;
	public static int name_69_al_qadir = 0x7f12024a;
	public static int name_70_al_muqtadir = 0x7f12024b;
	public static int name_71_al_muqaddim = 0x7f12024c;
	public static int name_72_al_muakhkhir = 0x7f12024d;
	public static int name_73_al_awwal = 0x7f12024e;
	public static int name_74_al_akhir = 0x7f12024f;
	public static int name_75_az_zahir = 0x7f120250;
	public static int name_76_al_batin = 0x7f120251;
	public static int name_77_al_waliy = 0x7f120252;
	public static int name_78_al_mutaaliy = 0x7f120253;
	public static int name_79_al_barr = 0x7f120254;
	public static int name_80_at_tawwab = 0x7f120255;
	public static int name_81_al_muntaqim = 0x7f120256;
	public static int name_82_al_afuw = 0x7f120257;
	public static int name_83_ar_rauf = 0x7f120258;
	public static int name_84_malik_ul_mulk = 0x7f120259;
	public static int name_85_dhu_l_jalali_wa_l_ikram = 0x7f12025a;
	public static int name_86_al_muqsit = 0x7f12025b;
	public static int name_87_al_jami = 0x7f12025c;
	public static int name_88_al_ghaniy = 0x7f12025d;
	public static int name_89_al_mughniy = 0x7f12025e;
	public static int name_90_al_mani = 0x7f12025f;
	public static int name_91_ad_darr = 0x7f120260;
	public static int name_92_an_nafi = 0x7f120261;
	public static int name_93_an_nur = 0x7f120262;
	public static int name_94_al_hadiy = 0x7f120263;
	public static int name_95_al_badi = 0x7f120264;
	public static int name_96_al_baqiy = 0x7f120265;
	public static int name_97_al_warith = 0x7f120266;
	public static int name_98_ar_rashid = 0x7f120267;
	public static int name_99_as_sabur = 0x7f120268;
	/**
	 * names99 at 0x7f120269 follows the whole name_* block because '_' (0x5F) sorts below 's'
	 * (0x73). It comes before names_file_loading because '9' (0x39) sorts below '_'. A loop over
	 * the 100 names must therefore stop at 0x7f120268 and not run on into this entry.
	 */
	public static int names99 = 0x7f120269;
	public static int names_file_loading = 0x7f12026a;
	public static int navi_item_title_video = 0x7f12026e;
	public static int next_question = 0x7f12026f;
	public static int ok = 0x7f12027c;
	public static int page_description = 0x7f12027e;
	public static int payer_locate_for_me = 0x7f120284;
	/**
	 * place_Mosques comes before place_halal because uppercase 'M' (0x4D) sorts below lowercase
	 * 'h' (0x68). places_hala_empty then jumps to 0x7f12028c, so the place* IDs do not form one
	 * block.
	 */
	public static int place_Mosques = 0x7f120285;
	public static int place_halal = 0x7f120286;
	public static int places_hala_empty = 0x7f12028c;
	public static int play = 0x7f120290;
	public static int posts = 0x7f120292;
	public static int prayer_adhan_after_notification = 0x7f120293;
	public static int prayer_adhan_after_notification_message = 0x7f120294;
	public static int prayer_adhan_force_notification = 0x7f120295;
	public static int prayer_adhan_long_bee = 0x7f120296;
	public static int prayer_adhan_name_mute = 0x7f120297;
	public static int prayer_adhan_name_none = 0x7f120298;
	public static int prayer_adhan_notification = 0x7f120299;
	public static int prayer_adhan_notification_title = 0x7f12029a;
	public static int prayer_adhan_pre_notification = 0x7f12029b;
	/**
	 * prayer_adhans (0x7f12029c) follows prayer_adhan_pre_notification (0x7f12029b) and the other
	 * prayer_adhan_* names, because '_' (0x5F) sorts below 's' (0x73).
	 */
	public static int prayer_adhans = 0x7f12029c;
	public static int prayer_asr_calculation = 0x7f12029d;
	public static int prayer_change_city_prompt = 0x7f12029e;
	/**
	 * The 21 prayer_convention_* entries fill 0x7f12029f to 0x7f1202b3 in the alphabetical order
	 * of their suffix, with prayer_convention_custom at 0x7f1202a1 among them. A settings list
	 * that stores the chosen convention as an index must map each index to its field explicitly.
	 */
	public static int prayer_convention_algeria = 0x7f12029f;
	public static int prayer_convention_awqafuae = 0x7f1202a0;
	public static int prayer_convention_custom = 0x7f1202a1;
	public static int prayer_convention_diyanet = 0x7f1202a2;
	public static int prayer_convention_egypt = 0x7f1202a3;
	public static int prayer_convention_egyptbis = 0x7f1202a4;
	public static int prayer_convention_fixedisha = 0x7f1202a5;
	public static int prayer_convention_fr15 = 0x7f1202a6;
	public static int prayer_convention_fr18 = 0x7f1202a7;
	public static int prayer_convention_isna = 0x7f1202a8;
	public static int prayer_convention_jafari = 0x7f1202a9;
	public static int prayer_convention_jakim = 0x7f1202aa;
	public static int prayer_convention_karachi = 0x7f1202ab;
	public static int prayer_convention_kemenag = 0x7f1202ac;
	public static int prayer_convention_makkah = 0x7f1202ad;
	public static int prayer_convention_muis = 0x7f1202ae;
	public static int prayer_convention_mwl = 0x7f1202af;
	public static int prayer_convention_tehran = 0x7f1202b0;
	public static int prayer_convention_tunisia = 0x7f1202b1;
	public static int prayer_convention_uiptl = 0x7f1202b2;
	public static int prayer_convention_uoif = 0x7f1202b3;
	public static int prayer_current_volume = 0x7f1202b4;
	public static int prayer_daylight_saving_time = 0x7f1202b5;
	/**
	 * prayer_dst_auto, prayer_dst_minus_one and prayer_dst_plus_one sort as 'a', 'm', 'p'. Their
	 * IDs 0x7f1202b6, 0x7f1202b7 and 0x7f1202b8 therefore do not run from minus one through zero
	 * to plus one.
	 */
	public static int prayer_dst_auto = 0x7f1202b6;
	public static int prayer_dst_minus_one = 0x7f1202b7;
	public static int prayer_dst_plus_one = 0x7f1202b8;
	public static int prayer_edit_prayer_time = 0x7f1202b9;
	public static int prayer_enable_notification = 0x7f1202ba;
	public static int prayer_enablelocationtitle = 0x7f1202bb;
	public static int prayer_fastingtime_for_todayformat = 0x7f1202bc;
	/**
	 * The four prayer_high_lat_method_* entries sort as angle_based, midnight, none, one_seventh
	 * (0x7f1202bd to 0x7f1202c0). none lands third by spelling, so an offset from angle_based says
	 * nothing about which method is meant.
	 */
	public static int prayer_high_lat_method_angle_based = 0x7f1202bd;
	public static int prayer_high_lat_method_midnight = 0x7f1202be;
	public static int prayer_high_lat_method_none = 0x7f1202bf;
	public static int prayer_high_lat_method_one_seventh = 0x7f1202c0;
	public static int prayer_high_latitude_adjustment = 0x7f1202c1;
	public static int prayer_imsak = 0x7f1202c2;
	public static int prayer_juristic_hanafi = 0x7f1202c3;
	public static int prayer_juristic_standard = 0x7f1202c4;
	public static int prayer_location_changed = 0x7f1202c5;
	public static int prayer_location_disabled_warning_message = 0x7f1202c6;
	public static int prayer_location_not_set = 0x7f1202c7;
	public static int prayer_location_spinner_propmt = 0x7f1202c8;
	public static int prayer_mask_before_fajr = 0x7f1202c9;
	public static int prayer_minute_str = 0x7f1202ca;
	public static int prayer_mute_app = 0x7f1202cb;
	public static int prayer_mutemuslim_title = 0x7f1202cc;
	public static int prayer_nameinlocationwithinminutes = 0x7f1202cd;
	public static int prayer_names_list = 0x7f1202ce;
	public static int prayer_need_location_tip = 0x7f1202cf;
	public static int prayer_notification_athan = 0x7f1202d0;
	public static int prayer_notification_click_tip = 0x7f1202d1;
	public static int prayer_notification_disabled = 0x7f1202d2;
	public static int prayer_notification_ring = 0x7f1202d3;
	public static int prayer_notification_silent = 0x7f1202d4;
	public static int prayer_notification_vibration = 0x7f1202d5;
	public static int prayer_notification_warning = 0x7f1202d6;
	public static int prayer_notification_warning_popup_message = 0x7f1202d7;
	public static int prayer_notify_default_sound = 0x7f1202d8;
	public static int prayer_pre_adhan_off = 0x7f1202d9;
	public static int prayer_prenotification_ontime = 0x7f1202da;
	public static int prayer_reset_notification = 0x7f1202db;
	public static int prayer_select_location_manually = 0x7f1202dc;
	public static int prayer_settings = 0x7f1202dd;
	public static int prayer_silent_phone_warning = 0x7f1202de;
	public static int prayer_switch_location = 0x7f1202df;
	public static int prayer_switch_to_city = 0x7f1202e0;
	public static int prayer_time = 0x7f1202e1;
	public static int prayer_time_convention = 0x7f1202e2;
	public static int prayer_time_format = 0x7f1202e3;
	public static int prayer_time_format_am = 0x7f1202e4;
	public static int prayer_time_format_pm = 0x7f1202e5;
	public static int prayer_time_list_tips = 0x7f1202e6;
	public static int prayer_troubleshoot = 0x7f1202e7;
	public static int prayer_use_alarm_volume = 0x7f1202e8;
	/**
	 * prayers_name (0x7f1202e9) comes after every prayer_* name, the last of which is
	 * prayer_use_alarm_volume at 0x7f1202e8, because after "prayer" the '_' (0x5F) sorts below 's'
	 * (0x73).
	 */
	public static int prayers_name = 0x7f1202e9;
	/**
	 * The lowercase premium_* names and the capitalized Premium* names are separate resources with
	 * unrelated IDs. For example, PremiumWallpaperTitle is 0x7f12001c while premium_wallpaper is
	 * 0x7f12030d.
	 */
	public static int premium_app_widget = 0x7f1202ea;
	public static int premium_azan_sounds = 0x7f1202eb;
	public static int premium_become_premium = 0x7f1202ec;
	public static int premium_btn_remove_ad = 0x7f1202ed;
	public static int premium_customer_support = 0x7f1202ee;
	public static int premium_error_expired = 0x7f1202ef;
	public static int premium_error_purchase = 0x7f1202f0;
	public static int premium_error_store_connection = 0x7f1202f1;
	public static int premium_most_popular = 0x7f1202f2;
	public static int premium_most_value = 0x7f1202f3;
	public static int premium_no_internet_connection = 0x7f1202f4;
	public static int premium_no_thanks = 0x7f1202f5;
	public static int premium_not_purchased = 0x7f1202f6;
	public static int premium_offline_quran = 0x7f1202f7;
	/**
	 * premium_one_time_purchase and premium_onetime_purchase are two separate entries one ID apart
	 * (0x7f1202f8, 0x7f1202f9), because '_' sorts before 't'. Each holds its own text, so editing
	 * one leaves the other unchanged.
	 */
	public static int premium_one_time_purchase = 0x7f1202f8;
	public static int premium_onetime_purchase = 0x7f1202f9;
	public static int premium_or_restore_purchase = 0x7f1202fa;
	public static int premium_per_month = 0x7f1202fb;
	public static int premium_per_year = 0x7f1202fc;
	public static int premium_price = 0x7f1202fd;
	public static int premium_purchase_now = 0x7f1202fe;
	public static int premium_quran_background = 0x7f1202ff;
	public static int premium_quran_reciter = 0x7f120300;
	public static int premium_remove_ad_more = 0x7f120301;
	public static int premium_remove_ad_tip = 0x7f120302;
	public static int premium_remove_ads = 0x7f120303;
	public static int premium_remove_ads_title = 0x7f120304;
	public static int premium_restored = 0x7f120305;
	public static int premium_resume_buy = 0x7f120306;
	public static int premium_save_percentage = 0x7f120307;
	public static int premium_store_name_google = 0x7f120308;
	public static int premium_subscribe_button = 0x7f120309;
	public static int premium_thank_you = 0x7f12030a;
	public static int premium_upgrade_now = 0x7f12030b;
	public static int premium_upgrade_to_premium = 0x7f12030c;
	public static int premium_wallpaper = 0x7f12030d;
	/**
	 * This entry sorts after every premium_* name because its third letter 'i' (0x69) is above 'e'
	 * (0x65), which places it at 0x7f12030e, right after premium_wallpaper.
	 */
	public static int primium_free_trial = 0x7f12030e;
	/**
	 * This entry, like google_api_key, default_web_client_id and gcm_defaultSenderId, holds only
	 * an ID. The text lives in the compiled resource table and is read at run time through
	 * Resources, so changing that text needs no change here, while renaming the resource changes
	 * the field every caller uses.
	 */
	public static int project_id = 0x7f12030f;
	public static int qibla_background = 0x7f120310;
	public static int qibla_compass_recalibrate_tip = 0x7f120311;
	public static int qibla_degree_direction = 0x7f120312;
	public static int qibla_distance_to_qibla = 0x7f120313;
	public static int qibla_distance_unit = 0x7f120314;
	public static int qibla_need_location_message = 0x7f120315;
	public static int qibla_phone_not_flat_tip = 0x7f120316;
	public static int question_all_complete_message = 0x7f120317;
	public static int question_all_complete_title = 0x7f120318;
	public static int question_answer_count = 0x7f120319;
	public static int question_ask_friend = 0x7f12031a;
	public static int question_complete_message = 0x7f12031b;
	public static int question_complete_title = 0x7f12031c;
	public static int question_correct_message = 0x7f12031d;
	public static int question_correct_title = 0x7f12031e;
	public static int question_feed_back = 0x7f12031f;
	public static int question_incorrect_message = 0x7f120320;
	public static int question_incorrect_title = 0x7f120321;
	public static int question_language = 0x7f120322;
	public static int question_more_q = 0x7f120323;
	public static int question_notification_message = 0x7f120324;
	public static int question_score = 0x7f120325;
	public static int question_share_title = 0x7f120326;
	public static int question_users_participated = 0x7f120327;
	public static int questions = 0x7f120328;
	public static int quiz = 0x7f120329;
	/**
	 * quranReadingProgress and quranReadingTitle (0x7f12032a, 0x7f12032b) come before every
	 * quran_* name because uppercase 'R' (0x52) sorts below '_' (0x5F).
	 */
	public static int quranReadingProgress = 0x7f12032a;
	public static int quranReadingTitle = 0x7f12032b;
	public static int quran_at_the_end_of_sura = 0x7f12032c;
	public static int quran_audio = 0x7f12032d;
	public static int quran_audio_play_next = 0x7f12032e;
	public static int quran_audio_playbackoptions = 0x7f12032f;
	public static int quran_audio_recitation = 0x7f120330;
	/**
	 * The repeat options sort by spelling: indefinitely, never, one_time, sura, three_times,
	 * two_times. For example, one_time is 0x7f120333, three_times is 0x7f120335 and two_times is
	 * 0x7f120336, so a repeat-count picker must list its fields explicitly.
	 */
	public static int quran_audio_repeat_indefinitely = 0x7f120331;
	public static int quran_audio_repeat_never = 0x7f120332;
	public static int quran_audio_repeat_one_time = 0x7f120333;
	public static int quran_audio_repeat_sura = 0x7f120334;
	public static int quran_audio_repeat_three_times = 0x7f120335;
	public static int quran_audio_repeat_two_times = 0x7f120336;
	public static int quran_audio_stop_playing = 0x7f120337;
	public static int quran_auto_scroll = 0x7f120338;
	public static int quran_ayah = 0x7f120339;
	public static int quran_ayah_details = 0x7f12033a;
	public static int quran_background_theme = 0x7f12033b;
	public static int quran_backgrounds = 0x7f12033c;
	public static int quran_brightness = 0x7f12033d;
	public static int quran_chapter_progress = 0x7f12033e;
	public static int quran_daily_verse_notification = 0x7f12033f;
	public static int quran_daily_verse_notification_message = 0x7f120340;
	public static int quran_daily_verses_list_title = 0x7f120341;
	public static int quran_default_transliteration = 0x7f120342;
	public static int quran_delete_note_confirm_prompt = 0x7f120343;
	public static int quran_deleting = 0x7f120344;
	public static int quran_display = 0x7f120345;
	public static int quran_display_list = 0x7f120346;
	public static int quran_display_page = 0x7f120347;
	public static int quran_download_recitations_confirm = 0x7f120348;
	public static int quran_download_recitations_error = 0x7f120349;
	public static int quran_download_translations_confirm = 0x7f12034a;
	public static int quran_download_translations_error = 0x7f12034b;
	public static int quran_download_transliterations_confirm = 0x7f12034c;
	public static int quran_download_transliterations_error = 0x7f12034d;
	public static int quran_favorite = 0x7f12034e;
	public static int quran_go_to = 0x7f12034f;
	public static int quran_goto_aya = 0x7f120350;
	public static int quran_hizb = 0x7f120351;
	public static int quran_juz = 0x7f120352;
	/**
	 * quran_juz, quran_juz2 and quran_juz_arabic are 0x7f120352, 0x7f120353 and 0x7f120354. The
	 * bare name comes first by the prefix rule, then '2' (0x32) sorts before '_' (0x5F).
	 * juz2_description is a separate entry at 0x7f120175.
	 */
	public static int quran_juz2 = 0x7f120353;
	public static int quran_juz_arabic = 0x7f120354;
	public static int quran_juz_number = 0x7f120355;
	public static int quran_juz_number_with_sura = 0x7f120356;
	public static int quran_keep_screen_on = 0x7f120357;
	public static int quran_last_read_position = 0x7f120358;
	public static int quran_link_adhan_resource = 0x7f120359;
	public static int quran_link_resource = 0x7f12035a;
	public static int quran_myquran = 0x7f12035b;
	public static int quran_myquran_edit = 0x7f12035c;
	public static int quran_nos = 0x7f12035d;
	public static int quran_page = 0x7f12035e;
	public static int quran_page_number = 0x7f12035f;
	public static int quran_popular = 0x7f120360;
	public static int quran_read_count = 0x7f120361;
	public static int quran_recitations = 0x7f120362;
	public static int quran_remark = 0x7f120363;
	public static int quran_repeat_each_verse = 0x7f120364;
	public static int quran_rob3 = 0x7f120365;
	public static int quran_select_page = 0x7f120366;
	public static int quran_setting = 0x7f120367;
	public static int quran_share_add = 0x7f120368;
	public static int quran_share_add_quran = 0x7f120369;
	public static int quran_share_arabic = 0x7f12036a;
	public static int quran_share_english = 0x7f12036b;
	public static int quran_sura = 0x7f12036c;
	public static int quran_sura_aya_title = 0x7f12036d;
	public static int quran_sura_name_with_aya_count = 0x7f12036e;
	public static int quran_sura_title = 0x7f12036f;
	public static int quran_suranamewithprogress = 0x7f120370;
	public static int quran_surareference = 0x7f120371;
	public static int quran_swipe_page = 0x7f120372;
	public static int quran_tajweed = 0x7f120373;
	public static int quran_talt_arb3 = 0x7f120374;
	public static int quran_textsettings = 0x7f120375;
	public static int quran_title = 0x7f120376;
	public static int quran_translation = 0x7f120377;
	public static int quran_translations = 0x7f120378;
	public static int quran_transliteration = 0x7f120379;
	public static int quran_verse_with_num = 0x7f12037a;
	public static int quran_verse_with_num_arab = 0x7f12037b;
	/**
	 * ramadanDayCountTitle (0x7f12037f) comes before ramadan_tracker (0x7f120380) because
	 * uppercase 'D' (0x44) sorts below '_' (0x5F).
	 */
	public static int ramadanDayCountTitle = 0x7f12037f;
	public static int ramadan_tracker = 0x7f120380;
	public static int rate_button = 0x7f120382;
	public static int rate_email_us_button = 0x7f120383;
	public static int rate_email_us_tip = 0x7f120384;
	public static int rate_tips = 0x7f120385;
	public static int rate_title = 0x7f120386;
	public static int recently_read = 0x7f120387;
	public static int report_ad_button = 0x7f120389;
	public static int report_ad_step_1 = 0x7f12038a;
	public static int report_ad_step_2 = 0x7f12038b;
	public static int report_ad_title = 0x7f12038c;
	public static int report_success = 0x7f12038d;
	public static int report_this_question = 0x7f12038e;
	/**
	 * reward_Quran_background sorts first among the reward_* names because 'Q' (0x51) is below 'a'
	 * (0x61). The four reward_* IDs run from 0x7f12038f to 0x7f120392.
	 */
	public static int reward_Quran_background = 0x7f12038f;
	public static int reward_athan_sounds = 0x7f120390;
	public static int reward_rectator_sound = 0x7f120391;
	public static int reward_wallpapers = 0x7f120392;
	public static int search_hint = 0x7f12039b;
	public static int seconds = 0x7f12039d;
	public static int settings_app_language = 0x7f12039e;
	public static int settings_color_theme = 0x7f12039f;
	public static int settings_device_language_title = 0x7f1203a0;
	public static int settings_languageofapp = 0x7f1203a1;
	public static int shahadah = 0x7f1203a2;
	public static int shahadah_content = 0x7f1203a3;
	public static int shahadah_translate = 0x7f1203a4;
	public static int shop = 0x7f1203a5;
	public static int shop_are_you_sure = 0x7f1203a6;
	public static int show_answer = 0x7f1203a7;
	public static int sign_in_with_facebook = 0x7f1203a8;
	public static int sign_in_with_google = 0x7f1203a9;
	public static int support_reward = 0x7f1203c2;
	public static int support_us = 0x7f1203c3;
	public static int support_us_by_watching_ads = 0x7f1203c4;
	public static int sura_ayah_notification_str = 0x7f1203c5;
	/**
	 * The seven tab_* entries are contiguous (0x7f1203c8 to 0x7f1203ce) in alphabetical order,
	 * from more to today. A tab bar that shows them in another order must list the fields itself
	 * rather than add an index to tab_more.
	 */
	public static int tab_more = 0x7f1203c8;
	public static int tab_posts = 0x7f1203c9;
	public static int tab_prayers = 0x7f1203ca;
	public static int tab_qibla = 0x7f1203cb;
	public static int tab_quran = 0x7f1203cc;
	public static int tab_ramadan = 0x7f1203cd;
	public static int tab_today = 0x7f1203ce;
	/**
	 * By the prefix rule, tasbilh (0x7f1203cf) comes before tasbilh_delete_confirm, tasbilh_reset,
	 * tasbilh_reset_count_confirm_prompt and tasbilh_total. title_add_tasbilh is a separate entry
	 * at 0x7f120492.
	 */
	public static int tasbilh = 0x7f1203cf;
	public static int tasbilh_delete_confirm = 0x7f1203d0;
	public static int tasbilh_reset = 0x7f1203d1;
	public static int tasbilh_reset_count_confirm_prompt = 0x7f1203d2;
	public static int tasbilh_total = 0x7f1203d3;
	/**
	 * tips_internet_error jumps to 0x7f12048f, right after tasbilh_total at 0x7f1203d3, which
	 * again shows that the distance between neighbouring IDs carries no meaning for callers.
	 */
	public static int tips_internet_error = 0x7f12048f;
	public static int tips_once_more_exit = 0x7f120490;
	public static int tips_request_failed = 0x7f120491;
	public static int title_add_tasbilh = 0x7f120492;
	public static int title_personal_tracker = 0x7f120493;
	public static int title_prayer_tracker = 0x7f120494;
	public static int tracker = 0x7f120495;
	public static int traweeh = 0x7f120496;
	public static int use_now = 0x7f120512;
	public static int wallpaper = 0x7f120513;
	public static int wallpaper_set_lancher = 0x7f120514;
	public static int wallpaper_set_success = 0x7f120515;
	public static int wrong = 0x7f120517;
	/**
	 * This is the highest ID in the class, two above wrong at 0x7f120517. A range check between
	 * the first and last fields would also accept 0x7f120518, which matches no field here, so
	 * resolve IDs through the fields themselves.
	 */
	public static int you_have_got = 0x7f120519;
}
