/*
 * Drives the prayer settings from the Prayer tab for Raleigh, starting with ISNA, and reads the
 * effect back on the tab's times for a fixed day. The first test chooses MWL and the Hanafi Asr,
 * then clears the settings singletons to prove both choices were stored. The second test adds a
 * daylight-saving hour. The third opens Fajr's notification screen from its row and shows that the
 * adhan stays locked until the ad reward flag is set. It then sets the adhan, a 10-minute notice
 * and a +2 correction, and reads them back from storage.
 */
package com.dranonor.muslim.qibla.pray.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2Test;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.LocaleManager;
import unnamed.NotificationHelper;
import unnamed.PrayerType;

/**
 * The prayer settings screens, opened from the Prayer tab: the method and Asr rule move the
 * tab's times; one prayer's notification screen stores its adhan, pre-notice and correction.
 * Raleigh, 12 July 2015: MWL puts Fajr at 4:22 and Isha at 22:11, the Hanafi Asr is at 18:22
 * (the ISNA values are in FragmentPrayerV2Test).
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeSettingActivityTest {

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        // The place starts on ISNA, so choosing MWL below is a real change of method.
        PrayerTestSupport.setLocation("Raleigh", 35.775, -78.6336, "America/New_York", "ISNA");
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void methodAndAsrRuleChangeTheTabsTimes() {
        FragmentPrayerV2 tab = FragmentPrayerV2Test.openPrayerTab(PrayerTestSupport.launch());
        // showDay pins the tab to 12 July 2015, so the expected times do not depend on the day the
        // test runs.
        FragmentPrayerV2Test.showDay(tab, 2015, Calendar.JULY, 12);

        tab.ivPrayerSetting.performClick();
        PrayerTimeSettingActivity settings = PrayerTestSupport.open(PrayerTestSupport.nextStarted(),
                PrayerTimeSettingActivity.class);
        // Each settings row opens a dialog, and chooseInDialog picks the entry by its localized
        // label, so these labels must match the dialog's items.
        settings.liConvention.performClick();
        PrayerTestSupport.chooseInDialog(settings.getString(R.string.prayer_convention_mwl));
        settings.liAsrCalculation.performClick();
        PrayerTestSupport.chooseInDialog(settings.getString(R.string.prayer_juristic_hanafi));

        // After a choice, each row shows the chosen label.
        assertNotNull(PrayerTestSupport.findText(settings.liConvention, settings.getString(R.string.prayer_convention_mwl)));
        assertNotNull(PrayerTestSupport.findText(settings.liAsrCalculation, settings.getString(R.string.prayer_juristic_hanafi)));
        // Only the method- and Asr-dependent times move: sunrise 06:08, Dhuhr 13:20 and Maghrib
        // 20:32 are the same as in the ISNA hour-later list minus one hour. ISNA's Isha would be
        // 21:57, which becomes 22:11 under MWL.
        FragmentPrayerV2Test.assertTimes(new String[]{"04:22", "06:08", "13:20", "18:22", "20:32", "22:11"},
                FragmentPrayerV2Test.column(tab, R.id.tvPrayerTime));
        // Kept for the next start.
        LocaleManager.instance = null;
        AppSettings.instance = null;
        assertEquals("MWL", LocaleManager.getInstance().getLocation().getMethod());
        // The Hanafi choice is stored as 1.
        assertEquals(1, AppSettings.getInstance().getAsrCalculation());
    }

    @Test
    public void daylightSavingSettingMovesTheTimesAnHour() {
        FragmentPrayerV2 tab = FragmentPrayerV2Test.openPrayerTab(PrayerTestSupport.launch());
        FragmentPrayerV2Test.showDay(tab, 2015, Calendar.JULY, 12);

        tab.ivPrayerSetting.performClick();
        PrayerTimeSettingActivity settings = PrayerTestSupport.open(PrayerTestSupport.nextStarted(),
                PrayerTimeSettingActivity.class);
        settings.liDaylightSavingTime.performClick();
        // Picks the plus-one-hour entry of the daylight-saving dialog.
        PrayerTestSupport.chooseInDialog(settings.getString(R.string.prayer_dst_plus_one));

        // Each value is the ISNA time one hour later; for example Fajr 04:42 becomes 05:42 and the
        // standard Asr 17:09 becomes 18:09.
        String[] hourLater = {"05:42", "07:08", "14:20", "18:09", "21:32", "22:57"};
        FragmentPrayerV2Test.assertTimes(hourLater, FragmentPrayerV2Test.column(tab, R.id.tvPrayerTime));
    }

    @Test
    public void notificationScreenStoresAdhanPreNoticeAndCorrection() {
        FragmentPrayerV2 tab = FragmentPrayerV2Test.openPrayerTab(PrayerTestSupport.launch());
        FragmentPrayerV2Test.showDay(tab, 2015, Calendar.JULY, 12);

        // Fajr's time in minutes before any correction, for the +2 check after the taps.
        int fajr = FragmentPrayerV2Test.minutes(FragmentPrayerV2Test.column(tab, R.id.tvPrayerTime).get(0));
        // The Fajr row opens Fajr's notification settings.
        tab.llPrayerList.getChildAt(0).performClick();
        PrayerNotificationSettingActivity screen = PrayerTestSupport.open(PrayerTestSupport.nextStarted(),
                PrayerNotificationSettingActivity.class);
        assertEquals("Fajr", screen.tvPrayerName.getText().toString());
        // The adhan is locked behind a rewarded ad, which has no fill here.
        click(screen.tvNotificationAthan);
        // The toast's message view must show the ad-not-ready text, and the adhan must stay
        // unselected.
        assertEquals(screen.getString(R.string.ad_not_ready), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.tvNotificationAthan.isSelected());
        // The reward, as the rewarded ad would give it, unlocks it.
        AppSettings.getInstance().setPrayerNotifyAdRewarded(PrayerType.Fajr.getIndex());
        click(screen.tvNotificationAthan);
        click(screen.tvPreNotification10Min);
        // Two taps on the add button give a correction of +2 minutes, shown as "+2" and moving the
        // tab's Fajr two minutes later.
        click(screen.ivAdd);
        click(screen.ivAdd);

        assertTrue(screen.tvNotificationAthan.isSelected() && screen.tvPreNotification10Min.isSelected());
        assertEquals("+2", screen.tvCount.getText().toString());
        assertEquals(fajr + 2, FragmentPrayerV2Test.minutes(FragmentPrayerV2Test.column(tab, R.id.tvPrayerTime).get(0)));
        // Stored: read back as after a restart.
        AppSettings.instance = null;
        PrayerTimeConfigModel config = AppSettings.getInstance().getPrayerConfig(PrayerType.Fajr);
        assertEquals(NotificationHelper.ADHAN_ATHAN, AppSettings.getInstance().getPrayerNotifyAdhanId(PrayerType.Fajr));
        assertTrue(config.isNotifyEnable() && config.isReminderAdvanceEnable());
        // The 10-minute notice chosen above is stored as 10.
        assertEquals(10, config.getReminderAdvanceTime());
        assertEquals(2, config.getCorrectValue());
    }

    /**
     * Runs the main looper after each tap so posted UI work finishes before the next tap or
     * assert.
     */
    private static void click(android.view.View view) {
        view.performClick();
        PrayerTestSupport.idle();
    }
}
