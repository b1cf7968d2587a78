/*
 * Starts the version chooser from an explicit intent and checks that its list holds a single
 * Latest row. Clicking that row must start take-off and leave Latest as the version in the
 * TakeOffConfig read through the screen's viewModelFactory.
 */
package com.telbero.android.view.selectversion;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telbero.android.view.Flight;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** J9: started by intent, it lists the versions; choosing one opens take-off. */
@RunWith(RobolectricTestRunner.class)
public class SelectVersionActivityTest {

    @Test
    public void choosingVersionOpensTakeOff() {
        final SelectVersionActivity screen = Robolectric.buildActivity(SelectVersionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SelectVersionActivity.class)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.select_version_recycle_view);
        assertEquals(Arrays.asList("Latest"), Flight.texts(list));

        Flight.row(list, "Latest").performClick();
        assertEquals(TakeOffActivity.class.getName(), Flight.started(screen));
        // getVersion() gives the chosen Version, and its own getVersion() gives the Latest string
        // shown in the row.
        assertEquals("Latest", Flight.config(screen, screen.viewModelFactory).getVersion().getVersion());
    }
}
