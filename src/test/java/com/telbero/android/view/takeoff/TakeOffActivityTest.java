/*
 * Walks the screens in order against a StubServer: an account chosen from the list, application
 * shop_20201 picked once its row has loaded, then the Default theme. Each next screen is built
 * from the intent its predecessor started. The take-off screen must list a header and three rows.
 * Its launch button must start the host activity in a new task, fill the AppConfig2 statics, and
 * store an AppConfig that the view model's repository gives back.
 */
package com.telbero.android.view.takeoff;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;

import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.lib.view.SGHostActivity;
import com.telbero.android.model.AppConfig;
import com.telbero.android.view.Flight;
import com.telbero.android.view.selectapplication.SelectApplicationActivity;
import com.telbero.android.view.selecttheme.SelectThemeActivity;
import com.telbero.android.viewmodel.TakeOffViewModel;
import com.telbero.uta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J11, reached as the user does (account, application, theme): its rows, then launch. */
@RunWith(RobolectricTestRunner.class)
public class TakeOffActivityTest {

    @After
    public void stopServer() {
        // Stopped after every test so each test starts its own server.
        StubServer.stop();
    }

    @Test
    public void launchStoresConfigFillsAppConfig2AndStartsHostInNewTask() throws Exception {
        final StubServer server = StubServer.start(0).applyAppProperties();
        final String[] anna = {"anna.berg@example.com", "anna-secret-1"};
        final SelectApplicationActivity apps = Robolectric.buildActivity(SelectApplicationActivity.class,
            Flight.chooseAccount(Flight.accountList(anna), anna[0])).setup().get();
        // The row appears only after the background load, so await retries until the row is found
        // and then returns it for the click.
        Flight.await(() -> Flight.row(apps.findViewById(R.id.organisations_recycler_view), "shop_20201")).performClick();
        final SelectThemeActivity themes = Robolectric.buildActivity(SelectThemeActivity.class,
            shadowOf(apps).getNextStartedActivity()).setup().get();
        Flight.row(themes.findViewById(R.id.select_theme_recycle_view), "Default").performClick();
        final TakeOffActivity screen = Robolectric.buildActivity(TakeOffActivity.class,
            shadowOf(themes).getNextStartedActivity()).setup().get();
        // No version was chosen on the way, yet the version row shows Latest.
        assertEquals(Arrays.asList("Flight configuration", "App|shop_20201", "Theme|Default", "Version|Latest"),
            Flight.texts(screen.findViewById(R.id.take_off_config_recycle_view)));

        screen.findViewById(R.id.fab).performClick();
        final Intent host = shadowOf(screen).getNextStartedActivity();
        assertEquals(SGHostActivity.class.getName(), host.getComponent().getClassName());
        // The flag is tested by mask because the intent may carry other flags as well.
        assertTrue((host.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(server.shopUrl(), AppConfig2.apiUrl);
        assertEquals("shop_20201", AppConfig2.appIdentifier);
        assertEquals("Latest", AppConfig2.themeVersion);
        final LiveData<AppConfig> stored =
            ViewModelProviders.of(screen).get(TakeOffViewModel.class).appConfigRepository.getConfig();
        // The empty observer keeps the stored LiveData active so its value is loaded and await can
        // read it.
        stored.observeForever(config -> { });
        assertEquals("shop_20201", Flight.await(stored::getValue).getAppIdentifier());
    }
}
