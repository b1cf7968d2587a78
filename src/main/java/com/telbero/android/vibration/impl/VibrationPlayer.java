/*
 * Plays a vibration chosen by style name; DeviceVibrationPlayer implements it.
 */
package com.telbero.android.vibration.impl;

public interface VibrationPlayer {
    void vibratePattern(String style);
}
