/*
 * Turns a style name into an on/off timing pattern in milliseconds and plays it once on the device
 * vibrator.
 */
package com.telbero.android.vibration.impl;

import android.os.Vibrator;

public final class DeviceVibrationPlayer implements VibrationPlayer {
    private String TAG = getClass().getSimpleName();
    private Vibrator vibrator;

    public DeviceVibrationPlayer(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public final void vibratePattern(String style) {
        // 0 = once, 1 = twice, 2 = thrice, -1 = unknown (falls back to a single pulse)
        int patternIndex = 2;
        // Default single 400 ms pulse; a null style skips both switches and keeps it.
        long[] pattern = new long[]{0, 400};
        if (style != null) {
            switch (style) {
                // thrice keeps the preset index 2.
                case "thrice":
                    break;
                case "once":
                    patternIndex = 0;
                    break;
                case "twice":
                    patternIndex = 1;
                    break;
                default:
                    patternIndex = -1;
                    break;
            }
            switch (patternIndex) {
                case 1:
                    // Alternating wait and pulse times: no delay, pulse, 400 ms pause, pulse;
                    // thrice adds one more pause and pulse.
                    pattern = new long[]{0, 400, 400, 400};
                    break;
                case 2:
                    pattern = new long[]{0, 400, 400, 400, 400, 400};
                    break;
                default:
                    break;
            }
        }
        // Without vibrator hardware nothing is played; the repeat index -1 plays the pattern once.
        if (this.vibrator.hasVibrator()) {
            this.vibrator.vibrate(pattern, -1);
        }
    }
}
