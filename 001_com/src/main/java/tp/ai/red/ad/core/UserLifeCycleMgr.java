/*
 * Tracks app pause and resume to decide whether to launch a full-screen ad when the user returns.
 * Init subscribes OnPause and OnResume to the APP_PAUSE and APP_RESUME events. OnPause records the
 * time and whether an ad was already showing, and OnResume uses both.
 */
package tp.ai.red.ad.core;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import tp.ai.utils.ManagedInstance;

import unnamed.AdEventLogger;
import unnamed.FrameClock;

public class UserLifeCycleMgr extends ManagedInstance {
    boolean isRunning = true;
    private boolean IsNeedShowResumeAd;
    private long pauseTime;
    private boolean enableAppResumeAd = true;

    public static UserLifeCycleMgr inst() {
        return getInstance(UserLifeCycleMgr.class);
    }

    public void Init() {
        OnUpdate(FrameClock.getDeltaTime());

        AdEventLogger.register("APP_PAUSE", o -> OnPause());
        AdEventLogger.register("APP_RESUME", o -> OnResume());
    }

    public void OnPause() {
        this.isRunning = false;
        this.pauseTime = System.currentTimeMillis();
        if (AdManager.GetSingleton().IsShowing()) {
            this.IsNeedShowResumeAd = false;
        } else {
            this.IsNeedShowResumeAd = true;
        }
    }

    public void OnResume() {
        this.isRunning = true;
        // Seconds come from integer division, so a 4999 ms pause gives 4 and no ad, while 5000 ms
        // gives 5 and an ad. The ad also needs no ad showing at pause time and the enable flag
        // set.
        if (IsNeedShowResumeAd && enableAppResumeAd && (System.currentTimeMillis() - pauseTime) / 1000 >= 5) {
            try {
                Class.forName("tp.ai.app.activity.FullADActivity");
                ActivityUtils.startActivity(AppUtils.getAppPackageName(), "tp.ai.app.activity.FullADActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void OnUpdate(float dt) {

    }

    public boolean isEnableAppResumeAd() {
        return enableAppResumeAd;
    }

    public void setEnableAppResumeAd(boolean enableAppResumeAd) {
        this.enableAppResumeAd = enableAppResumeAd;
    }
}
