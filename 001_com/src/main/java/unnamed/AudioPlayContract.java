package unnamed;

/**
 * Marks the service that plays Quran audio.
 */
public interface AudioPlayContract {
}
