/*
 * Reports whether the device is in idle mode, through the host's PowerManager, as a boolean. Below
 * SDK 23 it returns UNSUPPORTED before looking at the manager, and a null manager gives
 * UNAVAILABLE.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class DeviceIdleModeSignal implements Signal {
    public final HostSignalProvider host;

    public DeviceIdleModeSignal(HostSignalProvider host) {
        this.host = host;
    }

    @Override
    public final SignalValue collectSignal() {
        if (Build.VERSION.SDK_INT < 23) {
            return this.host.statusValue(SignalStatus.UNSUPPORTED);
        }
        return HostSignalProvider.getPowerManager(this.host) != null ? this.host.booleanValue(HostSignalProvider.getPowerManager(this.host).isDeviceIdleMode()) : this.host.statusValue(SignalStatus.UNAVAILABLE);
    }
}
