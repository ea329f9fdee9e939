package unnamed;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum CompletionState {
    NORMAL,
    NORMAL_WILL_COMPLETE,
    DAY_COMPLETE,
    COMPLETE
}
