package com.telbero.android.core.monitoring.performance;

/**
 * Receives timing measurements: the app start and each API request.
 */
public interface PerformanceListener {

    /**
     * duration is endMillis - startMillis, all in milliseconds.
     */
    void logAppStart(long duration, long startMillis, long endMillis);

    /**
     * requestTime is the time the request named name took, in milliseconds.
     */
    void logApiRequest(String name, long requestTime);
}
