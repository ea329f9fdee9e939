/*
 * Transforms an image resource to a requested output width and height, and is also a cache key.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformer extends CacheKey {

  ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight);
}
