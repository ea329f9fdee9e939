/*
 * Cancels a wrapped Future when a cancellation is signalled.
 */
package unnamed;

import java.util.concurrent.Future;

public final class CancelFutureOnCancel implements CancellationHandler {
    public final Future future;

    public CancelFutureOnCancel(Future future) {
        this.future = future;
    }

    @Override
    public void onCancel(Throwable th) {
        // Passing false lets a task that is already running finish; the cause is ignored.
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
