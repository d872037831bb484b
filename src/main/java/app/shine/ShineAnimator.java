package app.shine;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Runs a float from 1 to maxValue over duration ms after delay ms, easing out (quartic).
 */
public class ShineAnimator extends ValueAnimator {

    public ShineAnimator(long duration, float maxValue, long delay) {
        setFloatValues(1f, maxValue);
        setDuration(duration);
        setStartDelay(delay);
        // A factor of 2 gives 1 - (1 - t)^4.
        setInterpolator(new DecelerateInterpolator(2f));
    }
}
