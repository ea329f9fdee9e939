/*
 * Coroutine dispatcher backed by one CoroutineScheduler, built at construction from the pool
 * sizes, keep-alive time and name. dispatch, dispatchYield and enqueue all hand tasks to it, and
 * getExecutor returns it.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {

    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;
    /**
     * Not final, so it can be replaced after construction; getExecutor returns whichever scheduler
     * is current.
     */
    public CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize,  long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // Must come after the field assignments, since createScheduler reads them.
        this.scheduler = createScheduler();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.q(scheduler, block, false, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        // Differs from dispatch only in the fourth argument and the int passed.
        CoroutineScheduler.q(scheduler, block, false, true, 2, null);
    }


    @Override
    public Executor getExecutor() {
        return scheduler;
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    /**
     * Hands the task straight to the scheduler.
     */
    public final void enqueue(Runnable block, boolean taskContext, boolean tailDispatch) {
        scheduler.dispatch(block, taskContext, tailDispatch);
    }
}
