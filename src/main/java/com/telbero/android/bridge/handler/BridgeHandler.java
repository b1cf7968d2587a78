/*
 * Defines the callback that AppBridge.handle invokes with a page's parameters, passed unchanged
 * and possibly null.
 */
package com.telbero.android.bridge.handler;

import java.util.Map;

/**
 * Handles the bridge calls a page makes under the name the handler is registered with in
 * AppBridge.
 */
public abstract class BridgeHandler {

    public abstract void handle(Map<String, Object> params);
}
