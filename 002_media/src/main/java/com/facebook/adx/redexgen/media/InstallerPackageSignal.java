/*
 * Reports the installer package name for this app's own package, looked up by the context's
 * package name. A null package manager gives UNAVAILABLE, while a null installer name is passed to
 * stringValue unchanged.
 */
package com.facebook.adx.redexgen.media;

public final class InstallerPackageSignal implements Signal {
    public final PackageSignalProvider owner;

    public InstallerPackageSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageManager(this.owner) != null ? this.owner.stringValue(PackageSignalProvider.getPackageManager(this.owner).getInstallerPackageName(PackageSignalProvider.getContext(this.owner).getPackageName())) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
