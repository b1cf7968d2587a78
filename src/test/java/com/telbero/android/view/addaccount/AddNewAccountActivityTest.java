/*
 * Starts StubServer for each test and opens the add-account screen from an account list through
 * its floating button. It fills in the login form on the developer or merchant page. A wrong
 * password must give a failure dialog and keep the screen open. A right one must finish the screen
 * and leave the list showing the new account under its section. The row reading comes from
 * AccountListActivityTest.rows, so both tests see the list the same way.
 */
package com.telbero.android.view.addaccount;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.android.view.addaccount.fragment.DeveloperAccountFragment;
import com.telbero.android.view.addaccount.fragment.MerchantAccountFragment;
import com.telbero.uta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stubs.server.StubServer;

import static com.telbero.android.view.Flight.await;
import static com.telbero.android.view.accountlist.AccountListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J3 and J4: adding a developer or merchant account from the account list against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddNewAccountActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start(0).applyAppProperties();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void developerTabLogsInSavesAndWrongPasswordShowsLoginFailed() {
        // The list is built first, because the add screen is opened from its button and the new
        // account must later show up in its rows.
        final AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        final AddNewAccountActivity add = openAddAccount(list);
        final View page = pageOf(add, DeveloperAccountFragment.class);

        login(page, "anna.berg@example.com", "wrong");
        // A progress dialog shows while the login runs, so the wait lasts until the result dialog
        // replaces it.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.login_failed), shadowOf(dialog).getTitle().toString());
        assertEquals(add.getString(R.string.error_could_not_authenticate_user), shadowOf(dialog).getMessage().toString());
        // A failed login keeps the screen open for another try.
        assertFalse(add.isFinishing());

        login(page, "anna.berg@example.com", "anna-secret-1");
        // A successful login finishes the add screen, which is the signal that the account was
        // saved.
        await(add::isFinishing);
        assertListShows(list, "Developer accounts", "Anna Berg / anna.berg@example.com");
    }

    @Test
    public void merchantTabLogsInAndSaves() {
        final AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        final AddNewAccountActivity add = openAddAccount(list);
        final TabLayout tabs = add.findViewById(R.id.tab_layout);
        // The second tab must be labelled Merchant, and selecting it must move the pager to page
        // 1.
        assertEquals("Merchant", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) add.findViewById(R.id.pager)).getCurrentItem());

        login(pageOf(add, MerchantAccountFragment.class), "dora.meyer@example.com", "dora-secret-4");
        await(add::isFinishing);
        assertListShows(list, "Merchant accounts", "Dora Meyer / dora.meyer@example.com");
    }

    private static AddNewAccountActivity openAddAccount(AccountListActivity list) {
        list.findViewById(R.id.fab_add_account).performClick();
        // Takes the intent the button started and builds the add screen from it, as the system
        // would.
        final Intent next = shadowOf(list).getNextStartedActivity();
        final AddNewAccountActivity add = Robolectric.buildActivity(AddNewAccountActivity.class, next).setup().get();
        // Runs posted work so the pager's fragments are attached before pageOf looks for them.
        ShadowLooper.idleMainLooper();
        return add;
    }

    /**
     * Returns the view of the first attached fragment of that type. It fails the test if there is
     * none.
     */
    private static View pageOf(AddNewAccountActivity add, Class<? extends Fragment> type) {
        for (Fragment fragment : add.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Fills both fields before clicking, since the button reads them at click time.
     */
    private static void login(View page, String email, String password) {
        ((TextView) page.findViewById(R.id.input_email)).setText(email);
        ((TextView) page.findViewById(R.id.input_password)).setText(password);
        page.findViewById(R.id.login_button).performClick();
    }

    private static void assertListShows(AccountListActivity list, String header, String name) {
        // Waits for exactly a header and one account row, then compares them in order.
        await(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList(header, name), rows(list));
    }
}
