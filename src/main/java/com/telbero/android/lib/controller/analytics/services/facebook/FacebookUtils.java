/*
 * Static holder whose isAvailable always returns false. The private constructor keeps it from
 * being instantiated.
 */
package com.telbero.android.lib.controller.analytics.services.facebook;

/**
 * The Facebook SDK is not part of this app, so its services are never offered.
 */
public final class FacebookUtils {

	private FacebookUtils() {
	}

	public static boolean isAvailable() {
		return false;
	}
}
