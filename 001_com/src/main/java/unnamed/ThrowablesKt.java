/*
 * Throwable helpers that rethrow any throwable without declaring it and check a throwable's class
 * chain against a canonical name.
 */
package unnamed;

public abstract class ThrowablesKt {
    public static final RuntimeException rethrowUnchecked(Throwable th) {
        try {
            hd1.f(th, "e");
            throw th;
        } catch (Throwable th2) {
            // The throw is caught at once and passed to rethrow, whose generic cast lets a checked
            // exception escape undeclared; the return type only lets callers write throw.
            throw rethrow(th2);
        }
    }

    // rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final boolean isProcessCanceledException(Throwable th) {
        hd1.f(th, "<this>");
        Class<?> cls = th.getClass();
        // Checks the throwable's own class and then each superclass in turn, returning true at the
        // first hit and false once the chain ends above Object.
        do {
            if (hd1.a(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }
}
