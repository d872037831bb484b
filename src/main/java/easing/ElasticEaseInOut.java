/*
 * Eases from b to b + c over duration d with an exponential in-out curve; at t = d/2 the second
 * branch gives exactly b + c/2.
 */
package easing;

import tween.TweenFunction;

public class ElasticEaseInOut extends TweenFunction {
	@Override
	public Float compute(float t, float b, float c, float d) {
		if (t == 0) return b;
		if (t == d) return b + c;
		if ((t /= d / 2) < 1) return c / 2 * (float) Math.pow(2, 10 * (t - 1)) + b;
		return c / 2 * (-(float) Math.pow(2, -10 * --t) + 2) + b;
	}
}
