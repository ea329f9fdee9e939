/*
 * Interface of accessors for the owner, arguments, inline and suspend flags and return type; both
 * helpers in the nested FlagChecks return false for every accessor.
 */
package unnamed;

import java.util.Collection;

public interface DescriptorFlags extends hf1 {

    lu getOwner();

    Collection getArguments();

    boolean isInlineable();

    boolean isSuspendable();

    qe1 getReturnTypeRef();

    abstract class FlagChecks {
        public static boolean isDeprecated(DescriptorFlags accessor) {
            return false;
        }

        public static boolean isHidden(DescriptorFlags accessor) {
            return false;
        }
    }
}
