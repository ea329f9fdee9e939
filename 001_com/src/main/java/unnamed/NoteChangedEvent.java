package unnamed;

/**
 * Posted on EventBus after an aya note is saved or deleted, so the screens that show note marks
 * reload them.
 */
public class NoteChangedEvent {
}
