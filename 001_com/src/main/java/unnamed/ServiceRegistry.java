/*
 * When the class is loaded, finds every a30 implementation via ServiceLoader with a30's class
 * loader and keeps them once as a list. dispatchUncaught hands a throwable to the current thread's
 * uncaught-exception handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

public abstract class ServiceRegistry {
    public static final Collection services = (Collection) SequenceHelper.toList(IteratorsHelper.asSequence(ServiceLoader.load(a30.class, a30.class.getClassLoader()).iterator()));

    public static final Collection getServices() {
        return services;
    }

    public static final void dispatchUncaught(Throwable th) {
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
