/*
 * Passes each animation frame's Float value to the given SwitchButton through its static method a.
 */
package switchbutton.animation;

import android.animation.ValueAnimator;

import com.kyleduo.switchbutton.SwitchButton;

public class SwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final SwitchButton button;

	public SwitchAnimatorListener(SwitchButton button) {
		this.button = button;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast requires the animator to produce Float values, such as one built with
		// ValueAnimator.ofFloat.
		Float value = (Float) animation.getAnimatedValue();
		SwitchButton.a(this.button, value);
	}
}
