/*
 * Backs the app configuration with a DAO. Reads return the DAO's LiveData directly, while saves
 * and deletes each run on an AsyncTask background thread, so the database is not touched on the
 * calling thread. Clearing can run a callback afterwards on the main thread.
 */
package com.telbero.android.repository.config;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.telbero.android.database.AppConfigDao;
import com.telbero.android.model.AppConfig;

public final class AppConfigStore implements AppConfigSource {

    private final AppConfigDao dao;

    public AppConfigStore(final AppConfigDao dao) {
        this.dao = dao;
    }

    @Override
    public final LiveData<AppConfig> getConfig() {
        return dao.observeAppConfig();
    }

    @Override
    public final void setConfig(final AppConfig appConfig) {
        // A fresh task per call, since an AsyncTask instance can be executed only once.
        new SaveConfigTask(dao).execute(appConfig);
    }

    @Override
    public final void clearConfig(final Runnable callback) {
        new ClearConfigTask(dao, callback).execute();
    }

    /**
     * Writes the config passed to execute; only params[0] is used, so any extra arguments are
     * ignored.
     */
    static final class SaveConfigTask extends AsyncTask<AppConfig, Void, Void> {
        private final AppConfigDao dao;

        SaveConfigTask(final AppConfigDao dao) {
            this.dao = dao;
        }

        @Override
        protected final Void doInBackground(final AppConfig... params) {
            dao.saveAppConfig(params[0]);
            return null;
        }
    }

    /**
     * Deletes the stored config in the background, then runs the optional callback in
     * onPostExecute, which AsyncTask calls on the main thread after the delete has finished.
     */
    static final class ClearConfigTask extends AsyncTask<Object, Object, Object> {
        private final AppConfigDao dao;
        private final Runnable callback;

        ClearConfigTask(final AppConfigDao dao, final Runnable callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        protected final Object doInBackground(final Object[] params) {
            dao.deleteAppConfig();
            return null;
        }

        @Override
        protected final void onPostExecute(final Object o) {
            // A null callback is allowed; the delete still happens.
            if (callback != null) {
                callback.run();
            }
        }
    }
}
