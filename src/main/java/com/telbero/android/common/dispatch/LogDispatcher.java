/*
 * Sends each record to the added targets in the order they were added; a target added twice gets
 * each record twice.
 */
package com.telbero.android.common.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log record to every target added.
 */
public class LogDispatcher {

    /**
     * One place records go to: the console, the server or the crash reporter.
     */
    public interface Target {
        void log(int level, String tag, String message, boolean server);
    }

    /**
     * Copy-on-write, so dispatch iterates over a snapshot: adding a target during a dispatch does
     * not throw, and the new target sees only later records.
     */
    private final List<Target> targets = new CopyOnWriteArrayList<>();

    public void addTarget(final Target target) {
        targets.add(target);
    }

    public void dispatch(final int level, final String tag, final String message,
        final boolean server) {
        for (final Target target : targets) {
            target.log(level, tag, message, server);
        }
    }
}
