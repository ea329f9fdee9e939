/*
 * Runs the checks as a chain: root and developer mode at once, then the emulator check and then
 * the virtual-environment check, both answering through callbacks. The first risk found skips
 * every later check and goes straight to the callback.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;

import t.securit.api.model.EmulatorCheckInfo;
import t.securit.api.model.SecuritConfig;
import t.securit.api.model.WithBool;

/**
 * Runs the risk checks that the config turns on and answers true when any of them finds a risk.
 */
public abstract class RiskChecker {

    public static void check(Context context, WithBool callback, SecuritConfig config) {
        boolean risk = (config.CheckRoot && DeviceChecker.hasRoot())
                || (config.CheckDebug && DeviceChecker.isDevelopModeOpen(context));
        if (risk || !config.CheckEmulator) {
            checkVirtual(callback, config, risk);
            return;
        }
        DeviceChecker.checkEmulator(emuData -> {
            EmulatorCheckInfo info = GsonUtils.fromJson(emuData, EmulatorCheckInfo.class);
            // A false emulator answer still goes on to the virtual check when the config enables
            // it.
            checkVirtual(callback, config, info.isEmulator);
        });
    }

    private static void checkVirtual(WithBool callback, SecuritConfig config, boolean risk) {
        if (risk || !config.CheckVirtual) {
            if (callback != null) {
                callback.Call(risk);
            }
            return;
        }
        DeviceChecker.checkVirtual(vmData -> {
            if (callback != null) {
                // Boolean.parseBoolean counts any text other than "true" (ignoring case) as no
                // risk.
                callback.Call(Boolean.parseBoolean(vmData));
            }
        });
    }
}
