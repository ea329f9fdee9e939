/*
 * Passes a storage manager and a compute function to jh0, and reports isEmpty as false regardless
 * of what compute produces.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueList extends jh0 {
    public LazyValueList(xh3 storageManager, Function0 compute) {
        super(storageManager, compute);
        hd1.f(storageManager, "storageManager");
        hd1.f(compute, "compute");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
