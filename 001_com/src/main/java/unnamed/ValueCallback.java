/*
 * Holds a value for an animated property and hands it out through getValue, which receives a
 * single reused state object refilled with the current keyframe data on each interpolation call.
 */
package unnamed;

public class ValueCallback {
    public final ValueAnimationState animationState;
    public BaseKeyframe keyframeAnimation;
    public Object value;

    public ValueCallback() {
        this.animationState = new ValueAnimationState();
        this.value = null;
    }

    public ValueCallback(Object value) {
        this.animationState = new ValueAnimationState();
        this.value = value;
    }

    /**
     * The base version ignores the state and returns the stored value, which is null when built
     * with the no-argument constructor.
     */
    public Object getValue(ValueAnimationState state) {
        return this.value;
    }

    public final Object getInterpolatedValue(float startValue, float endValue, Object startFrame, Object endFrame, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        Object value = this.getValue(this.animationState.set(startValue, endValue, startFrame, endFrame, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
        return value;
    }

    public final void setAnimation(BaseKeyframe keyframeAnimation) {
        this.keyframeAnimation = keyframeAnimation;
    }
}
