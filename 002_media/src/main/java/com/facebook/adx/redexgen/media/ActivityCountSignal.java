/*
 * Reports how many activities the owning provider found for this app as an int signal, or an
 * UNAVAILABLE status when that activity array is null.
 */
package com.facebook.adx.redexgen.media;

public final class ActivityCountSignal implements Signal {
    public final PackageSignalProvider owner;

    public ActivityCountSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getActivities(this.owner) != null ? this.owner.intValue(PackageSignalProvider.getActivities(this.owner).length) : this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }
}
