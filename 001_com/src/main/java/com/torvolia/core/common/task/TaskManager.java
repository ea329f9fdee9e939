/*
 * Runs named tasks on a shared executor and tracks each unfinished one in a synchronized map by
 * name, so callers can check for outstanding work or cancel a task. Cancelling sets a flag that
 * run checks once and also passes to the callback to poll.
 */
package com.torvolia.core.common.task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TaskManager {

    public interface CancellableTask {
        void execute(final AtomicBoolean cancelled);
    }

    public abstract static class NamedTask implements Runnable {
        AtomicBoolean cancelled = new AtomicBoolean();
        final String name;
        final CancellableTask callback;

        public NamedTask(String name, CancellableTask callback) {
            this.name = name;
            this.callback = callback;
        }
    }

    private final Map<String, NamedTask> tasks = Collections.synchronizedMap(new HashMap<String, NamedTask>());

    public TaskManager() {
    }

    private NamedTask createTask(final String name, final CancellableTask runnable) {

        return new NamedTask(name, runnable) {
            @Override
            public void run() {
                try {
                    // A task cancelled before the executor picks it up skips its callback but is
                    // still removed from the map.
                    if (!cancelled.get()) {
                        runnable.execute(cancelled);
                    }
                } finally {
                    tasks.remove(name);
                }
            }
        };
    }

    public final void submit(final String name, final CancellableTask runnable) {
        final NamedTask namedTask = createTask(name, runnable);
        // Registering before execute ensures the finally removal cannot happen first and leave a
        // stale entry. A reused name replaces the earlier entry, and the first run to end removes
        // that name.
        tasks.put(name, namedTask);
        TaskExecutor.getInstance().execute(namedTask);
    }

    public final boolean hasTasks() {
        return !tasks.isEmpty();
    }

    // Only flags the task; the running task decides when to stop.
    public final boolean cancel(final String name) {
        // Returns false once the task has finished, because run removes its entry.
        final NamedTask namedTask = tasks.get(name);
        if (namedTask != null) {
            namedTask.cancelled.set(true);
            return true;
        }
        return false;
    }
}
