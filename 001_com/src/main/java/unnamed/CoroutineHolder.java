/*
 * Joins CoroutineSource and ResultCallback, redeclaring getContext to return a CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineHolder extends CoroutineSource, ResultCallback {
   @Override
   CoroutineContext getContext();
}
