/*
 * Builds one keyframe animation per transform property from an AnimatableTransform and combines
 * their current values into a single Android Matrix. A property is left null when the transform
 * lacks it, and addValueCallback can fill some of these later with callback-driven
 * FixedValueAnimation instances. getMatrix and getMatrixForProgress both reset and return the same
 * matrix field, so a caller must use or copy the result before the next call. addAnimationListener
 * and addAnimationsToLayer only reach the animations that exist when they run.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import app.layer.BaseLayer;
import app.model.AnimatableTransform;
import app.property.PropertyKey;
import app.value.Keyframe;
import app.value.ScaleXY;
import app.value.ValueCallback;

public class TransformAnimation {
    /**
     * Reused output of both matrix methods; its contents are replaced on each call.
     */
    public final Matrix matrix = new Matrix();

    public BaseKeyframeAnimation<?, PointF> position;
    public BaseKeyframeAnimation<Float, Float> rotation;
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    public FloatKeyframeAnimation skewAngle;
    public FloatKeyframeAnimation skewAxis;
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    public BaseKeyframeAnimation<?, Float> startOpacity;
    public BaseKeyframeAnimation<?, Float> endOpacity;
    public BaseKeyframeAnimation<PointF, PointF> anchor;

    /**
     * Scratch matrices and value array for the skew step. They are allocated only when a skew
     * angle exists at construction and are null otherwise, so getMatrix touches them only inside
     * its skewAngle check.
     */
    public final Matrix matrixA;
    public final Matrix matrixB;
    public final Matrix matrixC;
    public final float[] matrixValues;

    public TransformAnimation(AnimatableTransform transform) {
        anchor = transform.anchorPoint == null
                ? null : transform.anchorPoint.createAnimation();
        position = transform.position == null
                ? null : transform.position.createAnimation();
        scale = transform.scale == null ? null : transform.scale.createAnimation();
        rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        // The skew animations are cast to FloatKeyframeAnimation so that getMatrix can read them
        // with getFloatValue.
        skewAngle = transform.skewAngle == null ? null : (FloatKeyframeAnimation) transform.skewAngle.createAnimation();
        if (skewAngle != null) {
            matrixA = new Matrix();
            matrixB = new Matrix();
            matrixC = new Matrix();
            matrixValues = new float[9];
        } else {
            matrixA = null;
            matrixB = null;
            matrixC = null;
            matrixValues = null;
        }

        skewAxis = transform.skewAxis == null ? null : (FloatKeyframeAnimation) transform.skewAxis.createAnimation();
        if (transform.opacity != null) {
            opacity = transform.opacity.createAnimation();
        } else {
            opacity = null;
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
     * Adds the same listener to each animation present now; an animation created afterwards by
     * addValueCallback does not get it.
     */
    public void addAnimationListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.listeners.add(listener);
        }
        if (startOpacity != null) {
            startOpacity.listeners.add(listener);
        }
        if (endOpacity != null) {
            endOpacity.listeners.add(listener);
        }
        if (anchor != null) {
            anchor.listeners.add(listener);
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
        if (skewAngle != null) {
            skewAngle.listeners.add(listener);
        }
        if (skewAxis != null) {
            skewAxis.listeners.add(listener);
        }
    }

    /**
     * Keys are compared with ==, so only the PropertyKey constants themselves match. For anchor,
     * position, scale, rotation and opacity, a missing animation is replaced by a
     * FixedValueAnimation. It holds the callback and a neutral default: a new PointF, a new
     * ScaleXY, 0 degrees or opacity 100. The method then returns true at once. An unrecognised key
     * returns false and changes nothing.
     */
    public <T> boolean addValueCallback(T property, ValueCallback<T> callback) {
        BaseKeyframeAnimation animation = null;
        if (property == PropertyKey.ANCHOR_POINT) {
            if (anchor == null) {
                anchor = new FixedValueAnimation(callback, new PointF());
                return true;
            } else {
                animation = anchor;
            }
        } else if (property == PropertyKey.POSITION) {
            if (position == null) {
                position = new FixedValueAnimation(callback, new PointF());
                return true;
            } else {
                animation = position;
            }
        } else if (property == PropertyKey.SCALE) {
            if (scale == null) {
                scale = new FixedValueAnimation(callback, new ScaleXY());
                return true;
            } else {
                animation = scale;
            }
        } else if (property == PropertyKey.ROTATION) {
            if (rotation == null) {
                rotation = new FixedValueAnimation(callback, 0f);
                return true;
            } else {
                animation = rotation;
            }
        } else if (property == PropertyKey.OPACITY) {
            if (opacity == null) {
                opacity = new FixedValueAnimation(callback, 100);
                return true;
            } else {
                animation = opacity;
            }
        } else if (property == PropertyKey.START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new FixedValueAnimation(callback, 100);
                return true;
            } else {
                animation = startOpacity;
            }
        } else if (property == PropertyKey.END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new FixedValueAnimation(callback, 100);
                return true;
            } else {
                animation = endOpacity;
            }
        } else if (property == PropertyKey.SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            animation = skewAngle;
        } else if (property == PropertyKey.SKEW_AXIS && skewAxis != null) {
            if (skewAxis == null) {
                skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            animation = skewAxis;
        } else {
            return false;
        }

        // Shared tail for the branches that found an existing animation: the callback replaces
        // whatever callback it had.
        animation.valueCallback = callback;
        return true;
    }

    /**
     * Steps are pre-multiplied, so they apply to a point in reverse order: anchor offset first,
     * then scale, skew, rotation and finally position. Example: with anchor (5,0), position (10,0)
     * and nothing else, the point (5,0) maps to (0,0) and then to (10,0), so the anchor lands on
     * the position.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF position = this.position.getValue();
            // Zero offsets, zero angles and unit scales are skipped because they would leave the
            // matrix unchanged.
            if (position.x != 0f || position.y != 0f) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (rotation != null) {
            float rotation;
            // A FixedValueAnimation is read through getValue. Any other rotation animation must be
            // a FloatKeyframeAnimation, or the cast throws ClassCastException.
            if (this.rotation instanceof FixedValueAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }
        if (skewAngle != null) {
            // The skew axis becomes a rotation by (90 - axis) degrees. Without an axis animation
            // that angle is 90, giving cos 0 and sin 1.
            float cosAngle = skewAxis == null ? 0 : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float sinAngle = skewAxis == null ? 1 : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
            float tanAngle = (float) Math.tan(Math.toRadians(skewAngle.getFloatValue()));

            // matrixA is the rotation into the skew axis, matrixB is a vertical shear by
            // tan(skewAngle), and matrixC is the reverse rotation, with its sine terms swapped in
            // sign.
            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_X] = sinAngle;
            matrixValues[Matrix.MSKEW_Y] = -sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            matrixValues[Matrix.MPERSP_2] = 1f;
            matrixA.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = 1f;
            matrixValues[Matrix.MSKEW_Y] = tanAngle;
            matrixValues[Matrix.MSCALE_Y] = 1f;
            matrixValues[Matrix.MPERSP_2] = 1f;
            matrixB.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_Y] = sinAngle;
            matrixValues[Matrix.MSKEW_X] = -sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            matrixValues[Matrix.MPERSP_2] = 1f;
            matrixC.setValues(matrixValues);

            // The chain yields C·B·A, which is then pre-concatenated onto the matrix. With a skew
            // angle of 0, tan is 0 and B is the identity. C then cancels A, so the skew step
            // changes nothing.
            matrixB.preConcat(matrixA);
            matrixC.preConcat(matrixB);
            matrix.preConcat(matrixC);
        }

        if (scale != null) {
            ScaleXY scale = this.scale.getValue();
            if (scale.scaleX != 1f || scale.scaleY != 1f) {
                matrix.preScale(scale.scaleX, scale.scaleY);
            }
        }

        if (anchor != null) {
            PointF anchor = this.anchor.getValue();
            if (anchor.x != 0f || anchor.y != 0f) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }

        return matrix;
    }


    /**
     * Builds a partial transform for a progress from 0 to 1 from position, scale and rotation
     * only. Translation is scaled linearly, and scale uses scale^progress so it moves from 1 to
     * the full value. Rotation turns by rotation*progress around the anchor point, or around the
     * origin when there is no anchor. Example: scaleX 4 at progress 0.5 gives 4^0.5 = 2. Skew is
     * not applied, and the anchor is not subtracted as it is in getMatrix.
     */
    public Matrix getMatrixForProgress(float progress) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * (float) progress, position.y * progress);
        }
        if (scale != null) {
            double scaleX = Math.pow(scale.scaleX, progress);
            double scaleY = Math.pow(scale.scaleY, progress);
            matrix.preScale((float) scaleX, (float) scaleY);
        }
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = anchor == null ? null : anchor.getValue();
            matrix.preRotate(rotation * progress,
                    anchorPoint == null ? 0f : anchorPoint.x,
                    anchorPoint == null ? 0f : anchorPoint.y);
        }
        return matrix;
    }


    /**
     * Hands every animation field to the layer in a fixed order, null ones included. Fields
     * assigned after this call are not added.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchor);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skewAngle);
        layer.addAnimation(skewAxis);
    }

    /**
     * Zeroes all nine entries so each skew matrix starts from zeros, and any entry left unset
     * stays 0. It needs matrixValues, which exists only when a skew angle was present at
     * construction.
     */
    public final void clearMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0f;
        }
    }
}
