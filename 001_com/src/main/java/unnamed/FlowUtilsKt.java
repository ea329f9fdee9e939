/*
 * Both methods pass the flow to FlowOperators.f with the fixed arguments false, 1 and null, and
 * return its result unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class FlowUtilsKt {
    @NotNull
    public static final Flow wrapFlow(@NotNull Flow flow) {
        return wrapFlowBuffered(flow);
    }

    @NotNull
    public static final Flow wrapFlowBuffered(@NotNull Flow flow) {
        return FlowOperators.f(flow, false, 1, null);
    }
}
