package com.dranonor.muslim.qibla;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.db.manager.DBManager;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.TodayFragment;
import com.muslim.prayertimes.qibla.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConfigManager;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.LocaleManager;

/**
 * Test steps shared by the module screens: start the app as a user does (launcher -> MainActivity
 * on the Today tab, located in Makkah), tap a cell of the home grid or any view, open the screen
 * an intent names, lay a screen out, find a text on it, wait for work that ends on the main
 * thread, and close what was opened.
 */
public final class HomeGrid {
    /**
     * Holds every controller built here, in creation order. closeAll destroys them in reverse.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private HomeGrid() {
    }

    /** Launcher -> splash -> MainActivity, shown and laid out, with a location set. */
    public static MainActivity launch() {
        locateInMakkah();
        AppSettingsCache.getInstance().setFirstOpen(false);
        AppStart.bindAudioService();
        // The controller is tracked before setup, so closeAll reaches it even when setup throws.
        SplashActivity splash = track(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, next)).setup().visible().get();
        idle();
        layout(main);
        return main;
    }

    /** Sets the user's location: Makkah (21.4225, 39.8262). */
    public static void locateInMakkah() {
        LocationCompat makkah = new LocationCompat(21.4225, 39.8262);
        makkah.setCity("Makkah");
        makkah.setCountryName("Saudi Arabia");
        makkah.setCountryCode("SA");
        makkah.setTimeZoneId("Asia/Riyadh");
        LocaleManager.getInstance().setLocation(makkah);
    }

    /** Taps the home grid cell titled titleRes and returns the intent it started. */
    public static Intent tapModule(MainActivity main, int titleRes) {
        RecyclerView grid = main.findViewById(R.id.rvNavigation);
        assertNotNull("home grid", grid);
        String title = main.getString(titleRes);
        // Only laid-out cells are children, so the cell must be within the 960 px window.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView label = cell.findViewById(R.id.tv_title);
            if (label != null && title.contentEquals(label.getText())) {
                return tap(main, cell);
            }
        }
        fail("no home grid cell " + title);
        // Never reached, because fail throws. The return only satisfies the compiler.
        return null;
    }

    /** The row of the home list that shows items of type (HomeItem.TYPE_...), scrolled into view. */
    public static View homeCard(MainActivity main, int type) {
        TodayFragment today = null;
        // If more than one TodayFragment is present, the last one found is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                today = (TodayFragment) fragment;
            }
        }
        assertNotNull("Today tab", today);
        for (int position = 0; position < today.adapter.getItemCount(); position++) {
            if (today.adapter.getItemViewType(position) == type) {
                // Scrolling and then laying out binds the row, so findViewHolderForAdapterPosition
                // can find it.
                today.recyclerView.scrollToPosition(position);
                layout(main);
                RecyclerView.ViewHolder holder = today.recyclerView.findViewHolderForAdapterPosition(position);
                assertNotNull("home card " + type, holder);
                return holder.itemView;
            }
        }
        fail("no home card of type " + type);
        return null;
    }

    /** Clicks view and returns the intent the activity started. */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        idle();
        // getNextStartedActivity takes the intent off the queue, so each started intent is
        // returned only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started by the tap", started);
        return started;
    }

    /**
     * The intent that starter starts from an activity, for the screens that other screens open
     * through their own start methods.
     */
    public static Intent startedBy(Consumer<Activity> starter) {
        // A plain Activity serves as host. It is tracked so closeAll destroys it too.
        Activity host = track(Robolectric.buildActivity(Activity.class)).setup().get();
        starter.accept(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started;
    }

    /** Builds, shows and lays out the activity that intent names. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // The intent must name the class explicitly. An implicit intent fails here.
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getName() + ", started " + intent);
        }
        T activity = track(Robolectric.buildActivity(type, intent)).setup().visible().get();
        idle();
        layout(activity);
        return activity;
    }

    /**
     * Destroys every screen opened here, newest first, as the system does when the app closes:
     * screens left alive would stay registered on EventBus and answer the next test's events.
     */
    public static void closeAll() {
        // Pending main-thread work runs first, so it does not land on screens already destroyed.
        idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            // Screens the test already finished and destroyed are left as they are.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Cleared so that the next test starts with no screens to close.
        opened.clear();
        forgetPreviousApp();
    }

    /**
     * Drops the singletons that hold an earlier test's app (its database files, settings and
     * language), so that they open this test's app again.
     */
    public static void forgetPreviousApp() {
        DBManager.instance = null;
        AppConfigManager.instance = null;
        AppSettings.instance = null;
        // ButterKnife ignores clicks for the rest of a frame after one; a test that ended before
        // that frame ran would leave every bound button dead for the next.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target. Setting it to true lets the next click
            // through.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Measures and lays out the whole window at 480 x 960, so lists make their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 960);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (work on other threads posts back to it); 10 s at most. */
    public static void waitFor(String what, BooleanSupplier done) {
        // Uses the wall clock, not Robolectric's: 10_000 ms is 10 s of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep lets other threads finish and post their results back to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the test is failed.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** The first shown TextView below root whose text equals text, or null. */
    public static TextView findText(View root, CharSequence text) {
        // Hidden branches are skipped. The first match in depth-first order is returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only whole-text matches count. A text that merely contains text is not found.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of list whose item view shows text, or null. */
    public static View rowWithText(RecyclerView list, CharSequence text) {
        // Only rows currently laid out are searched, so call layout first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
