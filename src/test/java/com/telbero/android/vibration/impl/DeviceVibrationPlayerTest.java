/*
 * Plays named vibration styles through DeviceVibrationPlayer on Robolectric's vibrator and reads
 * back the pattern its shadow recorded. It checks the known patterns, the single-pulse fallback
 * for other styles and null, and that nothing plays when the device has no vibrator.
 */
package com.telbero.android.vibration.impl;

import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceVibrationPlayerTest {

    private final Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
    private final DeviceVibrationPlayer player = new DeviceVibrationPlayer(vibrator);

    /**
     * Returns the pattern of the most recent vibrate call, so a style that played nothing would
     * show the previous pattern.
     */
    private long[] play(String style) {
        player.vibratePattern(style);
        return shadowOf(vibrator).getPattern();
    }

    @Test
    public void stylesGiveTheirPatternsAndOthersOnePulse() {
        // Patterns start with a zero delay, then alternate 400 ms on and 400 ms off. once is a
        // single pulse, while twice and thrice add pulses.
        assertArrayEquals(new long[]{0, 400}, play("once"));
        assertArrayEquals(new long[]{0, 400, 400, 400, 400, 400}, play("thrice"));
        // Unknown styles fall back to the single pulse.
        assertArrayEquals(new long[]{0, 400}, play("often"));
        assertArrayEquals(new long[]{0, 400, 400, 400}, play("twice"));
        // A null style also gives the single pulse rather than failing.
        assertArrayEquals(new long[]{0, 400}, play(null));
    }

    @Test
    public void withoutVibratorNothingPlays() {
        // With hasVibrator false the player must not start a vibration at all.
        shadowOf(vibrator).setHasVibrator(false);
        player.vibratePattern("twice");
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
