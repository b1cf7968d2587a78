/*
 * Storage-level contract for the app configuration: observe it, save it, and clear it with a
 * completion callback.
 */
package com.telbero.android.repository.config;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

public interface AppConfigSource {
    LiveData<AppConfig> getConfig();

    void setConfig(AppConfig appConfig);

    void clearConfig(Runnable callback);
}
