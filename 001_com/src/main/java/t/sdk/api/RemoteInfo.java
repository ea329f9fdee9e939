package t.sdk.api;

import java.util.ArrayList;

import t.sdk.tp.logic.model.AdGroupInfo;

/**
 * Remote config of one ad position: its ad groups (a price waterfall) and the time a group may
 * take to load.
 */
public class RemoteInfo {
    /**
     * Starts empty, so a config whose JSON omits it gives an empty list, not null.
     */
    public ArrayList<AdGroupInfo> adGroupKeys = new ArrayList<>();

    /**
     * Milliseconds; 0 keeps the group's own default.
     */
    public int LoadTimeout;
}
