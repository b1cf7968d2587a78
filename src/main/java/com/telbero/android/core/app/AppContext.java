/*
 * Wraps the service registry that app modules register with; it is passed in and shared, not
 * created here.
 */
package com.telbero.android.core.app;

import com.telbero.android.core.services.ServiceRegistry;

/** What the app's modules are built from: the registry they register with. */
public class AppContext {
    public final ServiceRegistry serviceRegistry;

    public AppContext(ServiceRegistry serviceRegistry) {
        this.serviceRegistry = serviceRegistry;
    }
}
