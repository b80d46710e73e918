/*
 * Wraps one fixed value so that a value callback can drive a property that has no keyframes.
 * Progress is stored directly and passed to the callback, which computes every value returned.
 */
package app.animation;

import androidx.annotation.Nullable;

import app.keyframe.FrameInfo;
import app.keyframe.Keyframe;
import app.keyframe.ValueCallback;

import java.util.Collections;

/**
 * Animation without keyframes whose value always comes from its value callback,
 * given a fixed start and end value.
 */
public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {

    public final A value;

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback, @Nullable A staticValue) {
        // An empty keyframe list, so the base class has no keyframes to interpolate.
        super(Collections.<Keyframe<K>>emptyList());
        new FrameInfo<>();
        this.valueCallback = valueCallback;
        this.value = staticValue;
    }

    @Override
    public void notifyListeners() {
        // With no callback the value can never change, so listeners are not notified.
        if (valueCallback == null) {
            return;
        }
        super.notifyListeners();
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Passes 0 for both frames, the stored value as both start and end value, and the raw progress
     * as all three progress arguments.
     */
    @Override
    public A getValue() {
        //noinspection ConstantConditions
        return valueCallback.getValueInternal(0f, 0f, value, value, progress, progress, progress);
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
