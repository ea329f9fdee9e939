package tp.ai.red.ad.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranonor.muslim.qibla.setting.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Resume ads: a screen's pause and resume reach the resume-ad check that the app's start set up. */
@RunWith(RobolectricTestRunner.class)
public class UserLifeCycleMgrTest {

    @Test
    public void screenPauseAndResumeReachTheResumeAdCheck() {
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();

        screen.pause();
        assertFalse(UserLifeCycleMgr.inst().isRunning);

        screen.resume();
        assertTrue(UserLifeCycleMgr.inst().isRunning);
    }
}
