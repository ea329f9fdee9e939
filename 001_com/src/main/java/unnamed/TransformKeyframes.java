/*
 * Holds the keyframe animations of a layer transform (anchor, position, scale, rotation, skew,
 * skew axis and three opacities) and turns their current values into an android Matrix. The
 * constructor builds each animation from the matching ComponentSet entry and leaves absent ones
 * null; applyValueCallback can create missing ones later. Callers register the animations with a
 * layer and a listener, drive them through setProgress, then read getMatrix or getMatrixForAmount.
 * Both getters reset and return the same matrix instance, so a returned Matrix changes on the next
 * call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public class TransformKeyframes {
    public final Matrix matrix;
    public BaseKeyframe anchorPoint;
    public BaseKeyframe position;
    public BaseKeyframe rotation;
    public BaseKeyframe endOpacity;
    public BaseKeyframe startOpacity;
    public BaseKeyframe opacity;
    public BaseKeyframe scale;
    public KeyframeList skew;
    public KeyframeList skewAxis;
    /**
     * Scratch matrices and the nine-value array used only by the skew step of getMatrix; they are
     * allocated together with skew, both here and in applyValueCallback.
     */
    public Matrix skewMatrixA;
    public Matrix skewMatrixB;
    public Matrix skewMatrixC;
    public float[] skewValues;

    public TransformKeyframes(ComponentSet transform) {
        this.matrix = new Matrix();
        this.anchorPoint = transform.getPrimaryComponent() == null ? null:transform.getPrimaryComponent().createAnimation();
        this.position = transform.getSecondaryComponent() == null ? null:transform.getSecondaryComponent().createAnimation();
        this.scale = transform.getTertiaryComponent() == null ? null:transform.getTertiaryComponent().createAnimation();
        this.rotation = transform.getFirstCache() == null ? null:transform.getFirstCache().createAnimation();
        // Skew and skew axis are cast to KeyframeList because getMatrix reads them through
        // getFloatValue.
        this.skew = transform.getFourthCache() == null ? null:(KeyframeList)transform.getFourthCache().createAnimation();
        // The skew matrices and value array are allocated when skew exists at construction, or
        // later when a skew value callback adds a skew animation.
        if (this.skew != null) {
            this.skewMatrixA = new Matrix();
            this.skewMatrixB = new Matrix();
            this.skewMatrixC = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrixA = null;
            this.skewMatrixB = null;
            this.skewMatrixC = null;
            this.skewValues = null;
        }

        this.skewAxis = transform.getFifthCache() == null ? null:(KeyframeList)transform.getFifthCache().createAnimation();
        // Opacity is left at its default null when the holder is absent.
        if (transform.getHolder() != null) {
            this.opacity = transform.getHolder().createAnimation();
        }

        if (transform.getSixthCache() != null) {
            this.startOpacity = transform.getSixthCache().createAnimation();
        } else {
            this.startOpacity = null;
        }

        if (transform.getSeventhCache() != null) {
            this.endOpacity = transform.getSeventhCache().createAnimation();
        } else {
            this.endOpacity = null;
        }

    }

    /**
     * Null fields are passed on to the layer unchanged.
     */
    public void addAnimationsTo(AnimationHost layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAxis);
    }

    /**
     * Registers the same listener on each animation that exists now; animations created later by
     * applyValueCallback are not covered unless this is called again.
     */
    public void addListener(BaseKeyframe.AnimationListener listener) {
        if (this.opacity != null) {
            this.opacity.addUpdateListener(listener);
        }

        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(listener);
        }

        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(listener);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.addUpdateListener(listener);
        }

        if (this.position != null) {
            this.position.addUpdateListener(listener);
        }

        if (this.scale != null) {
            this.scale.addUpdateListener(listener);
        }

        if (this.rotation != null) {
            this.rotation.addUpdateListener(listener);
        }

        if (this.skew != null) {
            this.skew.addUpdateListener(listener);
        }

        if (this.skewAxis != null) {
            this.skewAxis.addUpdateListener(listener);
        }

    }

    /**
     * Returns true when the property is handled. For a missing animation it creates a
     * KeyframeAnimation holding a fixed start value (origin point, default ScaleValue, rotation 0,
     * opacity 100); otherwise it replaces the callback on the existing one. A created animation is
     * only stored in its field and is not sent to addAnimationsTo or addListener here. POSITION_X
     * and POSITION_Y apply only to a PathKeyframe position.
     */
    public boolean applyValueCallback(Object property, ValueCallback callback) {
        if (property == AnimationProperty.ANCHOR_POINT) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new KeyframeAnimation(callback, new PointF());
            } else {
                this.anchorPoint.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.POSITION) {
            if (this.position == null) {
                this.position = new KeyframeAnimation(callback, new PointF());
            } else {
                this.position.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.POSITION_X && this.position instanceof PathKeyframe) {
            ((PathKeyframe)this.position).setXValueCallback(callback);
        } else if (property == AnimationProperty.POSITION_Y && this.position instanceof PathKeyframe) {
            ((PathKeyframe)this.position).setYValueCallback(callback);
        } else if (property == AnimationProperty.SCALE) {
            if (this.scale == null) {
                this.scale = new KeyframeAnimation(callback, new ScaleValue());
            } else {
                this.scale.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.ROTATION) {
            if (this.rotation == null) {
                this.rotation = new KeyframeAnimation(callback, 0.0F);
            } else {
                this.rotation.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.OPACITY) {
            if (this.opacity == null) {
                // Opacity uses the integer 100, while start and end opacity use the float 100f.
                this.opacity = new KeyframeAnimation(callback, 100);
            } else {
                this.opacity.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.START_OPACITY) {
            if (this.startOpacity == null) {
                this.startOpacity = new KeyframeAnimation(callback, 100f);
            } else {
                this.startOpacity.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.END_OPACITY) {
            if (this.endOpacity == null) {
                this.endOpacity = new KeyframeAnimation(callback, 100f);
            } else {
                this.endOpacity.setValueCallback(callback);
            }
        } else if (property == AnimationProperty.SKEW) {
            // Creating skew also allocates the scratch matrices, since getMatrix uses them
            // whenever skew is non-null; the created list holds a single keyframe of 0.
            if (this.skew == null) {
                this.skew = new KeyframeList(Collections.singletonList(new KeyframeValue(0f)));
                this.skewMatrixA = new Matrix();
                this.skewMatrixB = new Matrix();
                this.skewMatrixC = new Matrix();
                this.skewValues = new float[9];
            }
            this.skew.setValueCallback(callback);
        } else {
            // Any property not matched above ends here and returns false, including POSITION_X or
            // POSITION_Y when position is not a PathKeyframe.
            if (property != AnimationProperty.SKEW_ANGLE) {
                return false;
            }

            // Skew axis needs no scratch storage, because getMatrix only reads its float value.
            if (this.skewAxis == null) {
                this.skewAxis = new KeyframeList(Collections.singletonList(new KeyframeValue(0f)));
            }

            this.skewAxis.setValueCallback(callback);
        }

        return true;
    }

    /**
     * Requires skewValues to be allocated, which holds only while skew exists.
     */
    public final void clearSkewValues() {
        for(int i = 0; i < 9; ++i) {
            this.skewValues[i] = 0.0F;
        }

    }

    public BaseKeyframe getEndOpacity() {
        return this.endOpacity;
    }

    /**
     * Composes with pre-operations, so a point is mapped in the reverse order of the calls: minus
     * the anchor, then scale, skew, rotation and finally position. Zero translations, zero
     * rotations and unit scales are skipped.
     */
    public Matrix getMatrix() {
        this.matrix.reset();
        if (this.position != null) {
            PointF position = (PointF)this.position.getValue();
            if (position != null && (position.x != 0.0F || position.y != 0.0F)) {
                this.matrix.preTranslate(position.x, position.y);
            }
        }

        float rotation;
        if (this.rotation != null) {
            // Rotation may be a KeyframeAnimation holding a Float or a KeyframeList read through
            // getFloatValue.
            if (this.rotation instanceof KeyframeAnimation) {
                rotation = (Float)this.rotation.getValue();
            } else {
                rotation = ((KeyframeList)this.rotation).getFloatValue();
            }

            if (rotation != 0.0F) {
                this.matrix.preRotate(rotation);
            }
        }

        // Builds A as a rotation by the skew axis, B as a shear by tan(skew), and C as the inverse
        // rotation of A, then applies C·B·A; the variable rotation holds the sine here. With no
        // skew axis, cos is 0 and sin is 1, the same as an axis of 0°, since cos(90°) = 0 and
        // sin(90°) = 1. A 45° skew gives tan 1.
        if (this.skew != null) {
            float cosValue;
            if (this.skewAxis == null) {
                cosValue = 0.0F;
            } else {
                cosValue = this.skewAxis.getFloatValue();
                cosValue = (float)Math.cos(Math.toRadians((double)(-cosValue + 90.0F)));
            }

            if (this.skewAxis == null) {
                rotation = 1.0F;
            } else {
                rotation = this.skewAxis.getFloatValue();
                rotation = (float)Math.sin(Math.toRadians((double)(-rotation + 90.0F)));
            }

            float tanValue = this.skew.getFloatValue();
            tanValue = (float)Math.tan(Math.toRadians((double)tanValue));
            this.clearSkewValues();
            this.skewValues[0] = cosValue;
            this.skewValues[1] = rotation;
            this.skewValues[3] = -rotation;
            this.skewValues[4] = cosValue;
            this.skewValues[8] = 1.0F;
            this.skewMatrixA.setValues(this.skewValues);
            this.clearSkewValues();
            this.skewValues[0] = 1.0F;
            this.skewValues[3] = tanValue;
            this.skewValues[4] = 1.0F;
            this.skewValues[8] = 1.0F;
            this.skewMatrixB.setValues(this.skewValues);
            this.clearSkewValues();
            this.skewValues[0] = cosValue;
            this.skewValues[1] = -rotation;
            this.skewValues[3] = rotation;
            this.skewValues[4] = cosValue;
            this.skewValues[8] = 1.0F;
            this.skewMatrixC.setValues(this.skewValues);
            // B becomes B·A and then C becomes C·B·A, so A acts on a point first.
            this.skewMatrixB.preConcat(this.skewMatrixA);
            this.skewMatrixC.preConcat(this.skewMatrixB);
            this.matrix.preConcat(this.skewMatrixC);
        }

        // The scale value must be a ScaleValue; a scale of 1 on both axes is skipped.
        if (this.scale != null) {
            ScaleValue scaleValue = (ScaleValue)this.scale.getValue();
            if (scaleValue.getScaleX() != 1.0F || scaleValue.getScaleY() != 1.0F) {
                this.matrix.preScale(scaleValue.getScaleX(), scaleValue.getScaleY());
            }
        }

        if (this.anchorPoint != null) {
            PointF anchorPoint = (PointF)this.anchorPoint.getValue();
            if (anchorPoint.x != 0.0F || anchorPoint.y != 0.0F) {
                this.matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return this.matrix;
    }

    /**
     * Scales the transform by a fraction: position is multiplied linearly, scale is raised to the
     * power alpha (scale 4 at alpha 0.5 gives 2), and rotation is multiplied and pivoted on the
     * anchor point, or on the origin when there is no anchor. Skew and the anchor translation are
     * not applied.
     */
    public Matrix getMatrixForAmount(float alpha) {
        PointF position = this.position == null ? null:(PointF)this.position.getValue();
        ScaleValue scale = this.scale == null ? null:(ScaleValue)this.scale.getValue();
        this.matrix.reset();
        if (position != null) {
            this.matrix.preTranslate(position.x * alpha, position.y * alpha);
        }

        if (scale != null) {
            double scaleOriginX = scale.getScaleX();
            double scaleOriginY = scale.getScaleY();
            this.matrix.preScale((float)Math.pow(scaleOriginX, (double)alpha), (float)Math.pow(scaleOriginY, (double)alpha));
        }

        if (this.rotation != null) {
            float rotation = (Float)this.rotation.getValue();
            PointF rotationOriginY = this.anchorPoint == null ? null:(PointF)this.anchorPoint.getValue();
            this.matrix.preRotate(rotation * alpha, rotationOriginY == null ? 0.0F:rotationOriginY.x, rotationOriginY == null ? 0.0F:rotationOriginY.y);
        }

        return this.matrix;
    }

    public BaseKeyframe getOpacity() {
        return this.opacity;
    }

    public BaseKeyframe getStartOpacity() {
        return this.startOpacity;
    }

    /**
     * Forwards the same progress to each existing animation, including those created by
     * applyValueCallback.
     */
    public void setProgress(float progress) {
        if (this.opacity != null) {
            this.opacity.setProgress(progress);
        }

        if (this.startOpacity != null) {
            this.startOpacity.setProgress(progress);
        }

        if (this.endOpacity != null) {
            this.endOpacity.setProgress(progress);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.setProgress(progress);
        }

        if (this.position != null) {
            this.position.setProgress(progress);
        }

        if (this.scale != null) {
            this.scale.setProgress(progress);
        }

        if (this.rotation != null) {
            this.rotation.setProgress(progress);
        }

        if (this.skew != null) {
            this.skew.setProgress(progress);
        }

        if (this.skewAxis != null) {
            this.skewAxis.setProgress(progress);
        }

    }
}
