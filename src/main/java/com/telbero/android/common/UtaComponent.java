/*
 * Declares what the logging component hands out, together with a builder that must receive the
 * application, context and module before build().
 */
package com.telbero.android.common;

import android.app.Application;
import android.content.Context;

import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.ConsoleLogTarget;
import com.telbero.android.common.log.CrashLogTarget;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.log.ServerLogTarget;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.common.module.UtaModule;
import com.telbero.android.core.monitoring.crash.CrashReporter;
import com.telbero.android.core.monitoring.performance.PerformanceListener;
import com.telbero.android.network.EventSender;
import com.telbero.android.network.HttpClientHolder;

/**
 * The logging component: the dispatcher with its console, server and crash targets, and the
 * services the upstream app component builds the AppRegistry from. Each object is made once per
 * component.
 */
public interface UtaComponent {

    /**
     * Returns the context given to the builder, not a new one.
     */
    Context context();

    /**
     * dispatcher() and serverLogEventFactory() share one LogDispatcher, so targets added to it
     * receive server log events.
     */
    LogDispatcher dispatcher();

    Logger logDelegate();

    ConsoleLogTarget consoleLogTarget();

    ServerLogTarget serverLogTarget();

    CrashLogTarget crashLogTarget();

    /**
     * eventSender() is built from the same holder that httpClientHolder() returns, so both use one
     * HTTP client.
     */
    EventSender eventSender();

    HttpClientHolder httpClientHolder();

    ServerLogEventFactory serverLogEventFactory();

    CrashReporter crashReporter();

    PerformanceListener performanceListener();

    interface Builder {

        Builder application(Application application);

        Builder context(Context context);

        Builder utaModule(UtaModule utaModule);

        /**
         * In DaggerUtaComponent this throws IllegalStateException when any of the three setters
         * was not called.
         */
        UtaComponent build();
    }
}
