/*
 * Reports whether the device's power save mode is on, through PowerManager.isPowerSaveMode, as a
 * boolean. SDK levels below 21 give UNSUPPORTED before the manager is checked, and a null manager
 * gives UNAVAILABLE.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class PowerSaveModeSignal implements Signal {
    public final HostSignalProvider host;

    public PowerSaveModeSignal(HostSignalProvider host) {
        this.host = host;
    }

    @Override
    public final SignalValue collectSignal() {
        if (Build.VERSION.SDK_INT < 21) {
            return this.host.statusValue(SignalStatus.UNSUPPORTED);
        }
        return HostSignalProvider.getPowerManager(this.host) != null ? this.host.booleanValue(HostSignalProvider.getPowerManager(this.host).isPowerSaveMode()) : this.host.statusValue(SignalStatus.UNAVAILABLE);
    }
}
