/*
 * Opens GeneralSettingActivity with Robolectric and checks two choice rows. Each click opens an
 * AlertDialog list, and a picked item updates the row's summary and the AppSettings singleton; a
 * screen opened later reads the stored value. Prayer names also depend on LocaleManager's
 * location, whose country code decides which named set the dialog offers and whether PrayerNames
 * uses it. The main looper is idled after each click so the dialog and its result are in place
 * before they are read.
 */
package com.dranonor.muslim.qibla.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almelia.business.entity.LocationCompat;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.LocaleManager;
import unnamed.PrayerNames;
import unnamed.PrayerType;

/** General settings: the distance unit and prayer names rows change, show and keep their choice. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingActivityTest {

    @Test
    public void distanceUnitIsChosenShownAndStored() {
        // Fixes kilometers as the starting unit, since AppSettings keeps its values across tests.
        AppSettings.getInstance().setDistanceUnitMile(false);
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.li_distance_unit).findViewById(R.id.base_li_summary);
        assertEquals(activity.getString(R.string.comm_unit_kilometer), summary.getText().toString());

        activity.findViewById(R.id.li_distance_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Item 1 of the dialog's list is the mile choice, the one picked next.
        assertEquals(activity.getString(R.string.comm_unit_mile), choices.getAdapter().getItem(1).toString());
        // Clicks item 1 with its view, position and id, as a tap on the row would.
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.comm_unit_mile), summary.getText().toString());
        assertTrue(AppSettings.getInstance().isDistanceUnitMile());
        // A screen opened later reads the stored unit.
        GeneralSettingActivity again = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.comm_unit_mile),
                ((TextView) again.findViewById(R.id.li_distance_unit).findViewById(R.id.base_li_summary)).getText().toString());
    }

    /**
     * Prayer names: the country's set, once chosen, names the prayers everywhere (Indonesia:
     * Subuh ... Isya); a country with no set of its own keeps the standard names.
     */
    @Test
    public void countryPrayerNamesAreChosenAndUsed() {
        // A Jakarta location with country code ID makes the dialog offer the Indonesian set as
        // item 1. Type 0 is set first so the test starts from a known choice.
        LocationCompat jakarta = new LocationCompat(-6.2088, 106.8456);
        jakarta.setCountryCode("ID");
        LocaleManager.getInstance().setLocation(jakarta);
        AppSettings.getInstance().setPrayerNameType(0);
        try {
            GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
            activity.findViewById(R.id.li_prayer_name).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            String indonesian = "Subuh, Terbit, Dzuhur, Ashar, Maghrib, Isya";
            assertEquals(indonesian, choices.getAdapter().getItem(1).toString());
            choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(indonesian, ((TextView) activity.findViewById(R.id.li_prayer_name)
                    .findViewById(R.id.base_li_summary)).getText().toString());
            assertEquals("Subuh", PrayerNames.getName(PrayerType.Fajr));
            // With a GB location the stored choice stays, yet PrayerNames gives the standard name,
            // because that country has no set of its own.
            LocationCompat london = new LocationCompat(51.5074, -0.1278);
            london.setCountryCode("GB");
            LocaleManager.getInstance().setLocation(london);
            assertEquals("Fajr", PrayerNames.getName(PrayerType.Fajr));
        } finally {
            // Puts the prayer name type back to 0 even when an assertion fails, since the
            // singleton outlives this test.
            AppSettings.getInstance().setPrayerNameType(0);
        }
    }

    /** The app supports right-to-left: in Arabic its screens are laid out from the right. */
    @Test
    @Config(qualifiers = "ar")
    public void arabicScreensAreRightToLeft() {
        // The Arabic locale comes from the "ar" resource qualifier in @Config; the decor view's
        // layout direction then reports RTL.
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }
}
