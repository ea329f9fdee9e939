/*
 * Draws a filled shape by merging the paths of the path contents that follow it into one Path and
 * painting it with an animated color and opacity. Its color, opacity, blur and color-filter
 * animations are registered with the owning layer and report back through onValueChanged, which
 * invalidates the drawable so the next draw reads fresh values. pathContents is filled by
 * setContents, and both draw and getBounds rebuild the shared path from it on each call.
 * addValueCallback lets callers override properties at runtime, replacing or creating animations
 * as needed.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements
        DrawingContent,
        BaseKeyframe.AnimationListener,
        CombinedOps {
    /**
     * Reused on every draw, with color, alpha, color filter, mask filter and drop shadow reapplied
     * to it each frame.
     */
    public final Paint paint = new AntiAliasPaint(1);
    /**
     * Scratch path shared by getBounds and draw. Each resets and refills it, so neither may rely
     * on what the other left behind.
     */
    public final Path path = new Path();
    public final List pathContents = new ArrayList();
    public final AnimationHost layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframe colorAnimation;
    public final BaseKeyframe opacityAnimation;
    public final LottieDrawable lottieDrawable;
    public FillContent(LottieDrawable lottieDrawable, AnimationHost layer, FillData fillData) {
        this.layer = layer;
        name = fillData.getName();
        hidden = fillData.isHidden();

        this.lottieDrawable = lottieDrawable;

        // Blur and drop shadow come from the layer's effects, not the fill data, so they are set
        // up even when color or opacity is absent.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().getAnimation().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }

        if (layer.getDropShadowEffect() != null) {
            dropShadow = new DropShadowEffect(this, layer, layer.getDropShadowEffect());
        }

        // Without both color and opacity there is nothing to animate, so the fill type is left
        // unset and both animations stay null.
        if (fillData.getColor() == null || fillData.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fillData.getFillType());

        colorAnimation = fillData.getColor()
                .createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fillData.getOpacity()
                .createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void getBounds(RectF r, Matrix m, boolean applyParents) {
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(((PathContent) pathContents.get(i)).getPath(), m);
        }
        // The exact flag is passed as false, so the bounds come from the merged path after it has
        // been transformed by the given matrix.
        path.computeBounds(r, false);

        // Pad the bounds by one pixel on each side.
        r.set(r.left - 1, r.top - 1, r.right + 1, r.bottom + 1);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        TraceUtils.beginSection("FillContent#draw");

        int color = ((Integer) colorAnimation.getValue()).intValue();
        // Both factors are scaled to 0..1 and multiplied. For example, parentAlpha 128 and opacity
        // 50 give 128/255 * 50/100 * 255 = 64. That value is clamped to 0..255 and placed in the
        // top byte of the color, while the RGB bits are kept.
        int alpha = (int) ((parentAlpha / 255f) * ((Integer) opacityAnimation.getValue()).intValue()
                / 100f * 255);
        paint.setColor((color & 0x00FFFFFF) | (MiscUtils.clamp(alpha, 0, 255) << 24));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = (Float) blurAnimation.getValue();
            // A radius of zero removes the mask filter. A new filter is fetched from the layer
            // only when the radius differs from the last one drawn, and blurRadius records it for
            // the next frame.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != this.blurRadius) {
                BlurMaskFilter blurFilter = layer.getBlurMaskFilter(blurRadius);
                paint.setMaskFilter(blurFilter);
            }
            this.blurRadius = blurRadius;
        }

        if (dropShadow != null) {
            dropShadow.applyTo(paint);
        }

        // The path is rebuilt with parentMatrix every frame so it follows the current transform
        // and the current shapes of the path contents.
        this.path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(((PathContent) pathContents.get(i)).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);

        TraceUtils.endSection("FillContent#draw");
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only contents after this fill are scanned, and only PathContent items are kept. Calling
        // this again appends to the list rather than replacing it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            PairProcessor content = (PairProcessor) contentsAfter.get(i);
            if (content instanceof PathContent) {
                pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addValueCallback(Object property, ValueCallback callback) {
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // An existing color-filter animation is detached from the layer first, so replacing or
            // clearing it leaves no stale animation driving updates.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new KeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // Blur can be added even when the layer had no blur effect, by creating a
            // callback-driven animation. Drop shadow properties are ignored when no drop shadow
            // exists.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback(callback);
            } else {
                blurAnimation = new KeyframeAnimation(callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadow != null) {
            dropShadow.setColorCallback(callback);
        } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadow != null) {
            dropShadow.setDirectionCallback(callback);
        } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadow != null) {
            dropShadow.setDistanceCallback(callback);
        } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadow != null) {
            dropShadow.setOpacityCallback(callback);
        } else if (property == LottieProperty.DROP_SHADOW_BLUR && dropShadow != null) {
            dropShadow.setBlurCallback(callback);
        }
    }

    /**
     * Optional animations assigned after construction. A null value means draw does not apply that
     * property.
     */
    public BaseKeyframe colorFilterAnimation;
    public BaseKeyframe blurAnimation;
    /**
     * Last blur radius applied, kept so draw can skip rebuilding the mask filter when the radius
     * is unchanged.
     */
    public float blurRadius;

    public DropShadowEffect dropShadow;
}
