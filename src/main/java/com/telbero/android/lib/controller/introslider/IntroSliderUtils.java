/*
 * Always returns false, so every check against it takes the unsupported branch.
 */
package com.telbero.android.lib.controller.introslider;

/**
 * The host shows no intro slider, so appStart reports it as not supported.
 */
public final class IntroSliderUtils {

	private IntroSliderUtils() {
	}

	public static boolean isSupported() {
		return false;
	}
}
