package com.dranonor.muslim.qibla.quran;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.business.entity.LocationCompat;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.dranonor.muslim.qibla.SplashActivity;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.LocaleManager;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;

/** What the Quran tests share: starting the app as a user does, waiting for its threads, reading the screen. */
public final class QuranTestSupport {
    /** A reciter whose aya timings the app reads from its storage (the shipped asset serves only the default one). */
    public static final String RECITER = "mishari-rashid-al-afasy";

    private QuranTestSupport() {
    }

    /** Launcher -> SplashActivity -> MainActivity, with a location set and the audio service bound. */
    public static MainActivity launchMain() {
        // Set before the splash screen is built, so the location is in place when the app starts.
        LocationCompat makkah = new LocationCompat(21.4225, 39.8262);
        makkah.setCity("Makkah");
        makkah.setCountryName("Saudi Arabia");
        makkah.setCountryCode("SA");
        makkah.setTimeZoneId("Asia/Riyadh");
        LocaleManager.getInstance().setLocation(makkah);
        AppSettingsCache.getInstance().setFirstOpen(false);
        // Bound before any activity is built, so a bind made during setup finds the service.
        bindAudioService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the very intent the splash screen started, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        idle();
        return main;
    }

    /** Robolectric binds no service by itself: hands the real audio service to whoever binds it. */
    public static AudioPlayService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        Intent intent = new Intent(app, AudioPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** The sura screen as the sura list opens it, once its ayas are listed. */
    public static SuraActivity openSura(int chapter) {
        return suraScreen(chapter).get();
    }

    /** openSura's screen with its controller, to leave it as the user does. */
    public static ActivityController<SuraActivity> suraScreen(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuraActivity.class)
                .putExtra(SuraActivity.EXTRA_CHAPTER, chapter).putExtra(SuraActivity.EXTRA_SELECT_MODE, false);
        ActivityController<SuraActivity> screen = Robolectric.buildActivity(SuraActivity.class, intent).setup().visible();
        // The adapter is filled from a background thread, so an empty list right after setup is
        // expected.
        await("the ayas of " + chapter, () -> screen.get().listController.adapter.getItemCount() > 0);
        return screen;
    }

    /** Starts the activity that the given one asked to start, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. Otherwise the target class name must match.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    /** {sura, aya} that daily_verse.json gives for today (one entry a day of the year). */
    public static int[] todaysVerse() {
        try {
            JSONArray days = new JSONArray(ResourceUtils.readAssets2String("daily_verse.json", "UTF-8"));
            // DAY_OF_YEAR starts at 1, so 1 January reads entry 0. On day 366 of a leap year the
            // file needs 366 entries, or getJSONObject throws.
            JSONObject today = days.getJSONObject(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1);
            // Each entry holds one key, the sura, mapped to the aya. For example {"2": 255} gives
            // {2, 255}.
            String sura = today.keys().next();
            return new int[]{Integer.parseInt(sura), today.getInt(sura)};
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes a reciter's timecode file (QuranDataManager.getTimecodeFile where the app reads it):
     * for each given sura the start time of each aya in seconds, stored in the file's encoded form.
     */
    public static void writeTimings(File file, Map<Integer, double[]> startsBySura) {
        try {
            JSONArray rows = new JSONArray();
            // All 114 suras get a row, an empty one where none is given, so row index = sura - 1.
            for (int sura = 1; sura <= 114; sura++) {
                JSONArray row = new JSONArray();
                // A start of 0 s is stored as pi / sqrt(2896), about 0.05838. Later starts give
                // smaller values.
                for (double start : startsBySura.getOrDefault(sura, new double[0])) {
                    // The file keeps pi / sqrt(2896 + t), which QuranDataManager.convertAyaTiming decodes.
                    row.put(Math.PI / Math.sqrt(2896 + start));
                }
                rows.put(row);
            }
            FileIOUtils.writeFileFromString(file, rows.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The first start's audio settings: the default reciter (the only one unlocked), no aya repeat. */
    public static void defaultReciter() {
        // Dropping this key locks the reciter again. commit() writes before the next read.
        AppSettings.getInstance().prefs.preferences.edit().remove(RECITER + "AudioRecitation").commit();
        AppSettings.getInstance().setAudioRecitation("saad-al-ghamdi");
        AppSettings.getInstance().setRepeatJuzMethodPosition(0);
        // Timings cached by an earlier test would otherwise still be used.
        QuranDataManager.getInstance(RuntimeEnvironment.getApplication()).resetAyaTimings(RuntimeEnvironment.getApplication());
    }

    /** A downloaded sura mp3 of the reciter, which the media player plays as lasting durationMs. */
    public static File localAudio(int sura, String reciter, int durationMs) {
        File mp3 = QuranDataManager.getAyaAudioFile(sura, reciter);
        // The bytes are never decoded. ShadowMediaPlayer plays the path with the duration
        // registered below.
        FileIOUtils.writeFileFromString(mp3, "mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return mp3;
    }

    /** No notes, favourites or recently read left by an earlier test (the store outlives a test). */
    public static void clearMyQuran() {
        // commit() is synchronous, so the next read already sees the empty store.
        QuranActionRepository.getQuranPrefs().preferences.edit().clear().commit();
    }

    /**
     * Depth-first: the first match in this manager, then in each added fragment's children. Null
     * if none.
     */
    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Skips fragments that are not added, whose child manager would throw when not
            // attached.
            F child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** A tap; the main looper then runs, which also lets ButterKnife take the next click (it drops clicks until then). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs only tasks due now. Delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background threads finish: runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time. The sleep gives the background threads
        // time to run.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void layout(View root) {
        // A portrait 480 x 960 screen by default.
        layout(root, 480, 960);
    }

    public static void layout(View root, int width, int height) {
        // EXACTLY makes the root take exactly this size, whatever its layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** The row view at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // The holder exists only after a layout pass following the scroll. It stays null for a
        // position the list cannot show.
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row at " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The visible texts under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, texts included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
