/*
 * Turns a layer's transform description into live keyframe animations and composes their current
 * values into an Android Matrix. The constructor creates one animation for each property present
 * in the transform; addAnimationsToLayer and addListener then connect them to a layer and to a
 * change listener. applyValueCallback lets callers override a property's value and, for some
 * properties, creates a static animation where none existed. getMatrix and getMatrixForProgress
 * both rebuild the shared matrix field on each call and return that same instance.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animatable.AnimatableTransform;
import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;
import app.keyframe.ValueCallback;
import app.property.AnimationProperty;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Collections;

public class TransformAnimation {

    /**
     * Both matrix getters reset and reuse this instance, so a matrix they return is overwritten by
     * the next call; copy it to keep it.
     */
    public final Matrix matrix = new Matrix();
    @NonNull
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @NonNull
    public BaseKeyframeAnimation<?, PointF> position;
    @NonNull
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    @NonNull
    public BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    public FloatKeyframeAnimation skew;
    @Nullable
    public FloatKeyframeAnimation skewAngle;
    @NonNull
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> endOpacity;

    // Only allocated when the transform has a skew
    public final Matrix skewRotationMatrix;
    public final Matrix skewMatrix;
    public final Matrix skewRotationMatrixInverse;
    /**
     * Scratch buffer of nine row-major entries for Matrix.setValues, refilled three times in each
     * getMatrix call.
     */
    public final float[] matrixValues;

    /**
     * A property missing from the transform leaves its field null; opacity is not assigned at all
     * in that case and keeps its default null.
     */
    public TransformAnimation(AnimatableTransform transform) {
        anchorPoint = transform.anchorPoint == null ? null : transform.anchorPoint.createAnimation();
        position = transform.position == null ? null : transform.position.createAnimation();
        scale = transform.scale == null ? null : transform.scale.createAnimation();
        rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        skew = transform.skew == null ? null : (FloatKeyframeAnimation) transform.skew.createAnimation();
        // The skew scratch matrices exist exactly when skew does. applyValueCallback only changes
        // an existing skew and never creates one, so getMatrix can use these matrices whenever
        // skew is non-null.
        if (skew != null) {
            skewRotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewRotationMatrixInverse = new Matrix();
            matrixValues = new float[9];
        } else {
            skewRotationMatrix = null;
            skewMatrix = null;
            skewRotationMatrixInverse = null;
            matrixValues = null;
        }
        skewAngle = transform.skewAngle == null ? null : (FloatKeyframeAnimation) transform.skewAngle.createAnimation();
        if (transform.opacity != null) {
            opacity = transform.opacity.createAnimation();
        }
        if (transform.startOpacity != null) {
            startOpacity = transform.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.endOpacity != null) {
            endOpacity = transform.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes all nine fields to the layer in a fixed order, including any that are null.
     */
    public void addAnimationsToLayer(BaseLayer l) {
        l.addAnimation(opacity);
        l.addAnimation(startOpacity);
        l.addAnimation(endOpacity);
        l.addAnimation(anchorPoint);
        l.addAnimation(position);
        l.addAnimation(scale);
        l.addAnimation(rotation);
        l.addAnimation(skew);
        l.addAnimation(skewAngle);
    }

    /**
     * Unlike addAnimationsToLayer, this skips null animations, so the listener is attached once to
     * each animation that exists.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.listeners.add(listener);
        }
        if (startOpacity != null) {
            startOpacity.listeners.add(listener);
        }
        if (endOpacity != null) {
            endOpacity.listeners.add(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.listeners.add(listener);
        }
        if (position != null) {
            position.listeners.add(listener);
        }
        if (scale != null) {
            scale.listeners.add(listener);
        }
        if (rotation != null) {
            rotation.listeners.add(listener);
        }
        if (skew != null) {
            skew.listeners.add(listener);
        }
        if (skewAngle != null) {
            skewAngle.listeners.add(listener);
        }
    }

    /**
     * Returns true when the property is recognised and applied, and false otherwise. A missing
     * anchor point, position, scale, rotation or opacity becomes a StaticKeyframeAnimation seeded
     * with a zero PointF, a default ScaleXY, 0 degrees or 100; that new animation is only stored
     * in its field. An existing animation just gets its callback replaced, and a null callback is
     * stored as given. X and Y callbacks apply only when position is a
     * SplitDimensionPathAnimation; otherwise they fall through to false.
     */
    public <T> boolean applyValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == AnimationProperty.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation<>((ValueCallback<PointF>) callback, new PointF());
            } else {
                anchorPoint.valueCallback = (ValueCallback<PointF>) callback;
            }
        } else if (property == AnimationProperty.POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation<>((ValueCallback<PointF>) callback, new PointF());
            } else {
                position.valueCallback = (ValueCallback<PointF>) callback;
            }
        } else if (property == AnimationProperty.POSITION_X
                && position instanceof SplitDimensionPathAnimation) {
            ((SplitDimensionPathAnimation) position).xValueCallback = (ValueCallback<Float>) callback;
        } else if (property == AnimationProperty.POSITION_Y
                && position instanceof SplitDimensionPathAnimation) {
            ((SplitDimensionPathAnimation) position).yValueCallback = (ValueCallback<Float>) callback;
        } else if (property == AnimationProperty.SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation<>((ValueCallback<ScaleXY>) callback, new ScaleXY());
            } else {
                scale.valueCallback = (ValueCallback<ScaleXY>) callback;
            }
        } else if (property == AnimationProperty.ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation<>((ValueCallback<Float>) callback, 0f);
            } else {
                rotation.valueCallback = (ValueCallback<Float>) callback;
            }
        } else if (property == AnimationProperty.OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation<>((ValueCallback<Integer>) callback, 100);
            } else {
                opacity.valueCallback = (ValueCallback<Integer>) callback;
            }
        } else if (property == AnimationProperty.START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                // Start and end opacity are applied only when the animation already exists;
                // otherwise the property falls through to return false.
                startOpacity.valueCallback = (ValueCallback<Float>) callback;
            }
        } else if (property == AnimationProperty.END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                endOpacity.valueCallback = (ValueCallback<Float>) callback;
            }
        } else if (property == AnimationProperty.SKEW
                && skew != null) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            // Skew and skew angle likewise require an existing animation, whose callback is then
            // replaced.
            skew.valueCallback = (ValueCallback<Float>) callback;
        } else if (property == AnimationProperty.SKEW_ANGLE
                && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            skewAngle.valueCallback = (ValueCallback<Float>) callback;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Zeroes the scratch buffer so each setValues call starts from an all-zero 3x3; it depends on
     * matrixValues, which exists only when skew does.
     */
    public final void clearMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0f;
        }
    }

    /**
     * Each pre-call multiplies on the right, so points pass through the steps in the reverse of
     * code order: subtract the anchor point, scale, skew, rotate, then add the position. Steps
     * with identity values are skipped. Example: anchor (10,10), scale 2 and position (50,0) send
     * (20,10) to (10,0), then (20,0), then (70,0).
     */
    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF p = position.getValue();
            if (p.x != 0f || p.y != 0f) {
                matrix.preTranslate(p.x, p.y);
            }
        }
        if (rotation != null) {
            // A static rotation is read through getValue; any other rotation is treated as a
            // FloatKeyframeAnimation and read through getFloatValue.
            float rotation = this.rotation instanceof StaticKeyframeAnimation
                    ? this.rotation.getValue()
                    : ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }
        if (skew != null) {
            // For a skew angle a in degrees, cos(90° − a) equals sin a and sin(90° − a) equals cos
            // a. Without skewAngle they fall back to 0 and 1, the same as a = 0, which gives rows
            // [0, 1] and [−1, 0], a quarter turn.
            float angle = skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float u = skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            // Shear factor from the skew in degrees; for example, 45 gives 1.
            float skewX = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            // Rotate onto the skew axis, skew along it, then rotate back
            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = angle;
            matrixValues[Matrix.MSKEW_X] = u;
            matrixValues[Matrix.MSKEW_Y] = -u;
            matrixValues[Matrix.MSCALE_Y] = angle;
            matrixValues[Matrix.MPERSP_2] = 1;
            skewRotationMatrix.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = 1;
            // A shear that adds skewX times x to y.
            matrixValues[Matrix.MSKEW_Y] = skewX;
            matrixValues[Matrix.MSCALE_Y] = 1;
            matrixValues[Matrix.MPERSP_2] = 1;
            skewMatrix.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = angle;
            // The transpose of the first matrix; because angle² + u² = 1, it is the inverse of
            // that rotation.
            matrixValues[Matrix.MSKEW_X] = -u;
            matrixValues[Matrix.MSKEW_Y] = u;
            matrixValues[Matrix.MSCALE_Y] = angle;
            matrixValues[Matrix.MPERSP_2] = 1;
            skewRotationMatrixInverse.setValues(matrixValues);

            // preConcat changes skewMatrix and the inverse in place, which is why all three are
            // refilled from values on every call. The chain leaves matrix × inverse × shear ×
            // rotation.
            skewMatrix.preConcat(skewRotationMatrix);
            skewRotationMatrixInverse.preConcat(skewMatrix);
            matrix.preConcat(skewRotationMatrixInverse);
        }

        if (scale != null) {
            ScaleXY scaleValue = scale.getValue();
            if (scaleValue.scaleX != 1f || scaleValue.scaleY != 1f) {
                matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }
        if (anchorPoint != null) {
            PointF point = anchorPoint.getValue();
            if (point.x != 0f || point.y != 0f) {
                matrix.preTranslate(-point.x, -point.y);
            }
        }

        return matrix;
    }

    /**
     * Moves from identity at progress 0 to the full transform at progress 1. Position is scaled
     * linearly; scale is raised to the power progress, so scale 4 at 0.5 gives 2; rotation is
     * scaled and applied about the anchor point, or about the origin if there is none. Skew and
     * opacity are left out. Points are rotated, then scaled, then translated.
     */
    public Matrix getMatrixForProgress(float progress) {
        PointF p = position == null ? null : position.getValue();
        ScaleXY s = scale == null ? null : scale.getValue();
        matrix.reset();
        if (p != null) {
            matrix.preTranslate(p.x * progress, p.y * progress);
        }
        if (s != null) {
            matrix.preScale((float) Math.pow(s.scaleX, progress), (float) Math.pow(s.scaleY, progress));
        }
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF a = null;
            if (anchorPoint != null) {
                a = anchorPoint.getValue();
            }
            matrix.preRotate(rotation * progress, a == null ? 0f : a.x, a == null ? 0f : a.y);
        }
        return matrix;
    }
}
