/*
 * Builds a Fabric instance holding the Crashlytics and Answers kits and registers it globally
 * through Fabric.with. get() does by hand what a builder would do: it sets the kits and the app
 * identifier, fills in defaults for the executor, main-thread handler, logger and initialization
 * callback, builds the kit map and IdManager, then constructs Fabric directly. AnswersFactory and
 * DeviceAttributesFactory call a Provider<Fabric> before they touch Answers or Crashlytics, so
 * this work has to happen before theirs.
 */
package com.telbero.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.log.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.IdManager;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class FabricFactory implements Factory<Fabric> {
    private final Provider<String> appIdProvider;
    private final Provider<Context> contextProvider;

    @Override
    public final Fabric get() {
        Context context = this.contextProvider.get();
        String appIdentifier = this.appIdProvider.get();
        // Builds and registers the Fabric instance with the Crashlytics and Answers kits
        Crashlytics crashlytics = new Crashlytics();
        Answers answers = new Answers();
        Fabric.Builder builder = new Fabric.Builder(context);
        Kit[] kits = {crashlytics, answers};
        // The builder was just created, so kits and appIdentifier are still null and these
        // "already set" checks cannot fire on this path.
        if (builder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        builder.kits = kits;
        // A null app identifier from the provider aborts with IllegalArgumentException before any
        // Fabric is built or registered.
        if (appIdentifier == null) {
            throw new IllegalArgumentException("appIdentifier must not be null.");
        }
        if (builder.appIdentifier != null) {
            throw new IllegalStateException("appIdentifier already set.");
        }
        builder.appIdentifier = appIdentifier;
        // Debug mode follows AppConfig2.debug and also decides the logger's level below.
        builder.debuggable = AppConfig2.debug;
        // Each remaining field gets a default only while unset. appIdentifier was already set from
        // appIdentifier, so the package-name fallback is not used.
        if (builder.executor == null) {
            // A cached pool creates threads on demand and reuses idle ones.
            builder.executor = Executors.newCachedThreadPool();
        }
        if (builder.handler == null) {
            // Bound to the main looper, so callbacks posted to this handler run on the UI thread.
            builder.handler = new Handler(Looper.getMainLooper());
        }
        if (builder.logger == null) {
            // Example: with debug true the logger passes DEBUG and higher priorities, and
            // otherwise only INFO and higher.
            if (builder.debuggable) {
                builder.logger = new DefaultLogger(android.util.Log.DEBUG);
            } else {
                builder.logger = new DefaultLogger(android.util.Log.INFO);
            }
        }
        if (builder.appIdentifier == null) {
            builder.appIdentifier = builder.context.getPackageName();
        }
        if (builder.initializationCallback == null) {
            builder.initializationCallback = InitializationCallback.EMPTY;
        }
        Map kitMap;
        // kits holds the two kits set above, so kitMap is built from Crashlytics and Answers.
        if (builder.kits == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = Fabric.getKitMap(Arrays.asList(builder.kits));
        }
        // IdManager gets the context, the configured app identifier and the kits taken from
        // kitMap.
        IdManager identifiers = new IdManager(builder.context, builder.appIdentifier, builder.extraIdentifier, kitMap.values());
        Fabric fabric = new Fabric(builder.context, kitMap, builder.executor, builder.handler, builder.logger, builder.debuggable, builder.initializationCallback, identifiers);
        // Makes this instance the process-wide Fabric, which is what lets the Answers and
        // Crashlytics statics work afterwards. Each get() builds a new Fabric and calls this
        // again.
        Fabric.with(fabric);
        Logger.error("SG", "SGC-1", false);
        Preconditions.checkNotNull(fabric, "Cannot return null from a non-@Nullable @Provides method");
        return fabric;
    }

    /**
     * The arguments come in context-then-app-id order, the reverse of the field declarations.
     */
    public FabricFactory(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }
}
