/*
 * Applies a wrapped image transformation to a GIF by running it on the first frame, then storing
 * the transformation and the transformed frame on the GifDrawable, and returns the original
 * resource. The disk cache key, equals and hashCode all come from the wrapped transformation, so
 * wrappers of equal transformations count as equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifFrameTransformation implements ImageTransformer {
    public final ImageTransformer wrapped;

    public GifFrameTransformation(ImageTransformer wrapped) {
        this.wrapped = Preconditions2.checkNotNull(wrapped);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource2 transform(Context context, Resource2 resource, int width, int height) {
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Resource2 frameResource = new TransformationUtils2(gifDrawable.getFirstFrame(), bitmapPool);
        Resource2 transform = wrapped.transform(context, frameResource, width, height);
        // The temporary frame resource is recycled only when the wrapped transformation returned a
        // different resource; if it returned the same one, its bitmap is still needed on the next
        // line.
        if (!frameResource.equals(transform)) {
            frameResource.recycle();
        }
        gifDrawable.setFrameTransformation(this.wrapped, (Bitmap) transform.get());
        return resource;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GifFrameTransformation) {
            return wrapped.equals(((GifFrameTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
