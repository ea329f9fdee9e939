package t.sdk.tp.logic.model;

/**
 * Fusing limits of one ad type or group: the normal ones, and the stricter crazy ones used once
 * the user has clicked the group's ads normal.MaxClickCount times.
 */
public class FusingInfo {
    /**
     * Neither limit has a default; either may be null when the JSON omits it.
     */
    public FusingConfig normal;
    public FusingConfig crazy;
}
