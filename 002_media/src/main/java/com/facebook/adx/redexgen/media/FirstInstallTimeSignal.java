/*
 * Reports the package's first install time, the long millisecond value from
 * PackageInfo.firstInstallTime, or UNAVAILABLE when the provider holds no package info.
 */
package com.facebook.adx.redexgen.media;

public final class FirstInstallTimeSignal implements Signal {
    public final PackageSignalProvider owner;

    public FirstInstallTimeSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageInfo(this.owner) != null ? this.owner.longValue(PackageSignalProvider.getPackageInfo(this.owner).firstInstallTime) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
