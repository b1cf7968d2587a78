/*
 * Wires the app's long-lived services by hand through providers. The builder checks both of its
 * inputs, and the constructor keeps the logging component and calls initialize, which only sets up
 * providers. Nothing is built until app() or inject asks for the registry. Memoized providers make
 * the preference store, tracking API, bridge and registry single instances for the component. The
 * log dispatcher and performance listener are fetched from the logging component on every call.
 */
package com.telbero.android.lib.di.component;

import android.app.Application;
import android.content.Context;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.app.CloudFlightApp;
import com.telbero.android.bridge.handler.BridgeHandler;
import com.telbero.android.common.UtaComponent;
import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.common.bridge.AppBridge;
import com.telbero.android.common.cookie.CookieController;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.push.PushController;
import com.telbero.android.core.app.AppContext;
import com.telbero.android.core.monitoring.performance.PerformanceListener;
import com.telbero.android.core.services.ServiceRegistry;
import com.telbero.android.di.AppComponent;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.injection.component.AppDependencies;
import com.telbero.android.network.CookieManagerFactory;
import com.telbero.android.prefs.PreferenceStore;
import com.telbero.android.prefs.PreferenceStoreFactory;
import com.telbero.android.tracking.TrackingApi;
import com.telbero.android.tracking.TrackingApiFactory;
import com.telbero.android.vibration.di.VibrationBridgeFactory;
import com.telbero.android.vibration.di.VibrationModule;
import com.telbero.android.vibration.di.VibratorFactory;
import com.telbero.android.vibration.di.VibratorHandlerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The upstream app component: builds the one AppRegistry with its services from the logging
 * component, and hands the context, the registry and the log dispatcher on to the app's own
 * component.
 */
public final class DaggerAppComponent implements AppComponent, AppDependencies {

  /**
   * Source of the context, server log factory, HTTP client holder, dispatcher and performance
   * listener. The constructor sets it from the builder before initialize runs.
   */
  private final UtaComponent utaComponent;

  private Provider<Context> contextProvider;

  private Provider<PreferenceStore> preferenceStoreProvider;

  private Provider<TrackingApi> trackingApiProvider;

  private Provider<AppBridge> appBridgeProvider;

  /**
   * Memoized, so every app() call and every inject share one AppRegistry.
   */
  private Provider<AppRegistry> appProvider;

  private DaggerAppComponent(final Builder builder) {
    this.utaComponent = builder.utaComponent;
    initialize();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Only creates providers. The single exception is the AppContext with its ServiceRegistry, which
   * is built at once and handed to the tracking factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Created first because the preference store factory and the vibrator factory take this
    // provider when they are constructed; assigning it later would hand them null.
    this.contextProvider = InstanceFactory.create(utaComponent.context());
    this.preferenceStoreProvider =
        DoubleCheck.provider(new PreferenceStoreFactory(contextProvider));
    // The tracking API gets a fresh AppContext over its own ServiceRegistry, built now even though
    // the API itself is made only on first use.
    this.trackingApiProvider = DoubleCheck.provider(new TrackingApiFactory(
        InstanceFactory.create(new AppContext(new ServiceRegistry()))));
    final VibrationModule vibrationModule = new VibrationModule();
    // Not memoized itself. It is asked only once because the memoized bridge provider around it
    // runs get a single time.
    final Provider<BridgeHandler> vibrationProvider =
        new VibrationBridgeFactory(vibrationModule, new VibratorHandlerFactory(vibrationModule,
            new VibratorFactory(vibrationModule, contextProvider)));
    // The page reaches the vibration handler under the name "vibration".
    this.appBridgeProvider = DoubleCheck.provider(new Provider<AppBridge>() {
      @Override
      public AppBridge get() {
        final AppBridge appBridge = new AppBridge();
        appBridge.registerHandler("vibration", vibrationProvider.get());
        return appBridge;
      }
    });
    // At first get, the registry takes its services from the other providers and makes the cache
    // and the variable, push and cookie controllers new. Memoizing keeps all of them to one set
    // for the life of the component.
    this.appProvider = DoubleCheck.provider(new Provider<AppRegistry>() {
      @Override
      public AppRegistry get() {
        return new AppRegistry(
            utaComponent.serverLogEventFactory(),
            preferenceStoreProvider.get(),
            new Cache(),
            new AppVariableController(contextProvider.get()),
            appBridgeProvider.get(),
            trackingApiProvider.get(),
            utaComponent.httpClientHolder(),
            new PushController(),
            new CookieController(CookieManagerFactory.getInstance().get()));
      }
    });
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public AppRegistry app() {
    return appProvider.get();
  }

  @Override
  public LogDispatcher logDispatcher() {
    // Fetched from the logging component on each call; nothing is cached here.
    return utaComponent.dispatcher();
  }

  @Override
  public PerformanceListener performanceListener() {
    // Also delegated on each call, so the value is whatever the logging component returns at that
    // moment.
    return utaComponent.performanceListener();
  }

  /**
   * Sets the application's registry and log dispatcher fields directly. Because appProvider is
   * memoized, a second call sets the same registry again.
   */
  @Override
  public void inject(final CloudFlightApp app) {
    app.registry = app();
    app.logDispatcher = logDispatcher();
  }

  private static final class Builder implements AppComponent.Builder {
    private UtaComponent utaComponent;

    private Application application;

    @Override
    public AppComponent.Builder utaComponent(final UtaComponent utaComponent) {
      // checkNotNull throws as soon as it is given a null argument, so a null never gets as far as
      // build.
      this.utaComponent = Preconditions.checkNotNull(utaComponent);
      return this;
    }

    @Override
    public AppComponent.Builder application(final Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If either setter was skipped, build fails with an IllegalStateException naming the missing
      // type.
      if (utaComponent == null) {
        throw new IllegalStateException(UtaComponent.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
