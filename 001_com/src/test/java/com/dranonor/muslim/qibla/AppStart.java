/*
 * Launches the app under Robolectric as a launcher tap would, through the splash screen into
 * MainActivity, with the location fixed to Makkah and the first-open flag cleared. It then lays
 * the window out at 480 x 960, prints every visible non-empty text, and renders the window into
 * target/start.png. The steps run in order: settings and the audio binding first, then splash,
 * then MainActivity, then layout and drawing.
 */
package com.dranonor.muslim.qibla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSettingsCache;
import unnamed.LocaleManager;

/**
 * The start command: launches the app as a user does (launcher -> MainActivity) with a location set
 * by the run, prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocationCompat makkah = new LocationCompat(21.4225, 39.8262);
        makkah.setCity("Makkah");
        makkah.setCountryName("Saudi Arabia");
        makkah.setCountryCode("SA");
        makkah.setTimeZoneId("Asia/Riyadh");
        // Set before any activity is built.
        LocaleManager.getInstance().setLocation(makkah);
        AppSettingsCache.getInstance().setFirstOpen(false);
        // Registered before MainActivity is built, so its bind request finds a service.
        bindAudioService();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent the splash screen started, with whatever extras it added, becomes
        // MainActivity's intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window, so the decor view below has a real hierarchy to measure
        // and draw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs the tasks posted to the main looper, so work queued during setup is finished before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        // Without this measure and layout pass the views keep zero size, so nothing would be drawn
        // and lists would make no rows.
        root.layout(0, 0, 480, 960);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== texts on screen ==\n" + texts);

        Bitmap bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png ==");
    }

    /** Robolectric binds no service by itself: hand MainActivity's player bar the real audio service. */
    static void bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate.
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        // Any bindService call for this component now connects to this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayService.class), service.onBind(new Intent(app, AudioPlayService.class)));
    }

    static void collectTexts(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text becomes one line, in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
