/*
 * Static check whose isAvailable always returns false. The private constructor blocks instances.
 */
package com.telbero.android.lib.controller.amazon;

/**
 * The Amazon SDK is not part of this app, so its services are never offered.
 */
public final class AmazonUtils {

	private AmazonUtils() {
	}

	public static boolean isAvailable() {
		return false;
	}
}
