/*
 * Maps names to handlers in a HashMap filled by registerHandler; handle looks up the name and
 * calls that handler with the parameters unchanged.
 */
package com.telbero.android.common.bridge;

import com.telbero.android.bridge.handler.BridgeHandler;
import com.telbero.android.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the bridge handlers by name and hands a page's bridge call to the one of that name.
 */
public class AppBridge {

    private static final String TAG = AppBridge.class.getSimpleName();

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();

    public void registerHandler(String name, BridgeHandler handler) {
        // A second handler registered under the same name replaces the first.
        handlers.put(name, handler);
    }

    /**
     * Returns false, and logs, when no handler has that name.
     */
    public boolean handle(String name, Map<String, Object> params) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            // Logged with the server flag set, so ServerLogTarget also posts the refusal.
            Logger.error(TAG, "No bridge handler for '" + name + "', the call is refused.", true);
            return false;
        }
        handler.handle(params);
        return true;
    }
}
