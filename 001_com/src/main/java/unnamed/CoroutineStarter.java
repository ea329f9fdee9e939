/*
 * Builds a coroutine from function, receiver r and completion, passes it through
 * CoroutineIntrinsics.intercepted, and resumes it with a success of Unit to start it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    public static final void startCoroutine(Function2 function, Object r, Continuation completion) {
        Intrinsics.checkNotNullParameter(function, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(function, r, completion)).resumeWith(Result.success(Unit.INSTANCE));
    }
}
