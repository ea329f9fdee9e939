/*
 * Holds one SessionSource and passes this session to each new controller and reader, which can
 * then reach the source through getSource. Each create call returns a new instance.
 */
package com.facebook.adx.redexgen.media;

public final class SourceSession implements Session {
  public final SessionSource source;

  public SourceSession(final SessionSource source) {
    this.source = source;
  }

  @Override // com.facebook.adx.redexgen.media.Session
  public final StateController createController() {
    return new SourceStateController(this);
  }

  public final SessionSource getSource() {
    return this.source;
  }

  @Override // com.facebook.adx.redexgen.media.Session
  public final SessionReader createReader() {
    return new SourceSessionReader(this);
  }
}
