/*
 * Lists the names of the activities the owning provider found, in array order, capped by a limit
 * from the provider's settings; a null activity array gives UNAVAILABLE.
 */
package com.facebook.adx.redexgen.media;

import java.util.ArrayList;
import java.util.List;

public final class ActivityNamesSignal implements Signal {
    public final PackageSignalProvider owner;

    public ActivityNamesSignal(PackageSignalProvider provider) {
        this.owner = provider;
    }

    @Override
    public final SignalValue collectSignal() {
        if (PackageSignalProvider.getActivities(this.owner) == null) {
            return this.owner.statusValue(SignalStatus.UNAVAILABLE);
        }
        List<String> activityNames = new ArrayList<>();
        // The cap is the smaller of the array length and the settings' permission limit, so 12
        // activities with a limit of 5 yield the first 5, and a limit of zero or below yields an
        // empty list.
        int permCount = Math.min(PackageSignalProvider.getActivities(this.owner).length, PackageSignalProvider.getSettings(this.owner).getPermissionLimit());
        for (int i = 0; i < permCount; i++) {
            activityNames.add(PackageSignalProvider.getActivities(this.owner)[i].name);
        }
        return this.owner.listValue(activityNames);
    }
}
