/*
 * Exercises MainActivity's Today tab: its header, the module grid, the mute control and the
 * city-change dialog. setUp resets the shared singletons with Makkah stored and first open off,
 * and binds the audio service, so each test launches with a known city. Where it can, each test
 * works out its expected value on its own: the next prayer from PrayerNames over today and
 * tomorrow, the Hijri year from java.time, and the mute end time from the clock. MainLaunch.idle
 * after each click lets dialogs, events and view updates finish before assertions read them.
 */
package com.dranonor.muslim.qibla.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.doa.DuasActivity;
import com.dranonor.muslim.qibla.home.viewholder.HeadViewHolderToday;
import com.dranonor.muslim.qibla.names99.NamesActivity;
import com.dranonor.muslim.qibla.setting.ModulesModel;
import com.dranonor.muslim.qibla.tasbilh.TasbilhActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.CityChangeEvent;
import unnamed.LocaleManager;
import unnamed.PartnerLauncher;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.VolumeEvent;

/** Today tab header and module grid, mute from the header, the city-change dialog. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {

    @Before
    public void setUp() {
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
    }

    /**
     * Fails with a clear message when the adapter has no header view holder yet, rather than with
     * a null pointer in the caller.
     */
    private static HeadViewHolderToday header(MainActivity main) {
        HeadViewHolderToday header = MainLaunch.todayFragment(main).adapter.header;
        assertNotNull("header bound", header);
        return header;
    }

    /** The header shows the city, today's Gregorian and Hijri dates, the next prayer and the time left to it. */
    @Test
    public void headerShowsCityDatesNextPrayerAndCountdown() {
        MainActivity main = MainLaunch.launch().get();
        HeadViewHolderToday header = header(main);

        assertEquals("Makkah", header.tvLocationName.getText().toString());
        Date now = new Date();
        String gregorian = header.tvStandardTime.getText().toString();
        // Only the year and the full weekday name, in the default locale, are checked, so the
        // exact date format shown does not matter.
        assertTrue(gregorian, gregorian.contains(new SimpleDateFormat("yyyy", Locale.getDefault()).format(now))
                && gregorian.contains(new SimpleDateFormat("EEEE", Locale.getDefault()).format(now)));
        String hijri = header.tvIslamicTime.getText().toString();
        int hijriYear = HijrahDate.now().get(ChronoField.YEAR);
        // The Hijri year is accepted one either side of java.time's value, since near a year
        // change the header's Hijri date and HijrahDate.now() may differ.
        assertTrue(hijri, hijri.contains(String.valueOf(hijriYear)) || hijri.contains(String.valueOf(hijriYear - 1))
                || hijri.contains(String.valueOf(hijriYear + 1)));

        PrayerTime next = null;
        // Scans today and then tomorrow and keeps the first prayer later than now. After the day's
        // last prayer, the next one comes from tomorrow's list.
        for (int day = 0; day < 2 && next == null; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, day);
            for (PrayerTime time : PrayerNames.getPrayerTimes(calendar)) {
                if (next == null && time.getTimestamp() > System.currentTimeMillis()) {
                    next = time;
                }
            }
        }
        assertEquals(PrayerNames.getName(next.getType()), header.tvNextPrayerName.getText().toString());
        assertEquals(next.getTimeText(), header.tvNextPrayerTime.getText().toString());
        String[] parts = header.tvTimeCountDown.getText().toString().split(":");
        // The countdown text is read as hours, minutes and seconds; for example 02:15:30 gives
        // 2*3600 + 15*60 + 30 = 8130 seconds.
        long shown = Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
        long left = (next.getTimestamp() - System.currentTimeMillis()) / 1000;
        // The shown countdown must be within 5 seconds of the time left computed here, which
        // allows for time passing between rendering and the check.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 5);
    }

    /** A module grid cell opens what it names: activities for Tasbih, 99 Names and Duas, the tab for Quran. */
    @Test
    public void moduleGridCellsOpenTheirScreens() {
        MainActivity main = MainLaunch.launch().get();
        RecyclerView grid = header(main).recycleviewItems;

        // clickCell looks cells up by their title, so the test does not depend on the grid's
        // order.
        clickCell(grid, main.getString(R.string.tasbilh));
        assertEquals(TasbilhActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickCell(grid, main.getString(R.string.names99));
        assertEquals(NamesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickCell(grid, main.getString(R.string.duas));
        assertEquals(DuasActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The Quran cell switches the pager instead of starting an activity; the page index is
        // expected to equal the Tab enum's ordinal.
        clickCell(grid, main.getString(R.string.tab_quran));
        assertEquals(MainActivity.Tab.QURAN.ordinal(), main.getViewPager().getCurrentItem());
    }

    /**
     * The grid's partner modules (AGODA, SHOP; not on the grid now, put in here as the list would
     * hold them) open their partners' web pages.
     */
    @Test
    public void partnerModulesOpenTheirWebPages() {
        MainActivity main = MainLaunch.launch().get();
        RecyclerView grid = header(main).recycleviewItems;
        BaseRecycleViewAdapter<ModulesModel, ?> cells = (BaseRecycleViewAdapter<ModulesModel, ?>) grid.getAdapter();
        // The partner modules are put at the front of the adapter's list and the adapter is told
        // to rebind. Idling lets the grid lay them out as children, so clickCell can find them.
        cells.items.add(0, new ModulesModel(R.drawable.navi_attach, main.getString(R.string.agoda), ModulesModel.Module.AGODA));
        cells.items.add(1, new ModulesModel(R.drawable.navi_attach, main.getString(R.string.shop), ModulesModel.Module.SHOP));
        cells.notifyDataSetChanged();
        MainLaunch.idle();
        clickCell(grid, main.getString(R.string.agoda));
        Intent agoda = shadowOf(main).getNextStartedActivity();
        // The first partner module opens a fixed web address with ACTION_VIEW; the second uses the
        // address held in PartnerLauncher.SHOP_URL.
        assertEquals(Intent.ACTION_VIEW, agoda.getAction());
        assertEquals("https://www.agoda.com/", agoda.getDataString());
        clickCell(grid, main.getString(R.string.shop));
        assertEquals(PartnerLauncher.SHOP_URL, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Looks only at attached children, so a cell not laid out is reported as missing. The first
     * cell whose title matches is clicked, and the looper is run.
     */
    private static void clickCell(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.tv_title);
            if (title.equals(text.getText().toString())) {
                cell.performClick();
                MainLaunch.idle();
                return;
            }
        }
        throw new AssertionError("no grid cell " + title);
    }

    /** Muting for 4 hours from the header stores the end time and turns the icon off; unmuting clears both. */
    @Test
    public void muteFromHeaderForFourHoursThenUnmute() {
        MainActivity main = MainLaunch.launch().get();
        HeadViewHolderToday header = header(main);
        // getCreatedFromResId gives the drawable resource the icon was last set from, which tells
        // the on and off states apart.
        assertEquals(R.drawable.ic_volume_up, shadowOf(header.ivMute.getDrawable()).getCreatedFromResId());

        header.ivMute.performClick();
        MainLaunch.idle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choices.getListView();
        // The mute menu must offer three choices; position 1 is taken as the four-hour one.
        // performItemClick gets that row's view built from the adapter.
        assertEquals(3, list.getAdapter().getCount());
        long before = System.currentTimeMillis();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        MainLaunch.idle();

        // The end time is read straight from the settings' prefs map, with 0 as the default if
        // nothing is stored.
        long until = (Long) AppSettings.getInstance().prefs.get("notificationMuteTimestamp", 0L);
        // The end time must fall 4 hours after the moment just before the click, with under a
        // minute of slack: until - before must lie in [14,400,000, 14,460,000) ms.
        assertTrue(until - before >= 4 * 3600_000L && until - before < 4 * 3600_000L + 60_000L);
        assertTrue(AppSettings.getInstance().isNotificationMuted());
        assertFalse(choices.isShowing());
        assertEquals(R.drawable.ic_volume_off, shadowOf(header.ivMute.getDrawable()).getCreatedFromResId());
        // The rest of the app hears of it too.
        assertNotNull(EventBus.getDefault().getStickyEvent(VolumeEvent.class));

        // With mute on, the same icon shows a confirmation instead of the menu; its positive
        // button clears the mute and restores the volume-up icon.
        header.ivMute.performClick();
        MainLaunch.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLaunch.idle();
        assertFalse(AppSettings.getInstance().isNotificationMuted());
        assertEquals(R.drawable.ic_volume_up, shadowOf(header.ivMute.getDrawable()).getCreatedFromResId());
    }

    /** A sticky city change waiting at start asks once; Yes stores the new city and the header shows it. */
    @Test
    public void stickyCityChangeAsksOnceAndYesStoresNewCity() {
        LocationCompat madinah = new LocationCompat(24.4672, 39.6111);
        madinah.setCity("Madinah");
        madinah.setCountryCode("SA");
        madinah.setTimeZoneId("Asia/Riyadh");
        // Posted sticky before launch, so it is already waiting when MainActivity subscribes. It
        // carries the new place and the currently stored one.
        EventBus.getDefault().postSticky(new CityChangeEvent(madinah, LocaleManager.getInstance().getLocation()));

        MainActivity main = MainLaunch.launch().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.prayer_location_changed, "Madinah"), message.getText().toString());
        // The sticky event must be removed once the dialog shows, so a later subscriber does not
        // receive it and ask again.
        assertNull("shown once", EventBus.getDefault().getStickyEvent(CityChangeEvent.class));

        // Only the positive answer replaces the stored city, and after the looper runs the header
        // must show the new name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLaunch.idle();
        assertEquals("Madinah", LocaleManager.getInstance().getLocation().getCity());
        assertEquals("Madinah", header(main).tvLocationName.getText().toString());
    }
}
