/*
 * A single method starts tracking for an activity and hands the implementation the flip callback
 * and the overlay controller it works with.
 */
package com.telbero.android.lib.controller.orientation;

import android.app.Activity;

import com.telbero.android.lib.controller.flip.FlipHandler;
import com.telbero.android.lib.controller.overlay.OverlayController;

/**
 * Watches how the device is held while the given activity is shown.
 */
public interface OrientationTracker {

    void startOrientationTracking(Activity activity, FlipHandler flipHandler, OverlayController controller);
}
