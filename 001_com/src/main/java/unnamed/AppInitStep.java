/*
 * Initialization step that calls Init on the AppDataMgr singleton, then invokes the callback with
 * Boolean.TRUE when one is given.
 */
package unnamed;

import android.content.Context;

import com.sort.smart.cleandab.data.AppDataMgr;

import tp.ai.utils.Callback.TpAction;

public class AppInitStep implements InitStep {
    @Override
    public void doStep(Context context, TpAction.Action1 callback) {
        AdLogger.log("AppInitStep doStep");
        AppDataMgr.GetSingletion().Init();
        if (callback != null) {
            callback.Invoke(Boolean.TRUE);
        }
    }
}
