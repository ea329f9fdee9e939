/*
 * Coroutine that passes any job failure to the coroutine exception-handling machinery for its
 * context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ScopeExceptionHandler extends AbstractCoroutine {
    public ScopeExceptionHandler(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true tells the caller the exception has been dealt with.
        return true;
    }
}
