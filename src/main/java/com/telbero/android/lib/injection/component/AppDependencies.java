/*
 * Four getters that a component exposes so another component can depend on it. DaggerAppComponent
 * implements them and takes the last two from its logging component.
 */
package com.telbero.android.lib.injection.component;

import android.content.Context;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.core.monitoring.performance.PerformanceListener;

/**
 * What the upstream app component hands on to the app's own component.
 */
public interface AppDependencies {

    Context context();

    AppRegistry app();

    LogDispatcher logDispatcher();

    PerformanceListener performanceListener();
}
