/*
 * Starts the launcher with nothing stored and waits for the activity it starts, which must be the
 * account list, while the launcher itself finishes. It then builds that list from the same intent
 * and reads its single row, the empty-state text, along with the version label. Finally it checks
 * that the add button starts the add-account screen.
 */
package com.telbero.android.view.launcher;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.view.Flight;
import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 and J5 without accounts: the launcher opens the account list, which shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class UtaLauncherActivityTest {

    @Test
    public void withoutStoredConfigOpensEmptyAccountList() {
        final UtaLauncherActivity launcher =
            Robolectric.buildActivity(UtaLauncherActivity.class).setup().get();
        // the stored config is read off the main thread
        final Intent next = Flight.await(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals(AccountListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        final AccountListActivity list =
            Robolectric.buildActivity(AccountListActivity.class, next).setup().get();
        final RecyclerView recycler = list.findViewById(R.id.account_list_recycle_view);
        // An empty list still holds one item, the empty-state row; waiting for that count gives
        // the background load time to finish before any view is read.
        Flight.await(() -> recycler.getAdapter().getItemCount() == 1);
        // The manual measure and layout at 1080 by 1920 makes the recycler create its child views;
        // without it, getChildAt(0) would give null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        final View empty = recycler.getChildAt(0);
        assertEquals(list.getString(R.string.account_list_empty), ((TextView) empty).getText());
        assertEquals("1.0", ((TextView) list.findViewById(R.id.tv_uta_version)).getText().toString());

        list.findViewById(R.id.fab_add_account).performClick();
        assertEquals("com.telbero.android.view.addaccount.AddNewAccountActivity", Flight.started(list));
    }
}
