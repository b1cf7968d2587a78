/*
 * Holds no state; the vibration factories receive an instance and store it.
 */
package com.telbero.android.vibration.di;

public final class VibrationModule {}
