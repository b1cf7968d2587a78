/*
 * Forwards a bridge call's style parameter to a VibrationPlayer.
 */
package com.telbero.android.vibration.impl.bridge;

import com.telbero.android.bridge.handler.BridgeHandler;
import com.telbero.android.vibration.impl.VibrationPlayer;

import java.util.Map;

public final class VibrationBridgeHandler extends BridgeHandler {
    private VibrationPlayer player;

    public VibrationBridgeHandler(VibrationPlayer player) {
        this.player = player;
    }

    @Override
    public final void handle(Map<String, Object> params) {
        // A missing style gives null, which DeviceVibrationPlayer plays as one pulse; a non-string
        // value throws ClassCastException.
        this.player.vibratePattern((String) params.get("style"));
    }
}
