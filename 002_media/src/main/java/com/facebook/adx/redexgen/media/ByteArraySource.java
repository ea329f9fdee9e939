/*
 * Serves a fixed byte array as a DataSource, with reads going through a stream that is rebuilt on
 * each seek. seek must run before read, because stream is only created there.
 */
package com.facebook.adx.redexgen.media;

import java.io.ByteArrayInputStream;

public final class ByteArraySource implements DataSource {
  public final byte[] data;
  public ByteArrayInputStream stream;

  public ByteArraySource(final byte[] data) {
    this.data = data;
  }

  @Override // com.facebook.adx.redexgen.media.DataSource
  public final void close() throws DataException {
  }

  @Override // com.facebook.adx.redexgen.media.DataSource
  public final int length() throws DataException {
    // Always the full array length, whatever the read position.
    return this.data.length;
  }

  @Override // com.facebook.adx.redexgen.media.DataSource
  public final int read(final byte[] buffer) throws DataException {
    // Returns -1 once the array is used up, as ByteArrayInputStream does.
    return this.stream.read(buffer, 0, buffer.length);
  }

  @Override // com.facebook.adx.redexgen.media.DataSource
  public final void seek(final int offset) throws DataException {
    this.stream = new ByteArrayInputStream(this.data);
    // An offset past the end skips only the bytes that remain, so the next read returns -1.
    this.stream.skip(offset);
  }
}
