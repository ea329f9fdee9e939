/*
 * Thin wrapper over the static t.sdk.api.TpApi calls that passes each AdPlacement by its name()
 * string. Init must come first, because it stores the context that Close later reuses. Close, Load
 * and Show check the thread first. Off the main thread they repost themselves to the UI thread and
 * return at once, so the SDK call happens later and the caller cannot rely on it having run.
 */
package tp.ai.red.ad.tpsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;

import t.sdk.api.ITpAdListener;

import tp.ai.red.ad.model.CustomData;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ManagedInstance;

import unnamed.AdLogger;
import unnamed.AdPlacement;

public class TpApi extends ManagedInstance {
    /**
     * Set by Init and read by Close, which casts it to Activity, so Init must receive an Activity
     * for Close to work.
     */
    private Context mContext;

    //region main
    public static TpApi GetSingleton() {

        return ManagedInstance.getInstance(TpApi.class);
    }

    public void Close(AdPlacement placement) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> {
                this.Close(placement);
            });
            return;
        }

        AdLogger.log("Call Close:" + placement);
        t.sdk.api.TpApi.Close((Activity) mContext, placement.name());
    }

    public String GetPrice(AdPlacement placement) {
        // Returns whatever price string the SDK holds for the placement name.
        return t.sdk.api.TpApi.GetPrice(placement.name());
    }

    public void Init(Context context, TpAction.Action1<Boolean> callback, String appName) {
        // Delegates to the four-argument form, supplying an empty adKeys string.
        Init(context, callback, appName, "");
    }

    public void Init(Context context, TpAction.Action1<Boolean> callback, String appName, String adKeys) {
        mContext = context;
        t.sdk.api.TpApi.Init(
                mContext,
                b -> {
                    // A null callback is allowed; the SDK result is then dropped.
                    if (callback != null) {
                        callback.Invoke(b);
                    }
                },
                appName,
                adKeys
        );
    }

    // 集成检测
    public void IntegrationChecking(String placementId) {
        t.sdk.api.TpApi.IntegrationChecking(placementId);
    }

    public boolean IsAvaiable(AdPlacement adPlacement) {
        return t.sdk.api.TpApi.IsAvaiable(adPlacement.name());
    }

    public void Load(Activity context, AdPlacement adPlacement, CustomData customData, ViewGroup vparent) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> {
                this.Load(context, adPlacement, customData, vparent);
            });
            return;
        }

        AdLogger.log("Call Load:" + adPlacement);
        // CustomData is sent to the SDK as a JSON string built by Gson.
        String strJson = GsonUtils.toJson(customData);
        t.sdk.api.TpApi.Load(context, adPlacement.name(), strJson, vparent);
    }

    public void SetAdListener(AdPlacement placement, ITpAdListener impl) {
        t.sdk.api.TpApi.SetAdListener(placement.name(), impl);
    }

    public void SetLogEnable(boolean isDebug) {
        t.sdk.api.TpApi.SetLogEnable(isDebug);
    }

    public void Show(Activity context, AdPlacement placement, ViewGroup vparent) {

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> {
                this.Show(context, placement, vparent);
            });
            return;
        }
        AdLogger.log("Call Show:" + placement);
        t.sdk.api.TpApi.Show(context, placement.name(), vparent);
    }

    //价格自定义映射表
    public void initCustomMap(Map<String, String> map) {
        // The map reaches the SDK as a JSON object string built by Gson.
        t.sdk.api.TpApi.initCustomMap(GsonUtils.toJson(map));
    }

    //endregion
}
