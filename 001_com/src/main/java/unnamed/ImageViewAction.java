/*
 * Image-loading action that puts a finished bitmap into an ImageView, or shows a configured error
 * image when loading fails. Both callbacks do nothing once target.get() returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAction extends BaseImageAction {

    public ImageViewAction(ImageLoader loader, ImageView imageView, ImageRequest request, int memoryFlags, int networkFlags, int errorResId, Drawable errorDrawable, String key, Object tag, ImageCallback callback, boolean disableAnimation) {
        super(loader, imageView, request, memoryFlags, networkFlags, errorResId, errorDrawable, key, tag, disableAnimation);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void complete(Bitmap bitmap, ImageLoader.Source source) {
        if (bitmap == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }
        ImageView imageView = (ImageView) this.target.get();
        if (imageView == null) {
            return;
        }
        ImageLoader loader = this.loader;
        Context context = loader.context;
        boolean debugEnabled = loader.debugEnabled;
        ImageDrawableHelper.setBitmap(imageView, context, bitmap, source, this.disableAnimation, debugEnabled);
    }

    @Override
    public void error(Exception exc) {
        ImageView imageView = (ImageView) this.target.get();
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // Stops an animated placeholder first so it does not keep animating after the load has
        // failed.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // A non-zero errorResId takes precedence and errorDrawable is the fallback. When both are
        // unset, the stopped drawable stays in place.
        int resId = this.errorResId;
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            Drawable fallback = this.errorDrawable;
            if (fallback != null) {
                imageView.setImageDrawable(fallback);
            }
        }
    }
}
