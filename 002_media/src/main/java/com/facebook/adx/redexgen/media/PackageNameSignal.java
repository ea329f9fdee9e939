/*
 * Reports the package name stored in the provider's PackageInfo as a string signal, falling back
 * to UNAVAILABLE when that info is null.
 */
package com.facebook.adx.redexgen.media;

public final class PackageNameSignal implements Signal {
    public final PackageSignalProvider owner;

    public PackageNameSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageInfo(this.owner) != null ? this.owner.stringValue(PackageSignalProvider.getPackageInfo(this.owner).packageName) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
