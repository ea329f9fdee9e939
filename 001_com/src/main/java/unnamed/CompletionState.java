package unnamed;

public enum CompletionState {
    COMPLETE,
    DAY_COMPLETE,
    NORMAL,
    NORMAL_WILL_COMPLETE
}
