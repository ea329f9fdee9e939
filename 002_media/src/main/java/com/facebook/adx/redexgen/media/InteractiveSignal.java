/*
 * Reports the host's interactive state as a boolean, read through the host's helper, or
 * UNAVAILABLE when the host has no PowerManager or the SDK is below 7.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class InteractiveSignal implements Signal {
    public final HostSignalProvider host;

    public InteractiveSignal(HostSignalProvider host) {
        this.host = host;
    }

    @Override
    public final SignalValue collectSignal() {
        return HostSignalProvider.getPowerManager(this.host) == null || Build.VERSION.SDK_INT < 7 ? this.host.statusValue(SignalStatus.UNAVAILABLE) : this.host.booleanValue(HostSignalProvider.isInteractive(this.host));
    }
}
