/*
 * Collects where the app was installed from into an InstallSourceData and returns it as JSON. It
 * uses whichever package-manager call the device's Android version provides.
 */
package unnamed;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Reads the app's install source from the package manager.
 */
public abstract class InstallSourceHelper {

    /**
     * InstallSourceData as JSON. Before Android 11 only the installing package is known (Android
     * 13 adds packageSource).
     */
    public static String getInstallSourceJson() {
        Context context = Utils.getApp();
        PackageManager pm = context.getPackageManager();
        InstallSourceData data = new InstallSourceData();
        try {
            // Android 11 (R) and later give the full InstallSourceInfo; older versions only have
            // the installer package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo info = pm.getInstallSourceInfo(context.getPackageName());
                data.initiatingPackageName = info.getInitiatingPackageName();
                data.installingPackageName = info.getInstallingPackageName();
                data.originatingPackageName = info.getOriginatingPackageName();
                // getPackageSource exists only from Android 13, so on older versions packageSource
                // stays at its default of 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.packageSource = info.getPackageSource();
                }
            } else {
                data.installingPackageName = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only logged; whatever fields are still unset stay null or 0, and the
            // JSON is returned anyway.
            AdLogger.error("InstallSource: " + e.getMessage());
        }
        return GsonUtils.toJson(data);
    }
}
