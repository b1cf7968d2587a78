package com.telbero.android.app;

import android.app.Activity;
import android.content.Context;

import com.telbero.android.common.DaggerUtaComponent;
import com.telbero.android.common.UtaComponent;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.common.log.Logger;
import com.telbero.android.common.module.UtaModule;
import com.telbero.android.di.AppComponent2;
import com.telbero.android.di.AppModule;
import com.telbero.android.di.AppModule2;
import com.telbero.android.di.NetworkModule;
import com.telbero.android.di.RepositoryModule;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.di.AppComponent;
import com.telbero.android.lib.di.component.DaggerAppComponent;

import dagger.android.c_2;
import dagger.android.e;

/**
 * Builds the logging, app and derived components, then publishes the registry.
 */
public class CloudFlightApp extends SGAbstractApplication implements e {

    protected c_2<Activity> activityInjector;

    @Override
    public final dagger.android.b_2<Activity> a() {
        return this.activityInjector;
    }

    @Override
    public void onCreate() {
        // Kept before super.onCreate(), whose Firebase check and setup come after it.
        FirebaseUtils.initAppIdResource();
        super.onCreate();

        final AppComponent.Builder appComponentBuilder =
            DaggerAppComponent.builder();

        // Read after super.onCreate(), which sets it from the debug resource.
        final boolean isDebug = AppConfig2.debug;

        final UtaModule uasComponentModule =
            new UtaModule("com.telbero.uta", isDebug);

        final UtaComponent uasUtaComponent = DaggerUtaComponent.builder()
            .application(this)
            .context((Context) this)
            .utaModule(uasComponentModule)
            .build();

        // Logger statics are set before the targets are added. Records go to the console, server
        // and crash targets.
        final LogDispatcher dispatcher = uasUtaComponent.dispatcher();
        Logger.delegate = uasUtaComponent.logDelegate();
        Logger.dispatcher = dispatcher;
        dispatcher.addTarget(uasUtaComponent.consoleLogTarget());
        dispatcher.addTarget(uasUtaComponent.serverLogTarget());
        dispatcher.addTarget(uasUtaComponent.crashLogTarget());

        this.appComponent = appComponentBuilder
            .utaComponent(uasUtaComponent)
            .application(this)
            .build();
        // Injection assigns registry, so AppRegistry.instance must be set after this line or it
        // stays null.
        this.appComponent.inject(this);

        AppRegistry.instance = this.registry;

        final AppComponent appComponent = this.appComponent;
        final AppComponent2.ComponentBuilder componentBuilder = AppComponent2.builder();
        componentBuilder.appComponent = dagger.a.i.a(appComponent);

        // Modules left unset default to new instances; only appComponent must be supplied.
        if (componentBuilder.appModule2 == null) {
            componentBuilder.appModule2 = new AppModule2();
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

        if (componentBuilder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        final AppComponent2 componentDI = new AppComponent2(componentBuilder, (byte) 0);
        // A second injection into the same application, from the derived component.
        componentDI.inject(this);
    }

}
