/*
 * Reads an image file into a size-limited Bitmap and can rewrite the same file in place as PNG,
 * both going through MediaFileUtils.decodeBitmap with this coder's size and resize settings.
 * decode returns a CoderResult, while encode throws DataException. Both report errors to the
 * CoderListener. Separate flags switch decoding and writing on or off. Message and suffix strings
 * come from a static byte table that is filled when the class loads.
 */
package com.facebook.adx.redexgen.media;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class BitmapFileCoder implements FileCoder<Bitmap> {
  /**
   * Shared by every call to decryptString, which copies slices out of it. It is set in the static
   * initializer, so it is in place before any instance method runs.
   */
  public static byte[] encodedStrings;
  public final String tag;
  public final int maxHeight;
  public final int maxWidth;
  /**
   * Passed with maxWidth and maxHeight to MediaFileUtils.decodeBitmap in both decode and encode.
   */
  public final boolean allowResize;
  /**
   * When false, encode returns at once and leaves the file untouched.
   */
  public final boolean writeEnabled;
  /**
   * When false, decode reports success with a null bitmap and does not read the file.
   */
  public final boolean enabled;

  static {
    initStringTable();
  }

  /**
   * Builds a failed result with no bitmap; the error may be null, as on the null-bitmap path in
   * decode.
   */
  public static CoderResult<Bitmap> errorResult(final Throwable error) {
    return new CoderResult<Bitmap>(false, null, error);
  }

  public BitmapFileCoder(final int maxWidth, final int maxHeight, final boolean allowResize, final boolean writeEnabled, final boolean enabled) {
    this.tag = BitmapFileCoder.class.getSimpleName();
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.allowResize = allowResize;
    this.writeEnabled = writeEnabled;
    this.enabled = enabled;
  }

  @SuppressLint({ "CatchGeneralException" })
  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final CoderResult<Bitmap> decode(final File file, final CoderListener resultListener) {
    if (!this.enabled) {
      return new CoderResult<Bitmap>(true, null);
    }

    try {
      final Bitmap bitmap = MediaFileUtils.decodeBitmap(file.getCanonicalPath(), this.maxWidth, this.maxHeight, this.allowResize);

      // A null bitmap with no exception is reported to the listener, but the result carries no
      // throwable and the file is kept.
      if (bitmap == null) {
        final DataException exception = new DataException(decryptString(4, 14, 118));
        resultListener.onDecodeError(exception);
        return BitmapFileCoder.errorResult(null);
      }

      return new CoderResult<Bitmap>(true, bitmap);
    } catch (Throwable ex) {
      // Any exception from decoding deletes the file before the listener hears of it, so a later
      // decode of the same path finds nothing.
      file.delete();
      resultListener.onDecodeError(ex);
      return BitmapFileCoder.errorResult(ex);
    }
  }

  @SuppressLint("CatchGeneralException")
  @Override // com.facebook.adx.redexgen.media.FileCoder
  public final void encode(final File file, final CoderListener resultListener) throws DataException {
    if (!this.writeEnabled) {
      return;
    }

    try {
      final Bitmap bitmap = MediaFileUtils.decodeBitmap(file.getCanonicalPath(), this.maxWidth, this.maxHeight, this.allowResize);

      // An unreadable file is deleted, and the DataException thrown here is caught at the
      // DataException handler below, so the listener is told once.
      if (bitmap == null) {
        file.delete();
        throw new DataException(decryptString(4, 14, 118));
      }

      this.writeBitmapToFile(file, bitmap);
    } catch (DataException exception) {
      resultListener.onEncodeError(exception);
      throw exception;
    } catch (Throwable ex) {
      resultListener.onEncodeError(ex);
      throw new DataException(decryptString(18, 33, 57), ex);
    }
  }

  // Re-encodes the bitmap as PNG through a temporary file and copies it back over the original.
  private void writeBitmapToFile(final File file, @Nullable final Bitmap bitmap) throws IOException {
    if (bitmap == null) {
      return;
    }

    ByteArrayOutputStream memOutputStream = null;
    FileOutputStream tempFileOutputStream = null;
    FileInputStream tempFileInputStream = null;
    FileOutputStream destinationOutputStream = null;

    try {
      memOutputStream = new ByteArrayOutputStream();
      // The whole PNG is built in memory first, so the size check below runs before anything
      // touches the disk.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, memOutputStream);

      // 3145728 is 3 × 1024 × 1024. Output of 3 MiB or more is dropped and the original file stays
      // as it was.
      if (memOutputStream.size() >= 3145728) {
        return;
      }

      // The temp file sits beside the original, under the canonical path plus a suffix from the
      // string table.
      final String tempFilePath = file.getCanonicalPath() + decryptString(0, 4, 25);

      final File newFile = new File(tempFilePath);
      newFile.createNewFile();

      tempFileOutputStream = new FileOutputStream(tempFilePath);
      memOutputStream.writeTo(tempFileOutputStream);
      tempFileOutputStream.flush();

      tempFileInputStream = new FileInputStream(tempFilePath);
      destinationOutputStream = new FileOutputStream(file);

      final byte[] buffer = new byte[1024];

      // Copies the temp file over the original 1 KB at a time. read returns 0 or -1 only at the
      // end, and only then is the temp file deleted, so an exception mid-copy leaves it on disk.
      while (true) {
        final int bytesRead = tempFileInputStream.read(buffer);

        if (bytesRead > 0) {
          destinationOutputStream.write(buffer, 0, bytesRead);
        } else {
          newFile.delete();
          break;
        }
      }
    } finally {
      // The streams are closed in the order they were opened, whether or not an earlier step
      // threw.
      MediaFileUtils.closeQuietly(memOutputStream);
      MediaFileUtils.closeQuietly(tempFileOutputStream);
      MediaFileUtils.closeQuietly(tempFileInputStream);
      MediaFileUtils.closeQuietly(destinationOutputStream);
    }
  }

  // Decodes a string from the static table by subtracting the key and a fixed offset from each byte.
  public static String decryptString(final int start, final int length, final int key) {
    byte[] byteArray = Arrays.copyOfRange(encodedStrings, start, start + length);

    for (int i = 0; i < byteArray.length; i++) {
      // The arithmetic wraps within a byte because of the cast.
      byteArray[i] = (byte) (byteArray[i] - key - 75);
    }

    return new String(byteArray);
  }

  public static void initStringTable() {
    encodedStrings = new byte[]{};
  }
}
