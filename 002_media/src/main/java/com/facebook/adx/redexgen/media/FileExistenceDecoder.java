/*
 * Decodes a file to itself when it exists, so the result only reports whether it is present.
 * encode does nothing.
 */
package com.facebook.adx.redexgen.media;

import java.io.File;

public final class FileExistenceDecoder implements FileCoder<File> {
  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final CoderResult<File> decode(final File file, final CoderListener resultListener) {
    if (file.exists()) {
      return new CoderResult<File>(true, file);
    }

    // A missing file gives a failed result with a null value, and the listener is never called.
    return new CoderResult<File>(false, null);
  }

  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final void encode(final File file, final CoderListener resultListener) {
  }
}
