/*
 * Stores developers through a DAO. The list is observed directly from the DAO's LiveData, while
 * each save runs the DAO write on an AsyncTask background thread, so the caller's thread is not
 * blocked.
 */
package com.telbero.android.repository.developer;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.telbero.android.database.DeveloperDao;
import com.telbero.android.model.Developer;

import java.util.List;

public final class DeveloperStore implements DeveloperSource {

    private DeveloperDao dao;

    public DeveloperStore(final DeveloperDao developerDao) {
        dao = developerDao;
    }

    @Override
    public final LiveData<List<Developer>> getDevelopers() {
        return dao.observeDevelopers();
    }

    @Override
    public final void saveDeveloper(final Developer developer) {
        // A new task per save, since an AsyncTask runs only once; saves give no completion signal.
        new SaveDeveloperTask(dao).execute(developer);
    }

    static final class SaveDeveloperTask extends AsyncTask<Developer, Object, Object> {
        private final DeveloperDao dao;

        public SaveDeveloperTask(final DeveloperDao dao) {
            this.dao = dao;
        }

        @Override
        protected final Object doInBackground(final Developer[] params) {
            dao.saveDeveloper(params[0]);
            return null;
        }
    }
}
