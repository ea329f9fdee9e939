/*
 * Maps a cancelled RpcContext to an RpcStatus that describes the cancellation, and returns null
 * while the context is not cancelled.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.TimeoutException;

public abstract class ContextStatus {
    public static RpcStatus statusOf(RpcContext context) {
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cancellationCause = context.cancellationCause();
        if (cancellationCause == null) {
            return RpcStatus.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        } else if (cancellationCause instanceof TimeoutException) {
            // A timeout becomes DEADLINE_EXCEEDED, carrying the exception's message and the
            // exception itself.
            TimeoutException e = (TimeoutException) cancellationCause;
            return RpcStatus.DEADLINE_EXCEEDED.withDescription(e.getMessage()).withCause(e);
        } else {
            RpcStatus status = RpcStatus.fromThrowable(cancellationCause);
            // If fromThrowable gave UNKNOWN around this very cause, no specific code was found and
            // CANCELLED is reported. Any other status keeps its code and gets the cause attached.
            if (RpcStatus.Code.UNKNOWN.equals(status.getCode())
                    && status.getCause() == cancellationCause) {
                // If we didn't detect a meaningful code, use CANCELLED
                return RpcStatus.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause);
            }
            return status.withCause(cancellationCause);
        }
    }
}
