/*
 * Checks that application start has already written app and device keys into Crashlytics, then
 * builds a Dagger component by hand and confirms that its crash reporter forwards a user id. The
 * keys are read before the test builds any component, so they can only come from the start
 * Robolectric runs for the application.
 */
package com.telbero.android.analytics;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.DaggerUtaComponent;
import com.telbero.android.common.module.UtaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J25: the crash reporter built at start tags reports with the app and device (Crashlytics stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DeviceAttributesTest {

    @Test
    public void crashKeysAreRecordedAtStartAndSetUserIdRecordsTheUser() {
        assertEquals(AppConfig2.apiUrl, Crashlytics.keys.get("apiUrl"));
        assertEquals("com.telbero.uta", Crashlytics.keys.get("appIdentifier"));
        assertEquals("1.0.0", Crashlytics.keys.get("codebase"));
        assertEquals("phone", Crashlytics.keys.get("deviceType"));
        assertEquals(Build.MODEL, Crashlytics.keys.get("deviceName"));
        assertEquals(Build.MANUFACTURER, Crashlytics.keys.get("deviceManufacturer"));

        // A fresh component is built here with its own UtaModule instead of being taken from the
        // application. Its crash reporter's setUserId must still reach the shared Crashlytics
        // static.
        DaggerUtaComponent.builder().application(RuntimeEnvironment.getApplication())
            .context(RuntimeEnvironment.getApplication()).utaModule(new UtaModule("com.telbero.uta", false))
            .build().crashReporter().setUserId("user-7");
        assertEquals("user-7", Crashlytics.userIdentifier);
    }
}
