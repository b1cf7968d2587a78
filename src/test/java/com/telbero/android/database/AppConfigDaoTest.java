/*
 * Round-trips an AppConfig through a Room DevAppDatabase with two saves under the same key, a read
 * through the observed LiveData, and a delete. Main-thread queries are allowed so the DAO can be
 * called directly from the test. The LiveData gets a forever observer before the saves so that it
 * loads values to wait on.
 */
package com.telbero.android.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;

import com.telbero.android.model.AppConfig;
import com.telbero.android.view.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** AppConfig through Room (DevAppDatabase_Impl's schema): replaced by key, read back, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigDaoTest {

    @Test
    public void appConfigRoundTrip() {
        final DevAppDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
            DevAppDatabase.class, "roundtrip.db").allowMainThreadQueries().build();
        final AppConfigDao dao = database.appConfigDao();
        final LiveData<AppConfig> observed = dao.observeAppConfig();
        observed.observeForever(config -> { });

        dao.saveAppConfig(new AppConfig("key", "http://localhost/a/", "shop_1", false, false, null, 0,
            "Default", "Latest", false));
        // This save uses the same key as the first, so its row replaces the first one. Waiting for
        // shop_2 rather than for any value avoids reading the first row.
        dao.saveAppConfig(new AppConfig("key", "http://localhost/shop/", "shop_2", true, true, "localhost",
            50000, null, null, true));
        final AppConfig read = Flight.await(() -> observed.getValue() != null
            && "shop_2".equals(observed.getValue().getAppIdentifier()) ? observed.getValue() : null);
        assertEquals("http://localhost/shop/", read.getApiUrl());
        assertTrue(read.isIgnoreCache() && read.isForceNewBootApp() && read.getUseLocalTheme());
        assertEquals("localhost", read.getNsLoggerIp());
        assertEquals(50000, read.getNsLoggerPort());
        // A null theme name is stored and read back as null, not as the earlier 'Default'.
        assertNull(read.getThemeName());

        dao.deleteAppConfig();
        Flight.await(() -> observed.getValue() == null);
        database.close();
    }
}
