/*
 * Holds a text layer's styling and content settings in final fields set once by the constructor,
 * exposed unchanged through getters. As a ShapeContentFactory it produces a TextContent for
 * drawing that receives this object, so the renderer reads its settings from here.
 */
package unnamed;

import java.util.List;

public class TextLayer implements ShapeContentFactory {

    public final String name;
    /**
     * Stored from the constructor's type parameter and returned by getLayerType.
     */
    public final GradientType layerType;
    public final FillColorValue fillColor;
    public final StrokeColorValue strokeColor;
    public final AnimatableFloat strokeWidth;
    public final AnimatableFloat dashPattern;
    public final ConfigValue tracking;
    public final TextStyle.TextJustification justification;
    public final TextStyle.TextRange textRange;
    /**
     * A plain float, unlike the animatable values beside it, so it holds one fixed value for this
     * layer.
     */
    public final float lineHeight;
    /**
     * The list reference is kept as given and returned as is by getCharacters.
     */
    public final List<ResourceList> characters;
    public final ConfigValue strokeTracking;
    /**
     * Only recorded here; nothing in this class acts on it.
     */
    public final boolean hidden;

    public TextLayer(
            String name,
            GradientType type,
            FillColorValue fillColor,
            StrokeColorValue strokeColor,
            AnimatableFloat strokeWidth,
            AnimatableFloat dashPattern,
            ConfigValue tracking,
            TextStyle.TextJustification justification,
            TextStyle.TextRange textRange,
            float lineHeight,
            List<ResourceList> characters,
            ConfigValue strokeTracking,
            boolean hidden) {
        this.name = name;
        this.layerType = type;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.dashPattern = dashPattern;
        this.tracking = tracking;
        this.justification = justification;
        this.textRange = textRange;
        this.lineHeight = lineHeight;
        this.characters = characters;
        this.strokeTracking = strokeTracking;
        this.hidden = hidden;
    }

    /**
     * The layer argument is not used; only the drawable, the extension host and this object reach
     * the new TextContent.
     */
    @Override
    public PairProcessor createContent(RenderDrawable lottieDrawable, CompositionContext layer, AnimationHost extensionHost) {
        return new TextContent(lottieDrawable, extensionHost, this);
    }

    public TextStyle.TextJustification getJustification() {
        return justification;
    }

    public ConfigValue getStrokeTracking() {
        return strokeTracking;
    }

    public AnimatableFloat getDashPattern() {
        return dashPattern;
    }

    public FillColorValue getFillColor() {
        return fillColor;
    }

    public GradientType getLayerType() {
        return layerType;
    }

    public TextStyle.TextRange getTextRange() {
        return textRange;
    }

    public List<ResourceList> getCharacters() {
        return characters;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public String getName() {
        return name;
    }

    public StrokeColorValue getStrokeColor() {
        return strokeColor;
    }

    public AnimatableFloat getStrokeWidth() {
        return strokeWidth;
    }

    public ConfigValue getTracking() {
        return tracking;
    }

    public boolean isHidden() {
        return hidden;
    }
}
