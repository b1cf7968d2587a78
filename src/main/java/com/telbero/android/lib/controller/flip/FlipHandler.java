/*
 * A single callback with no arguments and no result; any effect happens inside the implementation.
 */
package com.telbero.android.lib.controller.flip;

/**
 * What a screen does on a flip (clear cache, end of flight mode, shake).
 */
public interface FlipHandler {

    void handleFlip();
}
