/*
 * On SDK 26 and above, reports an install reason as an int, read from the package installer's
 * session info for session id 0. Older platforms give UNSUPPORTED. A missing package manager,
 * installer or session gives UNAVAILABLE. The static initializer sets the string array that the
 * fallback path reads.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class InstallReasonSignal implements Signal {
    public static String[] guardStrings;
    public final PackageSignalProvider owner;

    public InstallReasonSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        if (Build.VERSION.SDK_INT < 26) {
            return this.owner.statusValue(SignalStatus.UNSUPPORTED);
        }
        // Each getter is called again rather than cached, and the checks short-circuit left to
        // right. getSessionInfo(0) therefore runs only when both the manager and the installer are
        // non-null. It returns null for an id with no session, which leads to the UNAVAILABLE
        // path.
        if (PackageSignalProvider.getPackageManager(this.owner) != null && PackageSignalProvider.getPackageManager(this.owner).getPackageInstaller() != null && PackageSignalProvider.getPackageManager(this.owner).getPackageInstaller().getSessionInfo(0) != null) {
            return this.owner.intValue(PackageSignalProvider.getPackageManager(this.owner).getPackageInstaller().getSessionInfo(0).getInstallReason());
        }
        if (guardStrings[2].charAt(27) != guardStrings[5].charAt(27)) {
            throw new RuntimeException();
        }
        guardStrings[3] = "g8NQpo0F7ND8Dud6m";
        guardStrings[4] = "hZiXgS9FT5vUjBDTm";
        return this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"2BB4WaFPi", "Ppp5J7MJlcSrC44EyMLriKptNK43OpAE", "GAKvKftb4whSTpLdZGmwcUR28dz29GJn", "U4rodEufE3PxuR12O", "4C5DgqNB6YokFavTy", "vha3jQyEZ4GIBsYpQjGUq0ew1M825RnM", "EQ3p7aO8lzcQZWnO2P9IwuVAjglPyWLk", "e16uQRhvr"};
    }

    static {
        initGuardStrings();
    }
}
