package tp.ai.red.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.MainLaunch;
import com.dranonor.muslim.qibla.setting.feedback.FeedBackActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tp.ai.app.activity.FullADActivity;

import unnamed.AdPlacement;

/** Resume ads: a screen's pause and resume reach the resume-ad check that the app's start set up. */
@RunWith(RobolectricTestRunner.class)
public class UserLifeCycleMgrTest {

    @Test
    public void screenPauseAndResumeReachTheResumeAdCheck() {
        // setup() runs create, start and resume, so the screen begins as running.
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();

        // Pausing a single screen is enough to clear isRunning.
        screen.pause();
        assertFalse(UserLifeCycleMgr.inst().isRunning);

        screen.resume();
        assertTrue(UserLifeCycleMgr.inst().isRunning);
    }

    /** Back after 5 s away: the resume-ad screen asks the ad stack, which has no ad, and closes. */
    @Test
    public void backAfterFiveSecondsAsksForTheResumeAdAndClosesWithoutOne() throws Exception {
        // Reset and the audio service come before the launch, as MainLaunch's other users do.
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
        ActivityController<MainActivity> main = MainLaunch.launch();
        // The loop body is empty. Each call removes one started intent, so the next one read is
        // the resume ad's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the launch started
        }

        main.pause();
        // Five seconds away (the code reads the real clock): the pause is moved back.
        Field pauseTime = UserLifeCycleMgr.class.getDeclaredField("pauseTime");
        pauseTime.setAccessible(true);
        // Moved back a full five seconds, the span this check is written for. Setting the field
        // avoids a real 5 s wait.
        pauseTime.setLong(UserLifeCycleMgr.inst(), System.currentTimeMillis() - 5000);
        main.resume();

        Intent resumeAd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullADActivity.class.getName(), resumeAd.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built from it here.
        FullADActivity screen = Robolectric.buildActivity(FullADActivity.class, resumeAd).setup().get();
        MainLaunch.idle();
        assertTrue(screen.isFinishing());
        // Every network was asked for an app-open ad, and none filled.
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.AppOpen);
    }
}
