/*
 * Stores an AppConfig through a first launcher's repository and waits until it can be read back.
 * It then clears AppConfig2.appIdentifier and starts a second launcher, which must start the host
 * activity and put the stored application identifier back into AppConfig2.
 */
package com.telbero.android.view.launcher;

import android.arch.lifecycle.LiveData;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.view.SGHostActivity;
import com.telbero.android.model.AppConfig;
import com.telbero.android.view.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J2 with a stored AppConfig: the launcher opens the host directly with it. */
@RunWith(RobolectricTestRunner.class)
public class UtaLauncherStoredConfigTest {

    @Test
    public void withStoredConfigStartsHost() {
        final UtaLauncherActivity first = Robolectric.buildActivity(UtaLauncherActivity.class).setup().get();
        first.orientationController.repository.setConfig(new AppConfig("appConfigCacheKey", "http://localhost:8080/shop/",
            "shop_20101", false, false, null, 0, "Default", "Latest", false));
        final LiveData<AppConfig> stored = first.orientationController.repository.getConfig();
        // The empty observer keeps the LiveData active so that its value gets loaded while await
        // polls getValue.
        stored.observeForever(config -> { });
        Flight.await(stored::getValue); // saved in the background
        // Cleared so that the last assertion can pass only if the second launcher sets it again
        // from the stored config.
        AppConfig2.appIdentifier = null;

        final UtaLauncherActivity launcher = Robolectric.buildActivity(UtaLauncherActivity.class).setup().get();
        assertEquals(SGHostActivity.class.getName(),
            Flight.await(() -> shadowOf(launcher).getNextStartedActivity()).getComponent().getClassName());
        assertEquals("shop_20101", AppConfig2.appIdentifier);
    }
}
