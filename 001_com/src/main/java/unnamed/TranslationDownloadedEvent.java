package unnamed;

/**
 * Posted on EventBus when a translation downloaded from the translations list is installed.
 */
public class TranslationDownloadedEvent {
}
