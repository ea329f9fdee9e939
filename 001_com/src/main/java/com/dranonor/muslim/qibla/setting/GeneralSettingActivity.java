/*
 * Presents four app-wide settings as rows. Each row shows its current value and opens a
 * single-choice dialog built with DialogBuilder. refresh reads every value back from AppSettings,
 * LanguageUtils and the stored night mode. The prayer-name, distance and theme handlers store the
 * choice and then call refresh, so those summaries come from storage rather than from the dialog.
 * Parallel arrays pair each stored value with its label by index, so a value and its name must
 * stay at the same position.
 */
package com.dranonor.muslim.qibla.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.almelia.base.activity.BusinessActivity;
import com.blankj.utilcode.util.LanguageUtils;
import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Locale;

import unnamed.AppSettings;
import unnamed.DialogBuilder;
import unnamed.PrayerNames;

/**
 * General settings: the app language (or the device's), the set of prayer names, the distance
 * unit and the day/night theme. Each row shows its current value and opens a single-choice list.
 */
public class GeneralSettingActivity extends BusinessActivity {

    /** The languages the app offers, with their names at the same index. */
    public static final String[] LANGUAGES = {"ar", "az", "bn", "da", "de", "en", "es", "ff", "fr", "hi",
            "in", "it", "ja", "ms", "nl", "pt", "ru", "sv", "th", "tr", "ug", "ur", "zh"};
    /**
     * Must keep the length and order of LANGUAGES, because the index getLanguageIndex returns for
     * LANGUAGES is used here directly by refresh and by the language dialog.
     */
    public static final int[] LANGUAGE_NAMES = {R.string.language_name_ar, R.string.language_name_az,
            R.string.language_name_bn, R.string.language_name_da, R.string.language_name_de,
            R.string.language_name_en, R.string.language_name_es, R.string.language_name_ff,
            R.string.language_name_fr, R.string.language_name_hi, R.string.language_name_in,
            R.string.language_name_it, R.string.language_name_ja, R.string.language_name_ms,
            R.string.language_name_nl, R.string.language_name_pt, R.string.language_name_ru,
            R.string.language_name_sv, R.string.language_name_th, R.string.language_name_tr,
            R.string.language_name_ug, R.string.language_name_ur, R.string.language_name_zh};

    /** The AppCompat night modes offered, in the order of THEME_NAMES. */
    public static final int[] THEMES = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};
    /**
     * Same length and order as THEMES: indexOf finds a mode's position in THEMES, and that
     * position picks the label here.
     */
    public static final int[] THEME_NAMES = {R.string.settings_theme_system, R.string.settings_theme_light,
            R.string.settings_theme_dark};
    /**
     * Preference key under which onLiThemeClicked stores one of the THEMES values and getNightMode
     * reads it back.
     */
    public static final String KEY_NIGHT_MODE = "nightMode";

    public ListItemLayout liAppLanguage;
    public ListItemLayout liPrayerName;
    public ListItemLayout liDistanceUnit;
    public ListItemLayout liTheme;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GeneralSettingActivity.class));
    }

    /**
     * The stored night mode; the Application applies it at start with
     * AppCompatDelegate.setDefaultNightMode.
     */
    public static int getNightMode() {
        // Falls back to MODE_NIGHT_FOLLOW_SYSTEM when nothing has been saved under the key yet.
        return (Integer) AppSettings.getInstance().prefs.get(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.general_setting);
    }

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Called from initData and after each stored choice; it rebuilds every summary from storage
     * rather than from the dialog's selection.
     */
    public void refresh() {
        int language = getLanguageIndex();
        // -1 means no listed language applies, so the row shows the device-language label instead
        // of indexing LANGUAGE_NAMES.
        liAppLanguage.setSummary(language < 0 ? getString(R.string.settings_device_language_title) : getString(LANGUAGE_NAMES[language]));
        liPrayerName.setSummary(getPrayerNames(AppSettings.getInstance().getPrayerNameType()));
        liDistanceUnit.setSummary(getString(AppSettings.getInstance().isDistanceUnitMile() ? R.string.comm_unit_mile : R.string.comm_unit_kilometer));
        // indexOf returns 0 for a mode not in THEMES, so an unknown stored value shows as the
        // first label, follow system.
        liTheme.setSummary(getString(THEME_NAMES[indexOf(THEMES, getNightMode())]));
    }

    /**
     * The index in LANGUAGES of the language the user chose, or -1 when the app follows the
     * device.
     */
    public int getLanguageIndex() {
        // When the app has applied no language of its own, it follows the device.
        if (!LanguageUtils.isAppliedLanguage()) {
            return -1;
        }
        // Compares only the language code, so an applied locale with a region, such as pt-BR,
        // still matches "pt".
        String language = LanguageUtils.getAppliedLanguage().getLanguage();
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        // An applied language outside LANGUAGES is reported the same way as following the device.
        return -1;
    }

    /**
     * Joins the names PrayerNames gives for that type with ", ", e.g. three names become "A, B,
     * C".
     */
    public String getPrayerNames(int type) {
        return TextUtils.join(", ", PrayerNames.getNames(type));
    }

    /**
     * The items are the device entry and then LANGUAGES, so the checked row is getLanguageIndex()
     * + 1: -1 (device) checks row 0, and "de" at index 4 checks row 5.
     */
    public void onLiAppLanguageClicked() {
        // The first choice follows the device, the others are LANGUAGES shifted by one.
        CharSequence[] items = new CharSequence[LANGUAGES.length + 1];
        items[0] = getString(R.string.settings_device_language_title);
        for (int i = 0; i < LANGUAGES.length; i++) {
            items[i + 1] = getString(LANGUAGE_NAMES[i]);
        }
        DialogBuilder.create(this)
                .setTitle(R.string.settings_app_language)
                .setSingleChoiceItems(items, getLanguageIndex() + 1, (dialog, which) -> {
                    dialog.dismiss();
                    // Both calls recreate the open screens in the new language.
                    if (which == 0) {
                        LanguageUtils.applySystemLanguage(false);
                    } else {
                        // which - 1 undoes the one-row shift, so row 1 applies LANGUAGES[0].
                        LanguageUtils.applyLanguage(new Locale(LANGUAGES[which - 1]), false);
                    }
                })
                .show();
    }

    public void onLiPrayerNameClicked() {
        // AppSettings.getPrayerNameType() indexes these: the standard names, then the country's.
        CharSequence[] items = {getPrayerNames(0), getPrayerNames(1)};
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_names_list)
                .setSingleChoiceItems(items, AppSettings.getInstance().getPrayerNameType(), (dialog, which) -> {
                    dialog.dismiss();
                    // The row position is stored as the type itself, so row 1 saves type 1.
                    AppSettings.getInstance().setPrayerNameType(which);
                    // refresh re-reads the saved type so the summary shows the joined names of the
                    // new choice.
                    refresh();
                })
                .show();
    }

    /**
     * Row 0 is kilometers and row 1 is miles; the stored boolean maps to these positions both when
     * checking a row and when saving one.
     */
    public void onLiDistanceUnitClicked() {
        CharSequence[] items = {getString(R.string.comm_unit_kilometer), getString(R.string.comm_unit_mile)};
        DialogBuilder.create(this)
                .setTitle(R.string.qibla_distance_unit)
                .setSingleChoiceItems(items, AppSettings.getInstance().isDistanceUnitMile() ? 1 : 0, (dialog, which) -> {
                    dialog.dismiss();
                    // Only row 1 stores miles; any other row stores kilometers.
                    AppSettings.getInstance().setDistanceUnitMile(which == 1);
                    refresh();
                })
                .show();
    }

    /**
     * The rows follow THEMES order, so the dialog position is also the index into THEMES.
     */
    public void onLiThemeClicked() {
        CharSequence[] items = new CharSequence[THEME_NAMES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(THEME_NAMES[i]);
        }
        DialogBuilder.create(this)
                .setTitle(R.string.settings_color_theme)
                .setSingleChoiceItems(items, indexOf(THEMES, getNightMode()), (dialog, which) -> {
                    dialog.dismiss();
                    // Saved before refresh so the summary reads the new mode, and before
                    // setDefaultNightMode recreates the screen.
                    AppSettings.getInstance().prefs.save(KEY_NIGHT_MODE, THEMES[which]);
                    refresh();
                    // Recreates the open screens in the chosen mode.
                    AppCompatDelegate.setDefaultNightMode(THEMES[which]);
                })
                .show();
    }

    /**
     * Linear search that returns the first position holding value, or 0 when none does, so callers
     * always get a valid index for a non-empty array.
     */
    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }
}
