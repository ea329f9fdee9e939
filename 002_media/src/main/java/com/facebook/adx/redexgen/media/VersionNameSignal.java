/*
 * Reports the versionName string from the provider's PackageInfo, or UNAVAILABLE when that info is
 * null. The static initializer fills the string array that the success path reads and writes.
 */
package com.facebook.adx.redexgen.media;

public final class VersionNameSignal implements Signal {
    public static String[] guardStrings;
    public final PackageSignalProvider owner;

    public VersionNameSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        if (PackageSignalProvider.getPackageInfo(this.owner) != null) {
            // versionName can be null when the manifest sets none, and it is passed to stringValue
            // unchanged.
            String versionName = PackageSignalProvider.getPackageInfo(this.owner).versionName;
            if (guardStrings[7].length() != 3) {
                throw new RuntimeException();
            }
            guardStrings[7] = "2w5";
            return this.owner.stringValue(versionName);
        }
        return this.owner.statusValue(SignalStatus.UNAVAILABLE);
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"RugiOdWnuQ6XykZSqa8C7rqJlbU8GqlA", "27Bicy6dPeDXsvAMpCI4phuXqFq0DUWc", "qXS3UgTnPN4VtAkDNkJAjMI3WQxowuyQ", "X6sSgI9bb2bXkks8QeccRFzHbd5APtoz", "irr4H3GyfEou6fKsTah1jxgLEP7thJ1r", "Tb", "rAVOrnkW8RnxkqeDOGQambvet6w5mExW", "8vF"};
    }

    static {
        initGuardStrings();
    }
}
