/*
 * Exponential ease-in from b by c over d; t = 0 returns b exactly instead of the formula's b +
 * c/1024.
 */
package easing;

import tween.TweenFunction;

public class ExpoEaseIn extends TweenFunction {

	@Override
	public Float compute(float t, float b, float c, float d) {
		return t == 0 ? b : c * (float) Math.pow(2, 10 * ((t / d) - 1)) + b;
	}
}
