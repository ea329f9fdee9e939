package unnamed;

/**
 * Posted on the EventBus when the quiz language setting changes; the quiz screen reloads its
 * questions.
 */
public class QuoraLanguageChangedEvent {
}
