/*
 * Static slot for one OrientationTracker: setTracker replaces it and getTracker returns it. Until
 * a tracker is set, or after null is set, getTracker returns null.
 */
package com.telbero.android.lib.controller.orientation;

/**
 * Hands the orientation tracker from the activity that starts the host to the host.
 */
public final class OrientationTrackerHolder {

    //NULLABLE
    private static OrientationTracker tracker;

    private OrientationTrackerHolder() {
    }

    public static void setTracker(OrientationTracker tracker) {
        OrientationTrackerHolder.tracker = tracker;
    }

    public static OrientationTracker getTracker() {
        return tracker;
    }
}
