package unnamed;

/**
 * Posted on the EventBus after the Quran translation was switched or installed, so texts that show
 * a translation reload it.
 */
public class TranslationChangedEvent {
}
