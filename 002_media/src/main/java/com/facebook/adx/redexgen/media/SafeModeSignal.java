/*
 * Reports whether the device booted into safe mode, through PackageManager.isSafeMode, or
 * UNAVAILABLE when the provider has no package manager.
 */
package com.facebook.adx.redexgen.media;

public final class SafeModeSignal implements Signal {
    public final PackageSignalProvider owner;

    public SafeModeSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageManager(this.owner) != null ? this.owner.booleanValue(PackageSignalProvider.getPackageManager(this.owner).isSafeMode()) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
