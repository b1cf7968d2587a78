/*
 * Collects AppModules in a public list; registering appends, so a module registered twice appears
 * twice.
 */
package com.telbero.android.core.services;

import com.telbero.android.core.app.module.AppModule;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app modules that registered themselves, in the order they did. */
public class ServiceRegistry {
    public final List<AppModule> modules = new ArrayList<>();

    public void register(AppModule module) {
        modules.add(module);
    }
}
