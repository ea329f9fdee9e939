/*
 * Holds a connectivity state and runs one-shot callbacks when it changes. notifyWhenStateChanged
 * either runs the callback at once on its executor, when the state already differs from the
 * caller's expected source, or parks it. setState moves to a new state, ignores repeats, and
 * treats SHUTDOWN as final. Each real change hands every parked callback to its executor exactly
 * once.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 *存储渠道的状态并且通知对应的listener
 */
public final class ConnectivityStateManager {

    /**
     * Starts at IDLE; volatile so readers on other threads see the latest value set here.
     */
    public volatile ConnectivityState state = ConnectivityState.IDLE;
    public ArrayList<StateListener> listeners = new ArrayList<StateListener>();

    public ConnectivityState getState() {
        // setState rejects null, so this only triggers if the public field is assigned null
        // directly.
        if (state == null) {
            throw new UnsupportedOperationException("Channel state API is not implemented");
        }
        return state;
    }

    /**
     * 如果newState事不同的，则更新状态并且通知listener
     */
    public void setState(ConnectivityState newState) {
        Preconditions.checkNotNull(newState, "newState");
        // Once SHUTDOWN is reached, no later state is accepted.
        if (state == newState || state == ConnectivityState.SHUTDOWN) {
            return;
        }
        state = newState;
        if (listeners.isEmpty()) {
            return;
        }

        // Swapping in a new list before running callbacks makes each listener one-shot. A callback
        // that registers again during this loop lands in the fresh list for the next change.
        ArrayList<StateListener> savedListeners = listeners;
        listeners = new ArrayList<StateListener>();

        for (StateListener listener : savedListeners) {
            listener.execute();
        }
    }

    /**
     * 如果 state 不同于 {@code source},那么callback将在executor中的下一个runnable中执行,否则
     * 的话，在state改变或者另一个listener响应改变state的时候被执行
     *
     * @param callback 在state与source不同的时候执行
     * @param executor  在其中执行callback的executor
     * @param source  在其中callback期望source与当前的state一样
     */
    public void notifyWhenStateChanged(Runnable callback, Executor executor, ConnectivityState source) {
        Preconditions.checkNotNull(callback, "callback");
        Preconditions.checkNotNull(executor, "executor");
        Preconditions.checkNotNull(source, "source");
        StateListener stateListener = new StateListener(callback, executor);
        // If the state already moved away from what the caller saw, waiting would miss the change,
        // so the callback is dispatched now.
        if (state != source) {
            stateListener.execute();
        } else {
            listeners.add(stateListener);
        }
    }

    /**
     * 代理执行
     */
    public static final class StateListener {
        public final Runnable callback;
        public final Executor executor;

        public StateListener(Runnable callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        public void execute() {
            executor.execute(callback);
        }
    }
}
