/*
 * Reports the package's version code: as a long from getLongVersionCode on SDK 28 and above, and
 * otherwise as the int versionCode field. Null package info gives UNAVAILABLE. The static
 * initializer sets the string array read on the older-platform path.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class VersionCodeSignal implements Signal {
    public static String[] guardStrings;
    public final PackageSignalProvider owner;

    public VersionCodeSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        if (PackageSignalProvider.getPackageInfo(this.owner) != null) {
            // getLongVersionCode exists only from SDK 28 and packs the major version into the high
            // 32 bits, so the long can differ from the int field. The two branches also produce
            // different value types.
            if (Build.VERSION.SDK_INT >= 28) {
                return this.owner.longValue(PackageSignalProvider.getPackageInfo(this.owner).getLongVersionCode());
            }
            int versionCode = PackageSignalProvider.getPackageInfo(this.owner).versionCode;
            if (guardStrings[0].charAt(2) != 'I') {
                throw new RuntimeException();
            }
            guardStrings[7] = "8gELYHm4kZvYwNGsg6RJTqIBY";
            return this.owner.intValue(versionCode);
        }
        return this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"tKI6D8qUdCVVJcV7rLEf7lxOwTClNvxY", "j1gwUMzBz6MuXEu6MO3D", "cRLSOVbubd5oIrVnAy4PJKjjqu34jka9", "RYLGGUlP6p2S2CB4q8SHtBiFcneSK20p", "h0i", "Dogi4KxEgFhZ1pgWlb", "YJq7oGdyIApp6StMBEbEWqSNEtAtz6B2", "tgMh8h7XBPbEXkmY"};
    }

    static {
        initGuardStrings();
    }
}
