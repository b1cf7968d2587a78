/*
 * Dagger factory for PerformanceListener that builds a new PerformanceTracker on every get(),
 * around the Answers instance from its provider. The tracker's constructor logs an appVersion
 * event when enabled, so in a non-debug build every call to get() sends one more such event.
 */
package com.telbero.android.analytics;

import com.crashlytics.android.answers.Answers;
import com.telbero.android.core.monitoring.performance.PerformanceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceTrackerFactory implements Factory<PerformanceListener> {
    private final Provider<Answers> answersProvider;

    @Override
    public final PerformanceListener get() {
        PerformanceListener performanceTracker = new PerformanceTracker(this.answersProvider.get());
        Preconditions.checkNotNull(performanceTracker, "Cannot return null from a non-@Nullable @Provides method");
        return performanceTracker;
    }

    public PerformanceTrackerFactory(Provider<Answers> answersProvider) {
        this.answersProvider = answersProvider;
    }
}
