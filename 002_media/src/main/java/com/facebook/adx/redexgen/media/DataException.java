/*
 * A non-final MediaException that BitmapFileCoder throws and reports to listeners.
 */
package com.facebook.adx.redexgen.media;

public class DataException extends MediaException {
  public DataException(final String message) {
    super(message);
  }

  public DataException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
