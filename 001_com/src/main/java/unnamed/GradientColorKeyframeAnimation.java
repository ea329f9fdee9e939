/*
 * Interpolates gradient colors between keyframes into one reused GradientColor buffer, sized from
 * the first keyframe's start value.
 */
package unnamed;

import java.util.List;

public class GradientColorKeyframeAnimation extends KeyframeAnimation {

    public final GradientColor tempValue;

    public GradientColorKeyframeAnimation(List list) {
        super(list);
        // The size stays 0 when the first keyframe has no start value.
        int size = 0;
        GradientColor startColor = (GradientColor) ((Keyframe) list.get(0)).b;
        if (startColor != null) {
            size = startColor.e();
        }
        tempValue = new GradientColor(new float[size], new int[size]);
    }

    @Override
    public GradientColor getValue(Keyframe keyframe, float f) {
        // The same tempValue is overwritten and returned on each call, so a kept result changes on
        // the next call.
        tempValue.lerp((GradientColor) keyframe.b, (GradientColor) keyframe.c, f);
        return tempValue;
    }
}
