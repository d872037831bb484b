/*
 * Supplies one value that never comes from keyframes. An empty keyframe list goes to the
 * superclass, and every read asks the value callback, passing the stored value as both start and
 * end value.
 */
package app.animation;

import java.util.Collections;

import app.value.Keyframe;
import app.value.ValueCallback;

public class FixedValueAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    public FixedValueAnimation(ValueCallback<A> callback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        this.valueCallback = callback;
        this.value = value;
    }


    /**
     * The callback gets 0 for both frame arguments and the current progress in all three progress
     * slots.
     */
    @Override
    public A getValue() {
        //noinspection ConstantConditions
        return valueCallback.getValue(0, 0, value, value, progress, progress, progress);
    }

    @Override
    public float getStartProgress() {
        return 1;
    }

    @Override
    public A getValueAtProgress(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void dispose() {
        if (valueCallback != null) {
            super.dispose();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
