/*
 * Always reports false, so every caller that checks it skips the Intercom path.
 */
package com.telbero.android.lib.controller.intercom;

/**
 * The Intercom SDK is not part of this app, so its services are never offered.
 */
public final class IntercomUtils {

	private IntercomUtils() {
	}

	public static boolean isAvailable() {
		return false;
	}
}
