/*
 * Reports how many permissions the app's manifest requests, that is, the length of the provider's
 * requestedPermissions array, or UNAVAILABLE when that array is null.
 */
package com.facebook.adx.redexgen.media;

public final class PermissionCountSignal implements Signal {
    public final PackageSignalProvider owner;

    public PermissionCountSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getRequestedPermissions(this.owner) != null ? this.owner.intValue(PackageSignalProvider.getRequestedPermissions(this.owner).length) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
