/*
 * Builds the logging component's object graph from a UtaModule and a context: initialize wires the
 * providers, and each accessor calls get() on one of them. A first get() pulls in its dependencies
 * in turn. For example, serverLogTarget() makes the event sender, the shared HTTP client holder
 * and the cookie jar, while crashLogTarget() makes the crash reporter and, with it, Fabric from
 * the context and package name. Objects made by module methods come from the module the builder
 * was given, and the component keeps that module for its whole life. The builder refuses to build
 * until all three inputs are set.
 */
package com.telbero.android.common;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.crashlytics.android.answers.Answers;
import com.telbero.android.analytics.AnswersFactory;
import com.telbero.android.analytics.DeviceAttributesFactory;
import com.telbero.android.analytics.FabricFactory;
import com.telbero.android.analytics.PerformanceTrackerFactory;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.ConsoleLogTarget;
import com.telbero.android.common.log.CrashLogTarget;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.log.ServerLogTarget;
import com.telbero.android.common.log.event.ServerLogEventFactory;
import com.telbero.android.common.module.UtaModule;
import com.telbero.android.core.monitoring.crash.CrashReporter;
import com.telbero.android.core.monitoring.performance.PerformanceListener;
import com.telbero.android.network.CookieJarFactory;
import com.telbero.android.network.CookieManagerFactory;
import com.telbero.android.network.EventSender;
import com.telbero.android.network.HttpClientFactory;
import com.telbero.android.network.HttpClientHolder;
import com.telbero.android.network.HttpClientHolderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.fabric.sdk.android.Fabric;
import okhttp3.CookieJar;

import javax.inject.Provider;

/**
 * The logging component. Every provider exposed here is wrapped in DoubleCheck, so each object is
 * created once, on first get(), and shared: one HTTP client for the event sender and the registry,
 * one Fabric, and one crash reporter whose keys are written once.
 */
public final class DaggerUtaComponent implements UtaComponent {
  /**
   * Returns the builder's context as given; InstanceFactory keeps that one instance and creates
   * nothing.
   */
  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck: every get() calls the module again and checks the result, and
   * FabricFactory receives this provider rather than a string.
   */
  private Provider<String> packageNameProvider;

  private Provider<Logger> logDelegateProvider;

  /**
   * Shared by serverLogEventFactoryProvider, so server log events go through the same dispatcher
   * that dispatcher() returns.
   */
  private Provider<LogDispatcher> dispatcherProvider;

  private Provider<ConsoleLogTarget> consoleLogTargetProvider;

  /**
   * Taken from CookieManagerFactory as is and not wrapped here; the cookie jar factory is built
   * around this provider.
   */
  private Provider<CookieManager> cookieManagerProvider;

  private Provider<CookieJar> cookieJarProvider;

  private Provider<HttpClientHolder> httpClientHolderProvider;

  private Provider<EventSender> eventSenderProvider;

  private Provider<ServerLogTarget> serverLogTargetProvider;

  private Provider<Fabric> fabricProvider;

  private Provider<CrashReporter> crashReporterProvider;

  private Provider<CrashLogTarget> crashLogTargetProvider;

  private Provider<Answers> answersProvider;

  private Provider<PerformanceListener> performanceListenerProvider;

  private Provider<ServerLogEventFactory> serverLogEventFactoryProvider;

  /**
   * Private; only Builder.build() calls it, after checking its inputs, so initialize never sees a
   * missing module or context.
   */
  private DaggerUtaComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new builder, and each component built from one has its own set of
   * once-made objects.
   */
  public static UtaComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers together; nothing is created until a provider's get() is called. A field
   * must be assigned before any line that passes it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captured in a local so the anonymous factories below call this module whenever their get()
    // runs.
    final UtaModule module = builder.utaModule;
    this.contextProvider = InstanceFactory.create(builder.context);
    // Because checkNotNull throws NullPointerException, a module created with a null package name
    // fails when the package name is first requested, not at build time.
    this.packageNameProvider = new Factory<String>() {
      @Override
      public String get() {
        return Preconditions.checkNotNull(module.providePackageName(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };
    // Module methods return a new object on every call; DoubleCheck keeps the first one, so only
    // one logger delegate is made.
    this.logDelegateProvider = DoubleCheck.provider(new Factory<Logger>() {
      @Override
      public Logger get() {
        return module.provideLogDelegate();
      }
    });
    this.dispatcherProvider = DoubleCheck.provider(new Factory<LogDispatcher>() {
      @Override
      public LogDispatcher get() {
        return module.provideDispatcher();
      }
    });
    this.consoleLogTargetProvider = DoubleCheck.provider(new Factory<ConsoleLogTarget>() {
      @Override
      public ConsoleLogTarget get() {
        return module.provideConsoleLogTarget();
      }
    });
    this.cookieManagerProvider = CookieManagerFactory.getInstance();
    this.cookieJarProvider = new CookieJarFactory(cookieManagerProvider);
    // One holder, so the event sender and the registry share one OkHttpClient and its cookies.
    this.httpClientHolderProvider =
        DoubleCheck.provider(new HttpClientHolderFactory(cookieJarProvider));
    // HttpClientFactory here produces the EventSender, built from the shared holder.
    this.eventSenderProvider = DoubleCheck.provider(new HttpClientFactory(httpClientHolderProvider));
    // The event sender is requested only inside get(), so making the server target is what first
    // creates the sender and the HTTP client holder.
    this.serverLogTargetProvider = DoubleCheck.provider(new Factory<ServerLogTarget>() {
      @Override
      public ServerLogTarget get() {
        return module.provideServerLogTarget(eventSenderProvider.get());
      }
    });
    // Fabric is built and registered once; the crash reporter and Answers ask for it first.
    this.fabricProvider =
        DoubleCheck.provider(new FabricFactory(contextProvider, packageNameProvider));
    this.crashReporterProvider = DoubleCheck.provider(new DeviceAttributesFactory(fabricProvider));
    // The crash reporter is taken when the target is made, so its keys are written at start.
    this.crashLogTargetProvider = DoubleCheck.provider(new Factory<CrashLogTarget>() {
      @Override
      public CrashLogTarget get() {
        return module.provideCrashLogTarget(crashReporterProvider.get());
      }
    });
    // Answers is built from the same cached Fabric, so calling performanceListener() first also
    // creates Fabric before any crash reporter exists.
    this.answersProvider = DoubleCheck.provider(new AnswersFactory(fabricProvider));
    this.performanceListenerProvider =
        DoubleCheck.provider(new PerformanceTrackerFactory(answersProvider));
    // Gets the cached dispatcher, so records logged by this factory reach the targets added to
    // dispatcher().
    this.serverLogEventFactoryProvider =
        DoubleCheck.provider(new Factory<ServerLogEventFactory>() {
          @Override
          public ServerLogEventFactory get() {
            return module.provideServerLogEventFactory(dispatcherProvider.get());
          }
        });
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public LogDispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public Logger logDelegate() {
    return logDelegateProvider.get();
  }

  @Override
  public ConsoleLogTarget consoleLogTarget() {
    return consoleLogTargetProvider.get();
  }

  /**
   * The first call also builds the EventSender and the HTTP client holder if they do not exist
   * yet.
   */
  @Override
  public ServerLogTarget serverLogTarget() {
    return serverLogTargetProvider.get();
  }

  /**
   * The first call also builds the crash reporter and, through it, Fabric.
   */
  @Override
  public CrashLogTarget crashLogTarget() {
    return crashLogTargetProvider.get();
  }

  @Override
  public EventSender eventSender() {
    return eventSenderProvider.get();
  }

  @Override
  public HttpClientHolder httpClientHolder() {
    return httpClientHolderProvider.get();
  }

  @Override
  public ServerLogEventFactory serverLogEventFactory() {
    return serverLogEventFactoryProvider.get();
  }

  @Override
  public CrashReporter crashReporter() {
    return crashReporterProvider.get();
  }

  @Override
  public PerformanceListener performanceListener() {
    return performanceListenerProvider.get();
  }

  /**
   * application, context and utaModule must all be set before build().
   */
  private static final class Builder implements UtaComponent.Builder {
    private Application application;

    private Context context;

    private UtaModule utaModule;

    /**
     * Private, so builders come only from DaggerUtaComponent.builder().
     */
    private Builder() {}

    @Override
    public UtaComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException at once, so a null never reaches build();
      // build()'s IllegalStateException covers only a setter that was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public UtaComponent.Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public UtaComponent.Builder utaModule(UtaModule utaModule) {
      this.utaModule = Preconditions.checkNotNull(utaModule);
      return this;
    }

    @Override
    public UtaComponent build() {
      // Checks application, then context, then module, so the message names the first one missing.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (utaModule == null) {
        throw new IllegalStateException(UtaModule.class.getCanonicalName() + " must be set");
      }
      // Calling build() twice gives two separate components, each with its own cached objects.
      return new DaggerUtaComponent(this);
    }
  }
}
