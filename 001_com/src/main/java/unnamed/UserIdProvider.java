package unnamed;

import com.blankj.utilcode.util.AppUtils;

import java.util.UUID;

import t.sdk.tp.tool.PlayerDataHelper;

/**
 * Ids of the app's user for ads and analytics: a token made once per install and kept, and the
 * advertising id (gaid) with the user id it gives, set by DeviceInfo.requestGaid once known.
 */
public abstract class UserIdProvider {

    private static final String KEY_USER_TOKEN = "KEY_USER_TOKEN";

    public static String gaid;
    /**
     * The advertising id, or null while unknown. All zeros when the user limited ad tracking.
     */
    public static String userId;

    /**
     * Synchronized so that two first callers cannot make and store different tokens.
     */
    public static synchronized String getUserToken() {
        String token = PlayerDataHelper.inst().GetValue(KEY_USER_TOKEN, "");
        // A missing value and a stored "" both lead to a new token, which is then kept for this
        // install.
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            PlayerDataHelper.inst().SetValue(KEY_USER_TOKEN, token);
        }
        return token;
    }

    /**
     * The app's version code as text.
     */
    public static String getVersion() {
        // The version code, not the version name, e.g. "42".
        return String.valueOf(AppUtils.getAppVersionCode());
    }
}
