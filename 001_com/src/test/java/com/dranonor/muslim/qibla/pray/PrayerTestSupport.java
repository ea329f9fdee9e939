package com.dranonor.muslim.qibla.pray;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.SplashActivity;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import unnamed.AppConfigManager;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.LocaleManager;
import unnamed.NotificationHelper;

/**
 * What the prayer tests share: fresh settings (the app's singletons outlive a test), a location
 * with the phone's time zone set to the location's, the app started as the launcher does
 * (SplashActivity -> MainActivity), screens opened from the intents the app starts, and taps on
 * the view that shows a text.
 */
public final class PrayerTestSupport {

    /**
     * Controllers in the order they were opened; closeAll closes them newest first.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    /**
     * The zone from before any test location changed it; null until freshApp runs.
     */
    private static TimeZone defaultZone;

    private PrayerTestSupport() {
    }

    /**
     * Settings, location, records and alarms as after a fresh install, the first-open guide done.
     * (The app object is new for each test, but the singletons and what the app set at its start
     * with them come from the test before.)
     */
    public static void freshApp() {
        // Runs first, so everything after works on new instances rather than the previous test's.
        resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancels every alarm left scheduled, so alarm checks see only this test's alarms.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
        // ButterKnife ignores clicks until the main looper has run the post that re-enables them;
        // a test can end before it runs.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A static field, so there is no instance to set it on.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppSettingsCache.getInstance().setFirstOpen(false);
        // Taken before setLocation or place changes the zone, so freshApp has to run before them.
        defaultZone = TimeZone.getDefault();
    }

    private static void resetSingletons() {
        AppConfigManager.instance = null;
        AppSettings.instance = null;
        LocaleManager.instance = null;
        AppSettingsCache.instance = null;
        PrayerRecordRepository.instance = null;
        NotificationHelper.instance = null;
        // A static field as well, so it is cleared along with the singletons.
        PushNotifyActivity.pushType = null;
    }

    /** Destroys the screens the test opened and puts the time zone back. */
    public static void closeAll() {
        idle();
        // Newest first, so a screen closes before the one that opened it.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).close();
        }
        OPEN.clear();
        // Null when freshApp never ran; the zone is then left as it is.
        if (defaultZone != null) {
            TimeZone.setDefault(defaultZone);
        }
        // Cleared again so nothing this test set reaches the next one.
        resetSingletons();
    }

    /** Stores the location as the user's and sets the phone's zone to the location's. */
    public static LocationCompat setLocation(String city, double lat, double lng, String zone, String method) {
        LocationCompat location = place(city, lat, lng, zone, method);
        LocaleManager.getInstance().setLocation(location);
        return location;
    }

    /** A place as the location search returns it; the phone's zone is set to the place's. */
    public static LocationCompat place(String city, double lat, double lng, String zone, String method) {
        LocationCompat location = new LocationCompat(lat, lng);
        location.setCity(city);
        location.setCountryName(city);
        location.setCountryCode("XX");
        location.setTimeZoneId(zone);
        location.setMethod(method);
        // This changes the zone for the whole JVM; closeAll puts back the one freshApp recorded.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        return location;
    }

    /**
     * A place on the equator whose clock (a whole-hour zone matching its longitude) shows now
     * between half an hour before and after the hour: at 14 the day's Dhuhr (about 12:00) has
     * passed and its Asr (never before 14:44 there) is still to come.
     */
    public static LocationCompat setLocationAtLocalHour(int hour) {
        LocationCompat location = placeAtLocalHour(hour);
        LocaleManager.getInstance().setLocation(location);
        return location;
    }

    /** The place of setLocationAtLocalHour, not stored. */
    public static LocationCompat placeAtLocalHour(int hour) {
        // Hours since the epoch modulo 24 give the UTC time of day, e.g. 9.5 at 09:30 UTC.
        double utcHours = System.currentTimeMillis() / 3600000.0 % 24;
        // Rounded to a whole-hour offset: for hour 14 at 9.5, 4.5 rounds to 5 and the local clock
        // shows 14:30.
        int offset = (int) Math.round(hour - utcHours);
        // Folds the offset into -11..+12: hour 2 at 20.0 UTC gives -18, which becomes +6.
        if (offset > 12) {
            offset -= 24;
        } else if (offset < -11) {
            offset += 24;
        }
        // Fifteen degrees of longitude per hour of offset. The format writes +5 as "GMT+05:00" and
        // -3 as "GMT-03:00".
        return place("Equator", 0, offset * 15, String.format(Locale.ENGLISH, "GMT%+03d:00", offset), "MWL");
    }

    /** The launcher's start: SplashActivity, then the MainActivity it starts. */
    public static MainActivity launch() {
        // Bound before any screen opens, so MainActivity's player bar finds the service.
        bindAudioService();
        open(SplashActivity.class, null);
        // SplashActivity must have started MainActivity, or open fails.
        return open(nextStarted(), MainActivity.class);
    }

    /** Opens the screen the intent names, as the system does with a started intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull("no screen was started", intent);
        // Checked before the screen is built, so a wrong start fails naming both classes.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName()
                    + " instead of " + expected.getName());
        }
        return open(expected, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Added before setup, so closeAll also reaches a screen whose setup throws.
        OPEN.add(controller);
        T activity = controller.setup().get();
        // Runs what the screen posted while starting, before it is returned.
        idle();
        return activity;
    }

    /** The controller of a screen the test opened, to move it through its lifecycle. */
    public static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError(activity + " was not opened by the test");
    }

    /** The next activity intent the app started, from any screen or the app context. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes the next intent off the queue and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest clickable view around the visible text. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        // Climbs to the first ancestor with a click listener; if none has one, the top view gets
        // the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static TextView findText(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text matches on its characters
        // alone. The search is depth-first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item that shows the label in the latest single-choice dialog. */
    public static void chooseInDialog(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.contentEquals((CharSequence) list.getAdapter().getItem(i))) {
                // The row view is built for the click, because the list passes one to its item
                // listener.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item \"" + label + "\" in the dialog");
    }

    /** Robolectric binds no service by itself: hand MainActivity's player bar the real audio service. */
    public static void bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        // The service's binder is handed out for any bind to AudioPlayService in this app.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayService.class), service.onBind(new Intent(app, AudioPlayService.class)));
    }
}
