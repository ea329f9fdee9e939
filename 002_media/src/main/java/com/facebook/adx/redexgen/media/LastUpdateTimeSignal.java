/*
 * Reports the package's last update time, the long from PackageInfo.lastUpdateTime, or UNAVAILABLE
 * when the provider could not load package info.
 */
package com.facebook.adx.redexgen.media;

public final class LastUpdateTimeSignal implements Signal {
    public final PackageSignalProvider owner;

    public LastUpdateTimeSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageInfo(this.owner) != null ? this.owner.longValue(PackageSignalProvider.getPackageInfo(this.owner).lastUpdateTime) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
