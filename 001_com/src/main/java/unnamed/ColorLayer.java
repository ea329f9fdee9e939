/*
 * Draws a stroke whose paint color follows an animated color value, passing the stroke model's
 * cap, join, miter limit, opacity, width and dash settings to the base class. The color animation
 * notifies this content of changes and is added to the owning layer. Each draw copies the current
 * color, and any color filter, onto the inherited paint before the base class draws. Value
 * callbacks can override the color or install, replace or remove a color filter animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class ColorLayer extends BasePaintContent {
    /**
     * Read through a ColorAnimation cast in draw, so the color model's createAnimation must return
     * that type or drawing throws ClassCastException.
     */
    public final AnimatedValue colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is set, and null again once that callback is cleared;
     * while null, draw sets no filter.
     */
    public AnimatedValue colorFilterAnimation;
    public final boolean hidden;
    public final String name;
    public final Layer parentLayer;

    public ColorLayer(CompositionDrawable lottieDrawable, Layer layer, StrokeModel solidLayer) {
        super(lottieDrawable, layer, solidLayer.getCapType().toPaintCap(), solidLayer.getJoinType().toPaintJoin(), solidLayer.getMiterLimit(), solidLayer.getOpacity(), solidLayer.getWidth(), solidLayer.getLineDashPattern(), solidLayer.getDashOffset());
        this.parentLayer = layer;
        this.name = solidLayer.getName();
        this.hidden = solidLayer.isHidden();
        this.colorAnimation = solidLayer.getColor().createAnimation();
        // Registering this content as a listener means it is notified whenever the color value
        // changes.
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        // The color and filter must be on the paint before super.draw, because the base class
        // draws with this same paint.
        this.paint.setColor(((ColorAnimation) this.colorAnimation).getIntValue());
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void addValueCallback(Object property, PropertyValueCallback callback) {
        super.addValueCallback(property, callback);
        if (property == AnimatableProperty.COLOR) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == AnimatableProperty.COLOR_FILTER) {
            // The previous filter animation is taken off the layer first, so that replacing or
            // clearing the callback does not leave it registered there.
            if (this.colorFilterAnimation != null) {
                this.parentLayer.removeAnimation(this.colorFilterAnimation);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            this.colorFilterAnimation = new CallbackAnimation(callback);
            this.colorFilterAnimation.addUpdateListener(this);
            // This adds colorFilterAnimation to the parent layer.
            this.parentLayer.addAnimation(this.colorFilterAnimation);
        }
    }
}
