/*
 * Opens LocalThemeActivity and puts a theme and a version into the shared take-off config. It then
 * types a URL and saves, and checks which screen was started and what the config holds when read
 * again through the same factory.
 */
package com.telbero.android.view;

import android.content.Intent;
import android.widget.EditText;

import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** J10: the typed URL goes into the take-off config, theme and version cleared; take-off opens. */
@RunWith(RobolectricTestRunner.class)
public class LocalThemeActivityTest {

    @Test
    public void savedUrlReplacesThemeAndOpensTakeOff() {
        final LocalThemeActivity screen = Robolectric.buildActivity(LocalThemeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LocalThemeActivity.class)).setup().get();
        // Reads through the screen's own factory, so the config set here is reached through the
        // screen's own view model.
        final TakeOffConfig config = Flight.config(screen, screen.viewModelFactory);
        // A non-null theme and version are set first, so the nulls asserted after saving show that
        // the save cleared them.
        config.setTheme(new Theme("Default", "Default", null));
        config.setVersion(new Version("Latest", "Latest version"));

        ((EditText) screen.findViewById(R.id.input_url)).setText("http://localhost:8080/");
        screen.findViewById(R.id.button_save_local_theme).performClick();

        assertEquals(TakeOffActivity.class.getName(), Flight.started(screen));
        // Read again after the click, so the assertions see the state the save left behind.
        final TakeOffConfig saved = Flight.config(screen, screen.viewModelFactory);
        assertEquals("http://localhost:8080/", saved.getApiUrl());
        assertNull(saved.getTheme());
        assertNull(saved.getVersion());
    }
}
