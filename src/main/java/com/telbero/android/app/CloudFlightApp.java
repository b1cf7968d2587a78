/*
 * Application entry point that builds the dependency graph at startup. onCreate first runs the
 * base setup, which fills AppConfig2. It then builds the UTA component, wires the Logger and the
 * log targets, builds the app component on top of it and injects the application. The injected
 * registry is then published as AppRegistry.instance. A second component takes the first as its
 * dependency, plus any of its four modules not yet set, and injects the application again.
 * Activities get their injector from the injected activityInjector.
 */
package com.telbero.android.app;

import android.app.Activity;

import com.telbero.android.common.DaggerUtaComponent;
import com.telbero.android.common.UtaComponent;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.module.UtaModule;
import com.telbero.android.di.AppModule;
import com.telbero.android.di.DatabaseModule;
import com.telbero.android.di.NetworkModule;
import com.telbero.android.di.RepositoryModule;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.di.AppComponent;
import com.telbero.android.lib.di.component.DaggerAppComponent;
import com.telbero.android.lib.injection.component.AppDependencies;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

public class CloudFlightApp extends SGAbstractApplication implements HasActivityInjector {

    /**
     * Filled by injection in onCreate; activityInjector() returns null until then.
     */
    protected DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public final AndroidInjector<Activity> activityInjector() {
        return this.activityInjector;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, whose base setup initializes Firebase when it is available.
        FirebaseUtils.initAppIdResource();
        super.onCreate();

        final AppComponent.Builder appComponentBuilder =
            DaggerAppComponent.builder();

        // Read only after super.onCreate, because that is where AppConfig2.debug is assigned from
        // resources.
        final boolean isDebug = AppConfig2.debug;

        final UtaModule utaModule =
            new UtaModule("com.telbero.uta", isDebug);

        final UtaComponent utaComponent = DaggerUtaComponent.builder()
            .application(this)
            .context(this)
            .utaModule(utaModule)
            .build();

        final LogDispatcher dispatcher = utaComponent.dispatcher();
        // Logger's static delegate and dispatcher are set here. The dispatcher then gets its
        // console, server and crash targets, in that order.
        Logger.delegate = utaComponent.logDelegate();
        Logger.dispatcher = dispatcher;
        dispatcher.addTarget(utaComponent.consoleLogTarget());
        dispatcher.addTarget(utaComponent.serverLogTarget());
        dispatcher.addTarget(utaComponent.crashLogTarget());

        this.appComponent = appComponentBuilder
            .utaComponent(utaComponent)
            .application(this)
            .build();
        // Injection fills the registry field that the next line reads; if the order were swapped,
        // AppRegistry.instance would be published from an unset field.
        this.appComponent.inject(this);

        AppRegistry.instance = this.registry;

        // The derived component takes the first component, cast to AppDependencies, as its
        // dependency. checkNotNull throws if that component is null.
        final com.telbero.android.di.DaggerAppComponent.ComponentBuilder componentBuilder =
            com.telbero.android.di.DaggerAppComponent.builder();
        // The upstream component also hands on the app's dependencies.
        componentBuilder.dependencies =
            (AppDependencies) dagger.internal.Preconditions.checkNotNull(this.appComponent);

        // Each module field the builder left null gets a default instance.
        if (componentBuilder.databaseModule == null) {
            componentBuilder.databaseModule = new DatabaseModule();
        }

        if (componentBuilder.repositoryModule == null) {
            componentBuilder.repositoryModule = new RepositoryModule();
        }

        if (componentBuilder.appModule == null) {
            componentBuilder.appModule = new AppModule();
        }

        if (componentBuilder.networkModule == null) {
            componentBuilder.networkModule = new NetworkModule();
        }

        if (componentBuilder.dependencies == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        final com.telbero.android.di.DaggerAppComponent derivedComponent =
            new com.telbero.android.di.DaggerAppComponent(componentBuilder);
        // Injects the application a second time, now through the derived component.
        derivedComponent.inject(this);
    }

}
