/*
 * Writes values through the registry's PreferenceStore and sets the cache-ignore flag directly in
 * its underlying prefs. It then checks that clear removes everything, including that flag.
 */
package com.telbero.android.prefs;

import com.telbero.android.app.AppRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** J28: the registry's PreferenceStore stores values and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void storesReadsAndClears() {
        final PreferenceStore store = AppRegistry.instance.preferenceStore;
        assertTrue(store.putString("name", "uta"));
        assertTrue(store.putBoolean("flag", true));
        // The test puts this int key straight into prefs and uses commit, so the flag is stored at
        // once before isCacheIgnored reads it.
        store.prefs.edit().putInt("sg_sp_app_config_ignore_cache", 1).commit();
        assertEquals("uta", store.getString("name", null));
        assertTrue(store.getBoolean("flag", false));
        assertTrue(store.isCacheIgnored());

        // clear returns true when it succeeds; afterwards the getters fall back to their defaults.
        assertTrue(store.clear());
        assertFalse(store.getBoolean("flag", false));
        assertFalse(store.isCacheIgnored());
    }
}
