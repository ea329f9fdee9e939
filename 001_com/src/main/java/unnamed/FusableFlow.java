package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A flow that can fuse its execution with other operators.
 */
public interface FusableFlow extends AsyncFlow {
    /**
     * Fuses this flow with the given context, capacity and buffer-overflow strategy.
     * @param context A context to fuse with.
     * @param capacity A capacity to fuse with.
     * @param onBufferOverflow A buffer overflow strategy to fuse with.
     */
    AsyncFlow fuse(CoroutineContext context, int capacity, BufferOverflowPolicy onBufferOverflow);

    /**
     * Bridges calls that leave fuse arguments at their defaults.
     */
    abstract class FuseDefaults {
        // Replaces each argument whose bit is set in mask by its default value.
        static public AsyncFlow fuse(FusableFlow self, CoroutineContext context, int capacity, BufferOverflowPolicy onBufferOverflow, int mask, Object defaultMarker) {
            // A non-null marker is rejected instead of being forwarded.
            if (defaultMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Bit 1 selects EmptyCoroutineContext, bit 2 capacity -3 and bit 4 SUSPEND. For
            // example, mask 6 keeps the given context but uses -3 and SUSPEND.
            return self.fuse(
                    ((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context),
                    ((mask & 2) != 0 ? -3 : capacity),
                    ((mask & 4) != 0 ? BufferOverflowPolicy.SUSPEND : onBufferOverflow));
        }
    }
}
