package unnamed;

import android.content.Context;

import tp.ai.utils.Callback.TpAction;

/**
 * One step of the app's start; the callback hears whether it succeeded.
 */
public interface InitStep {
    /**
     * The result comes through the callback and not a return value, so a step may finish after
     * doStep returns.
     */
    void doStep(Context context, TpAction.Action1 callback);
}
