package com.telbero.android.common.log.event;

/**
 * Injected into the command handlers; nothing calls it.
 */
public class TimeLogEventFactory {
}
