/*
 * Delivers posted events to an EventBus on the handler's looper thread in batches. post queues a
 * PendingEvent and sends a handler message only when none is pending, tracked by scheduled under
 * the handler's lock. handleMessage dispatches queued events until the queue is empty or maxMillis
 * has passed, then either clears scheduled or sends itself another message so the looper can run
 * other work in between.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class EventDispatchHandler extends Handler implements EventPoster {

    public final EventBus dispatcher;
    public final EventQueue queue;
    public final int maxMillis;
    public boolean scheduled;

    public EventDispatchHandler(EventBus dispatcher, Looper looper, int maxMillis) {
        super(looper);
        this.dispatcher = dispatcher;
        this.maxMillis = maxMillis;
        queue = new EventQueue();
    }

    @Override
    public void post(EventSubscriber eventSubscriber, Object event) {
        PendingEvent pendingEvent = PendingEvent.obtain(eventSubscriber, event);
        synchronized (this) {
            queue.enqueue(pendingEvent);
            if (!scheduled) {
                scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    throw new DispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        boolean drained = false;
        // If dispatch throws, neither flag is set, so finally clears scheduled and a later post
        // schedules again.
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingEvent pendingEvent = queue.poll();
                if (pendingEvent == null) {
                    // Without this locked recheck, an event posted between the empty poll and
                    // clearing scheduled would see scheduled still true and sit unsent.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingEvent = queue.poll();
                        if (pendingEvent == null) {
                            scheduled = false;
                            drained = true;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(pendingEvent);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With maxMillis 10 and events taking 4 ms each, the third dispatch reaches 12 ms
                // and the remaining events wait for the next message.
                if (timeInMethod >= maxMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DispatchException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // An emptied queue clears the flag under the lock above, which makes the next post
            // schedule again.
            if (!drained) {
                scheduled = rescheduled;
            }
        }
    }
}
