package com.dranonor.muslim.qibla.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import t.sdk.tp.logic.group.IGroupMgr;

import unnamed.AdGroupManager;
import unnamed.AdGroupMediator;
import unnamed.AdLogicManager;
import unnamed.AdPlacement;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.LocaleManager;
import unnamed.LocationTracker;
import unnamed.PrayerTimeUpdater;

/**
 * Test support for area A: sets the state the app start depends on (singletons survive between
 * tests in one JVM, so each test sets it) and launches MainActivity as the launcher does.
 */
public final class MainLaunch {

    private MainLaunch() {
    }

    /**
     * At latitude 21.4225, ShadowPlacesGeocoder (latitude 24 or below) resolves this point to
     * Makkah.
     */
    public static LocationCompat makkah() {
        LocationCompat makkah = new LocationCompat(21.4225, 39.8262);
        makkah.setCity("Makkah");
        makkah.setCountryName("Saudi Arabia");
        makkah.setCountryCode("SA");
        makkah.setTimeZoneId("Asia/Riyadh");
        return makkah;
    }

    /**
     * A fresh event bus (no subscriber or sticky event of an earlier test), clicks enabled, view
     * models on this test's app, the ad stack's waterfalls as never asked, no location tracker or
     * countdown left running by an earlier test's screen, the location, the first-open flag, no mute.
     */
    public static void reset(LocationCompat location, boolean firstOpen) {
        try {
            // With defaultInstance null, EventBus.getDefault() builds a new bus.
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            // ButterKnife ignores a click until the one before has been handed to the looper; a
            // test that ended right after a click leaves it waiting.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // The view model factory keeps the Application it was first made with, that of an
            // earlier test; view models then read that app's services.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test here, rather than silently skipping the reset.
            throw new AssertionError(e);
        }
        for (AdGroupManager position : AdLogicManager.getInstance().adLogics.values()) {
            // Cleared so assertEveryNetworkUnfilled counts only failures since this reset.
            position.mapFailed.clear();
            for (IGroupMgr group : position.groups.values()) {
                AdGroupMediator waterfall = (AdGroupMediator) group;
                waterfall.curAdIndex = 0;
                waterfall.groupLoading = false;
                waterfall.lastLoadTime = Integer.MAX_VALUE;
            }
        }
        // Null, so the next screen creates its own tracker instead of reusing one bound to an
        // earlier activity.
        LocationTracker.instance = null;
        PrayerTimeUpdater.getInstance().stop();
        PushNotifyActivity.pushType = null;
        // A null location means no stored location; the location tests use it to get the prompts.
        LocaleManager.getInstance().setLocation(location);
        AppSettingsCache.getInstance().setFirstOpen(firstOpen);
        // A timestamp of 0 means no mute.
        AppSettings.getInstance().setNotificationMuteTimestamp(0);
    }

    /** Robolectric binds no service by itself: MainActivity's player bar gets the real audio service. */
    public static AudioPlayService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        // Any bind to this component is answered with this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayService.class), service.onBind(new Intent(app, AudioPlayService.class)));
        return service;
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle();
        return controller;
    }

    public static ActivityController<MainActivity> launch() {
        // An explicit intent with no extras, as the launcher starts it.
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static TodayFragment todayFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                return (TodayFragment) fragment;
            }
        }
        // Fails the test when no Today fragment is attached.
        throw new AssertionError("no Today tab");
    }

    /** The position's waterfall (since reset) asked each of its networks, and none had an ad. */
    public static void assertEveryNetworkUnfilled(AdPlacement position) {
        AdGroupManager manager = AdLogicManager.getInstance().adLogics.get(position.name());
        for (IGroupMgr group : manager.groups.values()) {
            AdGroupMediator waterfall = (AdGroupMediator) group;
            // curAdIndex equal to the number of group keys means every network in the group was
            // tried.
            assertEquals(position + ": networks asked", waterfall.groupKeys.size(), waterfall.curAdIndex);
        }
        // An empty mapFailed means the position was not asked at all since reset.
        assertFalse(position + " not asked", manager.mapFailed.isEmpty());
        assertTrue(position + " filled", manager.isAllFailed());
    }

    public static void idle() {
        // Runs main-looper tasks that are due now; delayed tasks wait until the clock reaches
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
