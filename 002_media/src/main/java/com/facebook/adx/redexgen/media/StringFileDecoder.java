/*
 * Decodes a file as text through MediaFileUtils.readString. Success is set exactly when a non-null
 * string comes back, and encode is a no-op.
 */
package com.facebook.adx.redexgen.media;

import java.io.File;

public final class StringFileDecoder implements FileCoder<String> {
  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final CoderResult<String> decode(final File file, final CoderListener resultListener) {
    final String data = MediaFileUtils.readString(file);
    // Failure is signalled only by the false flag and null value, and the listener is never
    // called.
    return new CoderResult<String>(data != null, data);
  }

  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final void encode(final File file, final CoderListener resultListener) {
  }
}
