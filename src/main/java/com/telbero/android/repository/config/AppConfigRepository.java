/*
 * Contract for observing, saving and clearing the app configuration, where clearing reports
 * completion through a callback.
 */
package com.telbero.android.repository.config;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

public interface AppConfigRepository {

    LiveData<AppConfig> getConfig();

    void setConfig(AppConfig appConfig);

    void clearConfig(Runnable callback);

}
