/*
 * Stateless bitmap transformation: the bitmap work is handed to TransformationUtils.b with the
 * pool and target size, and every instance is equal, shares one hash code and writes the same ID
 * bytes into the disk-cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/** Center-crops the bitmap to the requested size. */
public class CenterCropTransformation extends BitmapTransformation {

  private static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop";
  public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

  @Override
  public Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.b(pool, toTransform, outWidth, outHeight);
  }

  /**
   * Equality depends only on type, since there are no fields; this matches the constant hashCode
   * and the fixed cache key, so caches treat all instances as one.
   */
  @Override
  public boolean equals(Object o) {
    if(o instanceof CenterCropTransformation ) {
        return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -599754482;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
