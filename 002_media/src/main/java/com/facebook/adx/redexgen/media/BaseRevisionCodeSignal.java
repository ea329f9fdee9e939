/*
 * Reports the package's base revision code as an int, or UNAVAILABLE when package info is missing
 * or the SDK level is below 22; both cases return the same status.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class BaseRevisionCodeSignal implements Signal {
    public final PackageSignalProvider owner;

    public BaseRevisionCodeSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        return PackageSignalProvider.getPackageInfo(this.owner) == null || Build.VERSION.SDK_INT < 22 ? this.owner.statusValue(SignalStatus.UNAVAILABLE) : this.owner.intValue(PackageSignalProvider.getPackageInfo(this.owner).baseRevisionCode);
    }
}
