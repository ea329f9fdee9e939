/*
 * Outcome states that buildPracticeSession can mark a practice session with.
 */
package unnamed;

public enum CompletionState {
    COMPLETE,
    DAY_COMPLETE,
    NORMAL,
    NORMAL_WILL_COMPLETE
}
