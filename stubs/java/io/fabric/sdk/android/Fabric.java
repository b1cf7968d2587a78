// Stand-in for the Fabric SDK (not served): holds the kits and settings it is given, registers one
// instance process-wide and logs what it was set up with.
package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class Fabric {
    private static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    public final Context context;
    public final Map<Class<? extends Kit>, Kit> kits;
    public final ExecutorService executor;
    public final Handler handler;
    public final DefaultLogger logger;
    public final boolean debuggable;
    public final InitializationCallback callback;
    public final IdManager idManager;

    public Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, ExecutorService executor,
            Handler handler, DefaultLogger logger, boolean debuggable,
            InitializationCallback callback, IdManager idManager) {
        this.context = context;
        this.kits = kits;
        this.executor = executor;
        this.handler = handler;
        this.logger = logger;
        this.debuggable = debuggable;
        this.callback = callback;
        this.idManager = idManager;
    }

    /**
     * Settings for one Fabric instance, filled by its caller field by field.
     */
    public static class Builder {
        public final Context context;
        public Kit[] kits;
        public ExecutorService executor;
        public Handler handler;
        public DefaultLogger logger;
        public boolean debuggable;
        public String extraIdentifier;
        public String appIdentifier;
        public InitializationCallback initializationCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * The kits keyed by their class.
     */
    public static Map<Class<? extends Kit>, Kit> getKitMap(Collection<? extends Kit> kits) {
        Map<Class<? extends Kit>, Kit> map = new LinkedHashMap<>();
        for (Kit kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /**
     * Registers fabric as the process-wide instance and tells its callback.
     */
    public static Fabric with(Fabric fabric) {
        // Replaces any earlier instance and calls the callback at once, starting no kit; the real
        // Fabric.with keeps the first instance and reports success once its kits have initialized
        // in the background.
        singleton = fabric;
        fabric.logger.log(android.util.Log.INFO, TAG, "Initialized for "
                + fabric.idManager.appIdentifier + " with kits " + fabric.kits.keySet()
                + (fabric.debuggable ? " (debug)" : ""));
        fabric.callback.success(fabric);
        return fabric;
    }

    /**
     * The registered instance's kit of the given class, or null before registration.
     */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        // The real getKit throws IllegalStateException here when Fabric is not set up.
        return fabric == null ? null : kitClass.cast(fabric.kits.get(kitClass));
    }
}
