/*
 * Static entry points over DeviceChecker, RiskChecker, ReferrerHelper and the telephony service.
 * CheckEnv reads the root, developer-mode and VPN flags directly, then runs the GAID-change,
 * emulator and virtual-environment checks in sequence, starting each one inside the previous one's
 * callback. Each step fills the same CheckEnvResult, which reaches the caller as JSON at the end.
 * CheckRootOrScript builds a SecuritConfig and hands the work to RiskChecker. The operator helpers
 * return "" when no TelephonyManager is available.
 */
package t.securit.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import t.securit.api.model.CheckEnvResult;
import t.securit.api.model.EmulatorCheckInfo;
import t.securit.api.model.SecuritConfig;
import t.securit.api.model.WithBool;
import t.securit.api.model.WithString;

import unnamed.DeviceChecker;
import unnamed.ReferrerHelper;
import unnamed.RiskChecker;

/**
 * 对外Api接口
 */
public class SecuritApi {
    // region 安全check

    /**
     * 去检查这个环境是不是安全的
     *
     * @param context 上下文
     * @param sc      检查结果回调
     */
    public static void CheckEnv(Context context, WithString sc) {
        // The nested callbacks capture envResult, so every step writes to this one object. If any
        // step never calls back, sc is never called.
        CheckEnvResult envResult = new CheckEnvResult();
        envResult.IsRooted = HasRoot();
        envResult.isOpenDebug = IsOpenDevelopMode(context);
        envResult.IsVpnOpen = DeviceChecker.isVpnOpen();
        IsGaidChanged(context, new WithString() {
            @Override
            public void Call(String chanChange) {
                // parseBoolean is true only for "true" in any letter case; "1", "yes" or null all
                // give false.
                envResult.IsGaidChanged = Boolean.parseBoolean(chanChange);
                IsRunOnEmulator(new WithString() {
                    @Override
                    public void Call(String emuData) {
                        // emuData has to be JSON that maps to EmulatorCheckInfo, supplying the
                        // isEmulator flag and the reason text copied below.
                        EmulatorCheckInfo emulatorCheckInfo = GsonUtils.fromJson(emuData, EmulatorCheckInfo.class);
                        envResult.IsRunEmu = emulatorCheckInfo.isEmulator;
                        envResult.EmuCheckReason = emulatorCheckInfo.reason;
                        IsRunOnVirtual(new WithString() {
                            @Override
                            public void Call(String vmData) {
                                envResult.IsRunVirtual = Boolean.parseBoolean(vmData);
                                // The CheckEnvResult field names become the JSON keys the caller
                                // receives, e.g. "IsRooted" and "isOpenDebug".
                                String dataJson = new Gson().toJson(envResult);
                                StringBuilder sb = new StringBuilder();
                                sb.append("CheckEnv: \n").append(dataJson);
                                // A null sc is allowed: every check still runs, and the result is
                                // dropped.
                                if (sc != null) {
                                    sc.Call(dataJson);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 检查Root及脚本等风险环境
     *
     * @param context 上下文
     * @param sc      结果回调
     * @param config  一些开关配置
     */
    public static void CheckRootOrScript(Context context, WithBool sc, String config) {
        // Any exception thrown here, while reading or parsing the config or inside
        // RiskChecker.check, is reported to sc as false.
        try {
            SecuritConfig cfg;
            // blankj StringUtils.isEmpty is true for null or "", and either case falls back to the
            // bundled asset securityConfig.json.
            if (StringUtils.isEmpty(config))
                cfg = GsonUtils.fromJson(ResourceUtils.readAssets2String("securityConfig.json"), SecuritConfig.class);
            else
                cfg = GsonUtils.fromJson(config, SecuritConfig.class);

            RiskChecker.check(context, sc, cfg);
        } catch (Exception e) {
            if (sc != null) sc.Call(false);
        }
    }

    // endregion

    // region IO 接口

    /**
     * 检测是否打开开发者模式
     *
     * @return 是否打开了开发者模式
     */
    public static boolean IsOpenDevelopMode(Context context) {
        return DeviceChecker.isDevelopModeOpen(context);
    }

    /**
     * 检测是否root过
     *
     * @return 是否被检查出Root过
     */
    public static boolean HasRoot() {
        return DeviceChecker.hasRoot();
    }

    /**
     * 检测该设备是不是模拟器
     *
     * @param cb 结果
     */
    public static void IsRunOnEmulator(WithString cb) {
        DeviceChecker.checkEmulator(cb);
    }

    /**
     * 获取当前设备上安装的应用列表
     *
     * @return 应用列表的Json
     */
    public static String GetAppList(Context context) {
        // The package-name list is serialized as a JSON array string, e.g. ["a.b","c.d"].
        List<String> appList = DeviceChecker.getAppList(context);
        return GsonUtils.toJson(appList);
    }

    /**
     * 检测该设备是不是在虚拟环境里运行
     *
     * @param cb true or false
     */
    public static void IsRunOnVirtual(WithString cb) {
        DeviceChecker.checkVirtual(cb);
    }

    /**
     * Gaid 改变
     * @param cb True Or False
     */
    public static void IsGaidChanged(Context context, WithString cb) {
        DeviceChecker.checkGaidChanged(context, cb);
    }
    // endregion

    // region Tool

    /**
     * 获取referrerUrl
     *
     * @param ctx 上下文
     * @param cb  回调
     */
    public static void GetReferrerUrl(Context ctx, WithString cb) {
        ReferrerHelper.fetchReferrer(ctx, cb);
    }

    /**
     * 获取当前手机注册的运营商代码
     *
     * @return mcc + mnc
     */
    public static String getNetworkOperator(Context ctx) {
        // getSystemService can return null; in that case the method returns "" instead of
        // throwing. The operator value is the MCC followed by the MNC, so MCC 310 with MNC 260
        // gives "310260".
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String res = "";
        if (null != telephonyManager) {
            res = telephonyManager.getNetworkOperator();
        }
        return res;
    }

    /**
     * 获取当前手机注册的运营商名称
     *
     * @return gsm operator
     */
    public static String getNetworkOperatorName(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String res = "";
        if (null != telephonyManager) {
            res = telephonyManager.getNetworkOperatorName();
        }
        return res;
    }

    /**
     * 获取当前注册网络的国家代码
     *
     * @return country iso
     */
    public static String getNetwrokCountryCode(Context ctx) {
        // Android returns the network's ISO country code in lower case, e.g. "cn", while
        // getPhoneCountry below takes the country from the app locale.
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String res = "";
        if (null != telephonyManager) {
            res = telephonyManager.getNetworkCountryIso();
        }
        return res;
    }

    /**
     * get phone country code
     *
     * @return country code, e.g. CN
     */
    public static String getPhoneCountry(Context ctx) {
        try {
            // This comes from the resource configuration's locale, not from the SIM or the
            // network, so it follows the user's language settings. Any exception gives "".
            String language = ctx.getResources().getConfiguration().locale.getCountry();
            return language;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * get sim opeerator
     *
     * @return mcc + mnc
     */
    public static String getSimOperator(Context ctx) {
        // This reports the SIM issuer, while getNetworkOperator reports the network currently in
        // use, so the two differ while roaming.
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String res = "";
        if (null != telephonyManager) {
            res = telephonyManager.getSimOperator();
        }
        return res;
    }

    /**
     * get sim operator name
     */
    public static String getSimOperatorName(Context ctx) {
        // As with the other telephony helpers, a missing TelephonyManager gives "".
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String res = "";
        if (null != telephonyManager) {
            res = telephonyManager.getSimOperatorName();
        }
        return res;
    }

    // endregion
}
