/*
 * Turns OrientationEventListener readings into debounced onReversed and onUpright calls. Readings
 * above 150 and below 210 degrees count as upside down; readings of exactly 150 or 210 do not.
 */
package com.telbero.android.orientation;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public abstract class OrientationDebouncer extends OrientationEventListener {

    private boolean reversed;
    private long lastChangeTime;

    OrientationDebouncer(Activity activity) {
        super(activity, SensorManager.SENSOR_DELAY_UI);

        // Starting the clock at construction means readings in the first 200 ms only set the
        // state.
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Orientation can't be determined.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        final long nowTime = System.currentTimeMillis();
        // A reading within 200 ms of the last reset only updates the stored state, and each state
        // change restarts the window. The first reading after 200 ms reports the stored state, and
        // this repeats while readings arrive. Example: a report at 0 ms, then a 180-degree reading
        // at 50 ms sets reversed and resets the clock; readings at 150 and 240 ms stay in the
        // window, and the reading at 260 ms calls onReversed.
        final boolean coolingDown = (nowTime - lastChangeTime) <= 200;

        if (coolingDown) {
            final boolean currentlyReversed = orientation > 150 && orientation < 210;
            if (reversed != currentlyReversed) {
                // Still flickering back and forth. Keep waiting for it to settle.
                lastChangeTime = nowTime;
                reversed = currentlyReversed;
            }
        } else {
            lastChangeTime = nowTime;
            if (reversed) {
                onReversed();
            } else {
                onUpright();
            }
        }
    }

    protected abstract void onReversed();

    protected abstract void onUpright();
}
