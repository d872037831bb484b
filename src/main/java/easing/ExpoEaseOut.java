/*
 * Exponential ease-out; t = d returns b + c exactly, where the formula alone gives b + c times
 * 1023/1024.
 */
package easing;

import tween.TweenFunction;

public class ExpoEaseOut extends TweenFunction {
	@Override
	public Float compute(float t, float b, float c, float d) {
		return t == d ? b + c : c * (-(float) Math.pow(2, -10 * t / d) + 1) + b;
	}
}
