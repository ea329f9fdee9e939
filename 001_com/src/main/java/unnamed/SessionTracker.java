/*
 * Tracks app sessions from activity lifecycle events once startTracking has registered its
 * callbacks. Resume and pause update foregroundActivityCount on the calling thread and hand the
 * session work to a single-thread scheduled executor, so currentSession is read and written there
 * in event order. A pause that leaves no activity in the foreground schedules a deactivation after
 * the session timeout, and the next resume cancels it. A resume after a gap longer than the
 * timeout closes the old session and opens a new one. Started and stopped events keep a separate
 * count that isInBackground reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.x;
import com.facebook.u;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SessionTracker {
    public static final String TAG = "a4";
    /**
     * Pending deactivation task. The shown code changes it only while holding lock.
     */
    public static volatile ScheduledFuture currentFuture;
    public static volatile SessionInfo currentSession;
    public static String appId;
    public static long resumeTime;
    /**
     * Weak, so tracking does not keep a finished activity in memory.
     */
    public static WeakReference currentActivity;
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final Object lock = new Object();
    /**
     * Resumed minus paused activities, floored at zero in onActivityPaused.
     */
    public static AtomicInteger foregroundActivityCount = new AtomicInteger(0);
    public static AtomicBoolean tracking = new AtomicBoolean(false);
    /**
     * Started minus stopped activities, changed by the lifecycle callbacks.
     */
    public static int activityReferences = 0;

    public static String getTag() {
        return TAG;
    }

    public static ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static int incrementActivityReferences() {
        // Returns the count before the change, as decrementActivityReferences does too.
        return activityReferences++;
    }

    public static int decrementActivityReferences() {
        return activityReferences--;
    }

    public static long getResumeTime() {
        return resumeTime;
    }

    public static void handlePaused(Activity activity) {
        onActivityPaused(activity);
    }

    public static void handleDestroyed(Activity activity) {
        onActivityDestroyed(activity);
    }

    public static SessionInfo getCurrentSession() {
        return currentSession;
    }

    public static SessionInfo setCurrentSession(SessionInfo session) {
        currentSession = session;
        return session;
    }

    public static String getAppId() {
        return appId;
    }

    public static int getTimeout() {
        return getSessionTimeoutInSeconds();
    }

    public static AtomicInteger getForegroundActivityCount() {
        return foregroundActivityCount;
    }

    public static Object getLock() {
        return lock;
    }

    public static ScheduledFuture setCurrentFuture(ScheduledFuture future) {
        currentFuture = future;
        return future;
    }

    public static void cancelCurrentTask() {
        synchronized (lock) {
            if (currentFuture != null) {
                // cancel(false) lets a task that has already begun finish. The field is cleared
                // either way.
                currentFuture.cancel(false);
            }
            currentFuture = null;
        }
    }

    public static Activity getCurrentActivity() {
        Reference reference = currentActivity;
        return reference != null ? (Activity) reference.get() : null;
    }

    public static UUID getCurrentSessionGuid() {
        return currentSession != null ? currentSession.getSessionId() : null;
    }

    public static int getSessionTimeoutInSeconds() {
        // Falls back to SessionDefaults.getSessionTimeout() when this lookup yields null, and
        // otherwise uses the value from its l().
        com.facebook.internal.m settings = com.facebook.internal.n.j(com.facebook.l.g());
        if (settings == null) {
            return SessionDefaults.getSessionTimeout();
        }
        return settings.l();
    }

    public static boolean isInBackground() {
        return activityReferences == 0;
    }

    public static void onActivityCreated(Activity activity) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When no session is in memory, the result of SessionInfo.load() becomes current.
                // A non-null result is then continued by the next resume instead of starting with
                // an activation log.
                if (SessionTracker.getCurrentSession() == null) {
                    SessionTracker.setCurrentSession(SessionInfo.load());
                }
            }
        });
    }

    public static void onActivityDestroyed(Activity activity) {
        CodelessManager.onActivityDestroyed(activity);
    }

    public static void onActivityPaused(Activity activity) {
        // Floored so that a pause without a matching resume, such as one for an activity resumed
        // before startTracking, cannot leave the count at -1 and hold off the next deactivation.
        if (foregroundActivityCount.decrementAndGet() < 0) {
            foregroundActivityCount.set(0);
        }
        cancelCurrentTask();
        // Captured here so that the executor uses the event time, not the time the task runs.
        long currentMillis = System.currentTimeMillis();
        String activityName = com.facebook.internal.j0.q(activity);
        CodelessManager.onActivityPaused(activity);
        Runnable pauseTask = new Runnable() {
            @Override
            public void run() {
                if (SessionTracker.getCurrentSession() == null) {
                    // A pause with no session yet starts one at the pause time.
                    SessionTracker.setCurrentSession(new SessionInfo(Long.valueOf(currentMillis), null));
                }
                SessionTracker.getCurrentSession().setLastEventTime(currentMillis);
                // While another activity is still in the foreground, no deactivation is scheduled.
                if (SessionTracker.getForegroundActivityCount().get() <= 0) {
                    // Ends the session if no activity comes back before the timeout.
                    Runnable deactivateTask = new Runnable() {
                        @Override
                        public void run() {
                            if (SessionTracker.getCurrentSession() == null) {
                                SessionTracker.setCurrentSession(new SessionInfo(Long.valueOf(currentMillis), null));
                            }
                            // Checked again at run time because an activity may have resumed after
                            // the task began. In that case the session is kept.
                            if (SessionTracker.getForegroundActivityCount().get() <= 0) {
                                SessionLogger.logDeactivation(activityName, SessionTracker.getCurrentSession(), SessionTracker.getAppId());
                                // Clearing both the stored and the in-memory session makes the
                                // next resume log a fresh activation.
                                SessionInfo.clearSaved();
                                SessionTracker.setCurrentSession(null);
                            }
                            synchronized (SessionTracker.getLock()) {
                                SessionTracker.setCurrentFuture(null);
                                return;
                            }
                        }
                    };
                    synchronized (SessionTracker.getLock()) {
                        // The delay is getTimeout() seconds. The future is stored so that a resume
                        // can cancel it.
                        SessionTracker.setCurrentFuture(SessionTracker.getExecutor().schedule(deactivateTask, SessionTracker.getTimeout(), TimeUnit.SECONDS));
                    }
                }
                long lastResume = SessionTracker.getResumeTime();
                // A resume at 10000 ms and a pause at 12500 ms give 2 seconds, because the
                // division truncates. With no recorded resume the time spent is 0.
                long secondsSpent = lastResume > 0L ? (currentMillis - lastResume) / 1000L : 0L;
                ActivityTimeLogger.logTimeSpent(activityName, secondsSpent);
                SessionTracker.getCurrentSession().save();
            }
        };
        SessionTracker.executor.execute(pauseTask);
    }

    public static void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        foregroundActivityCount.incrementAndGet();
        // Cancels any deactivation scheduled by an earlier pause, so moving between activities
        // keeps one session.
        cancelCurrentTask();
        long currentMillis = resumeTime = System.currentTimeMillis();
        String activityName = com.facebook.internal.j0.q(activity);
        CodelessManager.onActivityResumed(activity);
        ActivityResumeHook.onActivityResumed(activity);
        ResumeListener.onActivityResumed(activity);
        Context appContext = activity.getApplicationContext();
        Runnable resumeTask = new Runnable() {
            @Override
            public void run() {
                if (SessionTracker.getCurrentSession() == null) {
                    SessionTracker.setCurrentSession(new SessionInfo(Long.valueOf(currentMillis), null));
                    SessionLogger.logActivation(activityName, null, SessionTracker.getAppId(), appContext);
                } else if (SessionTracker.getCurrentSession().getLastEventTime() != null) {
                    long elapsed = currentMillis - SessionTracker.getCurrentSession().getLastEventTime();
                    // With a 60-second timeout, a last event at 100000 ms and a resume at 170000
                    // ms give 70000 ms, so the old session is closed and a new one opened. A 5000
                    // ms gap only raises the interruption count, and a gap of 1000 ms or less
                    // changes nothing but the last event time.
                    if (elapsed > SessionTracker.getTimeout() * 1000) {
                        SessionLogger.logDeactivation(activityName, SessionTracker.getCurrentSession(), SessionTracker.getAppId());
                        SessionLogger.logActivation(activityName, null, SessionTracker.getAppId(), appContext);
                        SessionTracker.setCurrentSession(new SessionInfo(Long.valueOf(currentMillis), null));
                    } else if (elapsed > 1000L) {
                        SessionTracker.getCurrentSession().incrementInterruptionCount();
                    }
                }
                SessionTracker.getCurrentSession().setLastEventTime(currentMillis);
                SessionTracker.getCurrentSession().save();
            }
        };
        SessionTracker.executor.execute(resumeTask);
    }

    public static void startTracking(Application application, String appId) {
        // Only the first call registers callbacks and sets appId. Later calls return at once.
        if (!tracking.compareAndSet(false, true)) {
            return;
        }
        // The callback enables CodelessManager when passed true and disables it otherwise.
        com.facebook.internal.k.a(com.facebook.internal.k.d.CodelessEvents, new com.facebook.internal.k.c() {
            @Override
            public void a(boolean z) {
                if (z) {
                    CodelessManager.enable();
                } else {
                    CodelessManager.disable();
                }
            }
        });
        SessionTracker.appId = appId;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityCreated");
                // Created, paused and resumed events run LifecycleGuard.check before forwarding.
                LifecycleGuard.check();
                SessionTracker.onActivityCreated(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityDestroyed");
                SessionTracker.handleDestroyed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityPaused");
                LifecycleGuard.check();
                SessionTracker.handlePaused(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityResumed");
                LifecycleGuard.check();
                SessionTracker.onActivityResumed(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Feeds isInBackground, which treats zero started-but-not-stopped activities as
                // background.
                SessionTracker.incrementActivityReferences();
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityStarted");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                x.g(u.APP_EVENTS, SessionTracker.getTag(), "onActivityStopped");
                com.facebook.appevents.g.j();
                SessionTracker.decrementActivityReferences();
            }
        });
    }
}
