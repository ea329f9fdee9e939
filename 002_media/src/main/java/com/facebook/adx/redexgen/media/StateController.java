/*
 * Declares the control surface for a session: playback commands, queue moves, lifecycle steps and
 * boolean state setters. It builds on the read access inherited from SessionReader.
 * SourceSession.createController returns a SourceStateController as this type.
 */
package com.facebook.adx.redexgen.media;

public interface StateController extends SessionReader {
  void next();
  
  void pause();
  
  void play();
  
  void previous();
  
  void rewind();
  
  void reset();

  void prepare();

  void release();

  void setTrackState(final boolean active, final int index);

  void setPrepared(final boolean prepared);

  void setEnabled(final boolean enabled);

  void setVisible(final boolean visible);

  void skip();

  void setBuffering(final boolean buffering);

  void refresh();

  void clearQueue();

  void setSelected(final boolean selected);

  void setFullscreen(final boolean fullscreen);

  void setLooping(final boolean looping);

  void setMuted(final boolean muted);

  void finish();

  void stop();
}
