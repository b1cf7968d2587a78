/*
 * Declares saving, deleting and observing the stored AppConfig; AppConfigDaoImpl implements it
 * over Room.
 */
package com.telbero.android.database;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

public interface AppConfigDao {
    void saveAppConfig(AppConfig appConfig);

    void deleteAppConfig();

    LiveData<AppConfig> observeAppConfig();
}
