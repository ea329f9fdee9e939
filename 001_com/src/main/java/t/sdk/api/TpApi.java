/*
 * Static entry point for the ad SDK; it holds no state of its own. Each call logs and forwards.
 * Setup, custom map, integration checks and resume/pause go to AdSdkLifecycle. Load, readiness,
 * show, close, listeners and prices go to AdLogicManager. The discount rate goes to TenjinSDK, and
 * price comparison goes to PriceComparator.
 */
package t.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;

import t.sdk.tp.ad.InitListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.logic.model.AdLibType;

import unnamed.AdLogger;
import unnamed.AdLogicManager;
import unnamed.AdSdkLifecycle;
import unnamed.PriceComparator;

public class TpApi {
    //Sdk初始化
    public static void Init(Context context, InitListener listener,String customconfig,String userid) {
        AdLogger.i("TpApi Init: customConfig:" + customconfig +"userId:"+userid);
        AdSdkLifecycle.init(context,listener,customconfig,userid);
    }

    public static void initCustomMap(String customMap){
        AdLogger.i("TpApi initCustomMap :" + customMap );
        AdSdkLifecycle.initCustomMap(customMap);
    }

    /**
     * 检查指定类型广告是否已接入SDK
     */
    public static boolean HasSupportAdType(String adType){
        return AdLogicManager.getInstance().contains(adType);
    }


    public static void Load(Activity activity, String adtype, String posid) {
        // Without a container, the load passes a null ViewGroup.
        Load(activity,adtype,posid,null);
    }


    public static void Load(Activity activity, String adtype, String posid,
                            ViewGroup viewGroup
    ) {
        AdLogger.i("TpApi Load " + adtype + ":" + posid);
        AdLogicManager.getInstance().load(activity, adtype, posid, viewGroup);
    }

    /**
     * 判断广告是否可用
     */
    public static boolean IsAvaiable(String adtype) {
        AdLogger.i("TpApi IsAvaiable:" + adtype);
        return AdLogicManager.getInstance().isAdReady(adtype);
    }

    public static void Show(Activity activity, String adtype) {
        // Without a container, the show passes a null ViewGroup.
        Show(activity, adtype,null);
    }

    public static void Show(Activity activity, String adtype,ViewGroup viewGroup) {
        AdLogger.i("TpApi Show:" + adtype);
        AdLogicManager.getInstance().show(activity, adtype,viewGroup);
    }

    public static void Close(Activity activity,String adtype ) {
        AdLogger.i("TpApi Close:" + adtype);
        AdLogicManager.getInstance().close(activity,adtype);
    }

    //管理集成sdk接入信息及环境检测
    public static void IntegrationChecking(String adType){
        // AdLibType.valueOf needs an exact, case-sensitive constant name and throws
        // IllegalArgumentException for any other string.
        AdSdkLifecycle.integrationChecking(AdLibType.valueOf(adType));
    }

    //管理集成sdk生命周期
    public static void OnResume() {
        AdSdkLifecycle.onResume();
    }

    public static void OnPause() {
        AdSdkLifecycle.onPause();
    }


    public static void SetAdListener(String adtype, ITpAdListener tpAdListener) {
        AdLogger.i("TpApi SetAdListener " + adtype + ":" + tpAdListener);
        AdLogicManager.getInstance().setListener(adtype, tpAdListener);
    }


    public static void SetLogEnable(boolean enable) {
        // Sets the logger's static flag directly, so it takes effect for every later AdLogger
        // call.
        AdLogger.enabled = enable;
    }

    public static void SetDiscountRate(double rate) {
        // The rate multiplies every revenue that TenjinSDK.trackAdImpression reports.
        TenjinSDK.setDiscountRate(rate);
    }

    public static void LogGroupInfo(String adtype) {
        // Despite the name, this asks the manager to reload the given type.
        AdLogicManager.getInstance().reload(adtype);
    }

    //管理广告信息
    public static String GetPrice(String adtype) {
        AdLogger.i("TpApi GetPrice:" + adtype);

        PriceInfo priceInfo=AdLogicManager.getInstance().getPrice(adtype);
        // Returns the PriceInfo as JSON with "key" and "price" fields, or an empty string when the
        // manager has no price.
        return priceInfo != null?GsonUtils.toJson(priceInfo):"";
    }



    //管理广告信息
    public static String ComparePrice(String... priceinfo) {
        // The varargs array is handed on unchanged.
        return PriceComparator.compare(priceinfo);
    }


}
