/*
 * Value object for a hedging policy: the attempt limit, the delay between hedged attempts in
 * nanoseconds, and the status codes treated as non-fatal. equals, hashCode and toString all use
 * these three fields, so two policies built from equal inputs compare equal and hash alike.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    
    public final Set nonFatalStatusCodes;
    public HedgingPolicy(int i, long l, Set set) {
        maxAttempts = i;
        hedgingDelayNanos = l;
        // Copying into a Guava ImmutableSet keeps later changes to the caller's set out of this
        // policy. A null set or a null element makes copyOf throw.
        nonFatalStatusCodes = ImmutableSet.copyOf(set);
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean bool = true;
        if (this == obj) {
            return true;
        } else if (obj != null && HedgingPolicy.class == obj.getClass()) {
            HedgingPolicy hedgingpolicy = (HedgingPolicy)obj;
            if (maxAttempts != hedgingpolicy.maxAttempts || hedgingDelayNanos != hedgingpolicy.hedgingDelayNanos || !Objects.equal(nonFatalStatusCodes, hedgingpolicy.nonFatalStatusCodes)) {
                bool = false;
            }
            return bool;
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[] {
            Integer.valueOf(maxAttempts), Long.valueOf(hedgingDelayNanos), nonFatalStatusCodes
        });
    }
    
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("maxAttempts", maxAttempts).add("hedgingDelayNanos", hedgingDelayNanos).add("nonFatalStatusCodes", nonFatalStatusCodes).toString();
    }
}
