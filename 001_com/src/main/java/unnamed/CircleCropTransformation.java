/*
 * Bitmap transformation that hands each transform to TransformationUtils.circleCrop with the pool
 * and target size, and contributes one fixed identifier to the disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    /**
     * Fixed identifier bytes written into every cache key digest, so all instances add the same
     * bytes to the key.
     */
    public static final byte[] idBytes = ("com.bumptech.glide.load.resource.bitmap.CircleCrop.1").getBytes(Charsets2.UTF_8);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances compare equal, and hashCode returns one constant so equal objects share a
        // hash.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1101716364;
    }
}
