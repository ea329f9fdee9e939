/*
 * On SDK 26 and above, reports whether this app may request package installs, through
 * PackageManager.canRequestPackageInstalls. Older platforms give UNSUPPORTED, and a null package
 * manager gives UNAVAILABLE. The static initializer fills the string array that both later paths
 * read.
 */
package com.facebook.adx.redexgen.media;

import android.os.Build;

public final class UnknownSourcesSignal implements Signal {
    public static String[] guardStrings;
    public final PackageSignalProvider owner;

    public UnknownSourcesSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        if (Build.VERSION.SDK_INT < 26) {
            return this.owner.statusValue(SignalStatus.UNSUPPORTED);
        }
        if (PackageSignalProvider.getPackageManager(this.owner) == null) {
            if (guardStrings[6].charAt(31) != 'I') {
                guardStrings[7] = "UQ";
                guardStrings[1] = "pz";
                return this.owner.statusValue(SignalStatus.UNAVAILABLE);
            }
            throw new RuntimeException();
        }
        // The platform answer is captured into a local before the return path and then passed to
        // booleanValue unchanged.
        boolean unknownSources = PackageSignalProvider.getPackageManager(this.owner).canRequestPackageInstalls();
        if (guardStrings[6].charAt(31) != 'I') {
            guardStrings[4] = "oajV";
            guardStrings[3] = "LNpg";
            return this.owner.booleanValue(unknownSources);
        }
        throw new RuntimeException();
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"xnGY58SPKTQvUTuUOQGqzsGSrB8gmUGT", "Q6", "qSNkOupNFTYE094tIqGMw1e4jxrXNeJF", "dkBb", "kbp1", "0fsNOpc2u8OU7PdLSDyIbw09XOJ8fJwj", "hrKFGCIgOYuBUQbeVDOt2ONhdHAmAoOg", "dj"};
    }

    static {
        initGuardStrings();
    }
}
