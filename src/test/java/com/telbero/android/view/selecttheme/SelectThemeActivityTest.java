/*
 * Opens the theme chooser without an intent and checks its rows: a header, the Default theme, the
 * local-theme question and its button row. Choosing Default starts take-off with that theme in the
 * TakeOffConfig. The local-theme button also starts take-off, but leaves the theme null.
 */
package com.telbero.android.view.selecttheme;

import android.support.v7.widget.RecyclerView;

import com.telbero.android.view.Flight;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** J8: the "Default" theme and the local-theme entry each open take-off. */
@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    @Test
    public void themeOrLocalThemeOpensTakeOff() {
        final SelectThemeActivity screen = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.select_theme_recycle_view);
        assertEquals(Arrays.asList("Available themes", "Default",
            "Is the development SDK installed locally?", "Use local theme"), Flight.texts(list));

        Flight.row(list, "Default").performClick();
        assertEquals(TakeOffActivity.class.getName(), Flight.started(screen));
        assertEquals("Default", Flight.config(screen, screen.viewModelFactory).getTheme().getName());

        // The click goes to the button inside the row, not to the row itself.
        Flight.row(list, "Use local theme").findViewById(R.id.button_use_local_theme).performClick();
        assertEquals(TakeOffActivity.class.getName(), Flight.started(screen));
        // The local-theme choice resets the theme chosen just before to null.
        assertNull(Flight.config(screen, screen.viewModelFactory).getTheme());
    }
}
