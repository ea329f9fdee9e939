/*
 * A MediaException subtype for codec failures, carrying a message and an optional cause.
 */
package com.facebook.adx.redexgen.media;

public final class CodecException extends MediaException {
  public CodecException(final String message) {
    super(message);
  }

  public CodecException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
