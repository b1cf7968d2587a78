/*
 * Each provide method builds a new object from the module's two constructor values or from the
 * dependency passed in. DaggerUtaComponent calls these methods inside DoubleCheck providers, which
 * keep one result per component, while calling a method directly gives a fresh, unshared object.
 */
package com.telbero.android.common.module;

import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.ConsoleLogTarget;
import com.telbero.android.common.log.CrashLogTarget;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.log.ServerLogTarget;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.core.monitoring.crash.CrashReporter;
import com.telbero.android.network.EventSender;

/**
 * Provides the logging component's objects. The package name is the identifier Fabric reports
 * under; debug decides whether the log delegate keeps debug records.
 */
public class UtaModule {

    private final String packageName;
    private final boolean debug;

    public UtaModule(final String packageName, final boolean debug) {
        this.packageName = packageName;
        this.debug = debug;
    }

    /**
     * A null here makes DaggerUtaComponent's package-name provider throw NullPointerException when
     * it is asked.
     */
    public String providePackageName() {
        return packageName;
    }

    /**
     * With debug false, the returned delegate drops VERBOSE and DEBUG records that are not meant
     * for the server.
     */
    public Logger provideLogDelegate() {
        return new Logger(debug);
    }

    /**
     * A new dispatcher has no targets, so records dispatched before targets are added reach none.
     */
    public LogDispatcher provideDispatcher() {
        return new LogDispatcher();
    }

    public ConsoleLogTarget provideConsoleLogTarget() {
        return new ConsoleLogTarget();
    }

    public ServerLogTarget provideServerLogTarget(final EventSender eventSender) {
        return new ServerLogTarget(eventSender);
    }

    public CrashLogTarget provideCrashLogTarget(final CrashReporter crashReporter) {
        return new CrashLogTarget(crashReporter);
    }

    public ServerLogEventFactory provideServerLogEventFactory(final LogDispatcher dispatcher) {
        return new ServerLogEventFactory(dispatcher);
    }
}
