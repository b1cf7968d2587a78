/*
 * Checks the application object Robolectric creates for the test. CloudFlightApp must have built
 * its registry, published it as AppRegistry.instance, wired the Logger statics and exposed an
 * activity injector. AppConfig2 must also have been filled with the package name and app version.
 */
package com.telbero.android.app;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.android.HasActivityInjector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** J1: Android creates CloudFlightApp, which builds its components and publishes the registry. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsComponentsAndPublishesRegistry() {
        final CloudFlightApp app = (CloudFlightApp) RuntimeEnvironment.getApplication();

        // This uses assertSame, not equals: code that reads AppRegistry.instance must get the very
        // registry the app built.
        assertSame(app.registry, AppRegistry.instance);
        assertNotNull(AppRegistry.instance.tracker);
        assertNotNull(AppRegistry.instance.preferenceStore);
        assertNotNull(AppRegistry.instance.appBridge);
        assertNotNull(AppRegistry.instance.serverLogEventFactory);
        assertSame(Logger.dispatcher, app.logDispatcher);
        assertNotNull(Logger.delegate);
        assertNotNull(((HasActivityInjector) app).activityInjector());
        assertEquals("com.telbero.uta", AppConfig2.packageName);
        assertEquals("1.0", AppConfig2.appVersion);
    }
}
