/*
 * Turns a missing or failed coroutines Main dispatcher into an exception. invokeSafely wraps
 * reflective creation of a dispatcher so that any failure is rethrown. throwOrMissingMain never
 * returns normally; its MissingMainDispatcher return type only lets callers use it as an
 * expression.
 */
package unnamed;

import java.util.List;

public abstract class MainDispatcherChecks {
    /**
     * A non-null cause is rethrown as is. With no cause, missingMainDispatcher throws
     * IllegalStateException. Either way the catch rethrows it unchecked through sneakyThrow.
     */
    public static final MissingMainDispatcher throwOrMissingMain(Throwable cause, String hint) {
        try {
            if (cause != null) {
                throw cause;
            }
            MainDispatcherChecks.missingMainDispatcher();
            throw new NothingValueException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 1 of mask drops cause and bit 2 drops hint. For example, mask 3 calls
     * throwOrMissingMain(null, null), which throws the missing-dispatcher IllegalStateException.
     */
    public static MissingMainDispatcher throwOrMissingMain$default(Throwable cause, String hint, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cause = null;
        }
        if ((mask & 2) != 0) {
            hint = null;
        }
        return MainDispatcherChecks.throwOrMissingMain(cause, hint);
    }

    public static final boolean isMissingMainDispatcher(ReflectiveInstance reflectiveInstance) {
        return reflectiveInstance.getImmediate() instanceof MissingMainDispatcher;
    }

    public static final Void missingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final ReflectiveInstance invokeSafely(ReflectiveFactory reflectiveFactory, List list) {
        ReflectiveInstance reflectiveInstance;
        try {
            reflectiveInstance = reflectiveFactory.newInstance(list);
        }
        catch (Throwable throwable) {
            // On this path throwOrMissingMain always throws, so the assignment never completes and
            // the failure reaches the caller.
            reflectiveInstance = MainDispatcherChecks.throwOrMissingMain(throwable, reflectiveFactory.getName());
        }
        return reflectiveInstance;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
