package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t.securit.api.model.EmulatorCheckInfo;
import t.securit.api.model.WithString;
import t.sdk.tp.tool.PlayerDataHelper;

/**
 * Device risk checks of SecuritApi: root, developer options, VPN, emulator, virtual container,
 * changed advertising id, installed apps.
 */
public abstract class DeviceChecker {

    private static final String KEY_LAST_GAID = "KEY_LAST_GAID";

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    /**
     * True while a VPN interface (tun, ppp, pptp) is up.
     */
    public static boolean isVpnOpen() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // The interface name decides: an up tun, ppp or pptp interface of any app counts.
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            AdLogger.error("isVpnOpen: " + e.getMessage());
        }
        return false;
    }

    /**
     * True when developer options or USB debugging are on.
     */
    public static boolean isDevelopModeOpen(Context context) {
        // Either setting alone counts; a missing setting reads as 0, which means off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                || Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * True for a test-keys build or when an su binary is present.
     */
    public static boolean hasRoot() {
        // Build.TAGS can be null.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers EmulatorCheckInfo as JSON, with the first emulator sign of the build found.
     */
    public static void checkEmulator(WithString callback) {
        EmulatorCheckInfo info = new EmulatorCheckInfo();
        String reason = null;
        // Checks stop at the first match, in this order, so only one reason is reported.
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) {
            reason = "fingerprint:" + Build.FINGERPRINT;
        } else if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")) {
            reason = "model:" + Build.MODEL;
        } else if (Build.MANUFACTURER.contains("Genymotion")) {
            reason = "manufacturer:" + Build.MANUFACTURER;
        } else if ("goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)) {
            reason = "hardware:" + Build.HARDWARE;
        } else if (Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator")) {
            reason = "product:" + Build.PRODUCT;
        }
        if (reason != null) {
            info.isEmulator = true;
            info.reason = reason;
        }
        // Answers even when no sign is found, with EmulatorCheckInfo's defaults.
        callback.Call(GsonUtils.toJson(info));
    }

    /**
     * Package names of the installed apps.
     */
    public static List<String> getAppList(Context context) {
        List<String> list = new ArrayList<>();
        // The platform's package visibility rules decide which packages this returns.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }

    /**
     * Answers "true" when the app's data folder is not its own (/data/data/&lt;package&gt; or
     * /data/user/&lt;n&gt;/&lt;package&gt;), as when an app cloner or virtual space runs it.
     */
    public static void checkVirtual(WithString callback) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        String pkg = context.getPackageName();
        String dataDir = context.getApplicationInfo().dataDir;
        // Example: package p under user 10 gives /data/user/10/p and counts as its own.
        // Pattern.quote makes the dots in the name match only dots. A null dataDir counts as not
        // its own.
        boolean own = dataDir != null
                && (dataDir.equals("/data/data/" + pkg) || dataDir.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg)));
        callback.Call(String.valueOf(!own));
    }

    /**
     * Answers "true" when the advertising id differs from the one read last time, and keeps the
     * new one. The first read, or an id that cannot be read, answers "false".
     */
    public static void checkGaidChanged(Context context, WithString callback) {
        DeviceInfo.requestGaid(gaid -> {
            String last = PlayerDataHelper.inst().GetValue(KEY_LAST_GAID, "");
            // Both ids must be non-empty, so the first read, with nothing stored, and an
            // unreadable id both answer false.
            boolean changed = !gaid.isEmpty() && !last.isEmpty() && !gaid.equals(last);
            // An unreadable id never overwrites the stored one, so the next good read still
            // compares against the last good id.
            if (!gaid.isEmpty()) {
                PlayerDataHelper.inst().SetValue(KEY_LAST_GAID, gaid);
            }
            callback.Call(String.valueOf(changed));
        });
    }
}
