/*
 * Small static float helpers for clamping a value to a range and rounding it to a number of
 * decimals.
 */
package com.jalsavik.lib.util;

public class MyMath {

	/**
	 * Returns value limited to min..max; a value inside the range comes back unchanged.
	 */
	public static float clamp(float min, float max, float value) {
		if(value < min) return min;
		if(value > max) return max;
		return value;
	}

	/**
	 * Rounds value to the given number of decimals, e.g. 1.2345 and 2 give 1.23.
	 */
	public static float floatTheBoat(float value, int decimals) {
		// Negative decimals round to tens, e.g. 1234 and -2 give 1200.
		float f = (float) Math.pow(10, decimals);
		return Math.round(value*f)/f;
	}
}
