package tp.ai.red.event;

import com.blankj.utilcode.util.GsonUtils;

import tp.ai.utils.ManagedInstance;

import unnamed.InstallSourceData;
import unnamed.InstallSourceHelper;

/**
 * Decides per-user strategies from where the app was installed.
 */
public class StrategyManager extends ManagedInstance {

    /**
     * The Play Store's package name, compared with the installer package.
     */
    private static final String GOOGLE_PLAY = "com.android.vending";

    public static StrategyManager inst() {
        return getInstance(StrategyManager.class);
    }

    /**
     * True when Google Play installed the app.
     */
    public boolean isGpUser() {
        // Parsed on each call. Missing data, or any other installer, gives false.
        InstallSourceData data = GsonUtils.fromJson(InstallSourceHelper.getInstallSourceJson(), InstallSourceData.class);
        return data != null && GOOGLE_PLAY.equals(data.installingPackageName);
    }
}
