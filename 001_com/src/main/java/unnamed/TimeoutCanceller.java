/*
 * When run, it cancels the watched Future with interruption if the Future has neither finished nor
 * been cancelled, hands a timeout message to the billing library, then runs the optional onTimeout
 * callback. A task that is already done is left alone and the callback is skipped.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {

    public final Future task;

    public final Runnable onTimeout;

    public TimeoutCanceller(Future future, Runnable runnable) {
        this.task = future;
        this.onTimeout = runnable;
    }

    @Override
    public final void run() {
        Future task = this.task;
        Runnable runnable = onTimeout;
        if (!(task.isDone() || task.isCancelled())) {
            task.cancel(true);
            zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
