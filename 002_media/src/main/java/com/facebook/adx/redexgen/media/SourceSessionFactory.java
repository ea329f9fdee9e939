package com.facebook.adx.redexgen.media;

/**
 * Wraps each source in a new SourceSession, with no caching or checks.
 */
public final class SourceSessionFactory extends SessionFactory {
  @Override // com.facebook.adx.redexgen.media.SessionFactory
  public final Session wrap(final SessionSource source) {
    return new SourceSession(source);
  }
}
