/*
 * Callbacks a player uses to report start, stop, state, volume, media, quality, progress, buffer
 * and error changes, and named events.
 */
package unnamed;

public interface PlayerListener {
  void onStart();

  void onStop();

  void onStateChanged(PlayerState state);

  void onVolumeChanged(float volume);

  void onMediaChanged(MediaItem item);

  void onQualityChanged(QualityLevel level);

  void onProgressChanged(float progress);

  void onErrorChanged(PlayerError error);

  void onBufferChanged(float completed);

  void onEvent(String event);
}
