/*
 * Holds one result produced by a Callable and delivers it to success or failure listeners on the
 * main thread. The callable runs either right away in the constructor or on a shared cached thread
 * pool, where the future's completion hook stores the result; completeWith lets outside code store
 * one directly. Storing a result posts notifyListeners to the main looper. Listeners added after a
 * result exists are also called at once on the adding thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask {
    /**
     * Shared pool for every task that is not run immediately, with threads created as needed.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Linked sets keep listeners in insertion order and ignore a listener registered twice.
     */
    public final Set<LottieListener> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener> failureListeners = new LinkedHashSet<>(1);
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so a result written on a pool thread is seen by listener registration and by the
     * posted notify on other threads.
     */
    @Nullable public volatile LottieResult result = null;

    public LottieTask(Callable callable) {
        this(callable, false);
    }

    public LottieTask(Callable callable, boolean runNow) {
        // With runNow the callable runs on the calling thread, and any Throwable it throws becomes
        // the stored result instead of propagating.
        if (runNow) {
            try {
                setResult((LottieResult) callable.call());
            } catch (Throwable e) {
                setResult(new LottieResult(e));
            }
        } else {
            EXECUTOR.execute(new CallableTask(callable));
        }
    }

    public class CallableTask extends FutureTask {

        public CallableTask(Callable callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future stores no result, so no listener is ever notified.
            if (isCancelled()) {
                // We don't need to use the result if it's cancelled.
                return;
            }

            try {
                LottieTask.this.setResult((LottieResult) get());
            } catch (InterruptedException | ExecutionException e) {
                LottieTask.this.setResult(new LottieResult(e));
            }
        }
    }

    private void setResult(@Nullable LottieResult result) {
        // A second non-null result throws IllegalStateException; a null result passes the check
        // without blocking a later set.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        scheduleNotify();
    }

    public synchronized LottieTask addFailureListener(LottieListener listener) {
        LottieResult result = this.result;
        // If a result already exists, the new listener runs immediately on this thread and is
        // still registered for later notifications.
        if (result != null && result.a() != null) {
            listener.onResult(result.a());
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask addSuccessListener(LottieListener listener) {
        LottieResult result = this.result;
        if (result != null && result.b() != null) {
            listener.onResult(result.b());
        }
        successListeners.add(listener);
        return this;
    }

    public synchronized LottieTask removeSuccessListener(LottieListener listener) {
        successListeners.remove(listener);
        return this;
    }

    public synchronized LottieTask removeFailureListener(LottieListener listener) {
        failureListeners.remove(listener);
        return this;
    }

    public final void notifyListeners() {
        LottieResult result = this.result;
        if (result == null) {
            return;
        }

        // A non-null b() selects the success listeners, and otherwise the failure listeners
        // receive a(), so exactly one set is notified.
        Object composition = result.b();
        if (composition != null) {
            notifySuccess(composition);
        } else {
            notifyFailure(result.a());
        }
    }

    public final void scheduleNotify() {
        mainThreadHandler.post(this::notifyListeners);
    }

    public final synchronized void notifySuccess(Object value) {
        // The loop walks a copy, so a listener that removes itself inside onResult does not
        // disturb iteration.
        Iterator<LottieListener> iterator = new ArrayList<>(this.successListeners).iterator();

        while (iterator.hasNext()) {
            iterator.next().onResult(value);
        }
    }

    public final synchronized void notifyFailure(Throwable e) {
        List<LottieListener> listeners = new ArrayList<>(this.failureListeners);
        // With no failure listener the error is only logged, never rethrown.
        if (listeners.isEmpty()) {
            LottieLog.d("Lottie encountered an error but no failure listener was added:", e);
            return;
        }

        for (LottieListener listener : listeners) {
            listener.onResult(e);
        }
    }

    public static void completeWith(LottieTask task, LottieResult result) {
        task.setResult(result);
    }
}
