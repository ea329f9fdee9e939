/*
 * Turns shape keyframes into a Path: getValue blends the start and end ShapeData at the given
 * progress, passes the result through any modifiers, and writes it into one Path that every call
 * overwrites and returns.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframe {

    public final ShapeData interpolatedShape = new ShapeData();
    public final Path path = new Path();
    public List modifiers;

    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(KeyframeValue keyframe, float keyframeProgress) {
        ShapeData startShapeData = (ShapeData) keyframe.startValue;
        ShapeData endShapeData = (ShapeData) keyframe.endValue;

        interpolatedShape.interpolateBetween(startShapeData, endShapeData, keyframeProgress);
        ShapeData shapeData = interpolatedShape;
        if (modifiers != null) {
            // Modifiers are applied from last to first.
            for (int i = modifiers.size() - 1; i >= 0; i--) {
                // Each modifier receives the previous modifier's output, starting from the
                // interpolated shape.
                shapeData = ((ShapeModifier) modifiers.get(i)).modifyShape(shapeData);
            }
        }
        PathUtils.applyShapeToPath(shapeData, path);
        return path;
    }

    public void setModifiers(List modifiers) {
        this.modifiers = modifiers;
    }
}
