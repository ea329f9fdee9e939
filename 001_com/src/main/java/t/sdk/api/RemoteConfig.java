/*
 * Holds the remote configuration: app credentials, default splash, Tenjin key, security settings,
 * and ad data. Ad info is nested by ad type and then position, and fusing info is kept per ad
 * type.
 */
package t.sdk.api;

import java.util.Map;

import t.sdk.tp.logic.model.FusingInfo;
import t.securit.api.model.SecuritConfig;

public class RemoteConfig {
    public String AppID;
    public String AppKey;
    public DefaultSplash SplashInfo;
    public String TenjinKey;
    public SecuritConfig securitConfig;
    public Map<String, Map<String, RemoteInfo>> RemoteInfos;

    /**
     * Logging is on unless the config turns it off.
     */
    public boolean enableLog=true;
    public Map<String, FusingInfo> FusingInfos;

    public float admob_nativeint_blankclickrate=100.0f;//admob插页native盲区点击率

    public String mediation_discount;

    /**
     * Returns null when the map is absent or has no entry for the type.
     */
    public FusingInfo GetFusingInfo(String adType) {
        if (FusingInfos != null && FusingInfos.containsKey(adType)) {
            return FusingInfos.get(adType);
        }
        return null;
    }

    /**
     * Looks up by ad type, then by position. It returns null if either key is missing, but
     * RemoteInfos itself must be non-null.
     */
    public RemoteInfo GetInfo(String adtype, String posid) {
        RemoteInfo remoteInfo = null;
        if (RemoteInfos.containsKey(adtype)) {
            Map<String, RemoteInfo> positions = RemoteInfos.get(adtype);
            if (positions.containsKey(posid)) {
                remoteInfo = positions.get(posid);
            }
        }
        return remoteInfo;
    }
}
