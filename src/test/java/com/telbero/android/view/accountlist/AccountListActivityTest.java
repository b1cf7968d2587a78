/*
 * Runs the account list against StubServer. Before each test the server starts and a developer
 * account is logged in through the list's view model, and after each test the server stops. One
 * test checks that each account type gets its own section and that two back presses exit. The
 * other taps the account twice. First the stored token alone opens application selection. After
 * the server revokes tokens, a password is asked for: a wrong one gives a failure dialog and no
 * new screen, and the right one opens application selection.
 */
package com.telbero.android.view.accountlist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbero.android.view.selectapplication.SelectApplicationActivity;
import com.telbero.uta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static com.telbero.android.view.Flight.await;
import static com.telbero.android.view.Flight.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 and J6: the account list with stored accounts, and choosing one against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    private StubServer server;
    private AccountListActivity list;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0).applyAppProperties();
        list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        // The login result is not awaited here. The tests wait for the row count instead, which
        // also covers the stored account showing up.
        list.addAccountViewModel.login("anna.berg@example.com", "anna-secret-1");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void showsOneSectionPerAccountTypeAndBackTwiceExits() {
        list.addAccountViewModel.register("dora.meyer@example.com", "dora-secret-4");
        // Four rows are two section headers, each with one account row under it.
        await(() -> rows(list).size() == 4);
        final List<String> rows = rows(list);
        // Each account row follows its section header, so indexOf plus one finds it whatever order
        // the sections come in.
        assertEquals("Anna Berg / anna.berg@example.com", rows.get(rows.indexOf("Developer accounts") + 1));
        assertEquals("Dora Meyer / dora.meyer@example.com", rows.get(rows.indexOf("Merchant accounts") + 1));

        // The first back press only shows the toast and leaves the screen running.
        list.onBackPressed();
        assertEquals(list.getString(R.string.tap_twice_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void choosingAccountLogsInWithRefreshTokenOrAsksForPassword() {
        // Two rows are the developer header and Anna's row, so child 1 is the account to tap.
        await(() -> rows(list).size() == 2);
        recycler(list).getChildAt(1).performClick();
        // No password dialog appears here, so the stored token was enough to log in.
        awaitApplicationScreen();

        // With the tokens revoked, the next tap cannot log in silently and asks for a password
        // instead.
        server.revokeTokens();
        enterPasswordAfterTap("wrong");
        // A progress dialog is shown while the request runs, so the wait lasts until the latest
        // dialog is something else, the result.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        final AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.login_failed), shadowOf(error).getTitle().toString());
        assertEquals(list.getString(R.string.error_could_not_reauthenticate_user_with_forgot_password_option),
            shadowOf(error).getMessage().toString());
        // A failed re-login must not open any new screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        enterPasswordAfterTap("anna-secret-1");
        awaitApplicationScreen();
    }

    private void awaitApplicationScreen() {
        // peek leaves the intent in the queue so that started can take it and check its class.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(SelectApplicationActivity.class.getName(), started(list));
    }

    private void enterPasswordAfterTap(String password) {
        // Remembers the previous dialog so the wait catches a new one. Otherwise the dialog from
        // an earlier tap would satisfy the check at once.
        final Object before = ShadowDialog.getLatestDialog();
        recycler(list).getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before);
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static RecyclerView recycler(AccountListActivity list) {
        final RecyclerView recycler = list.findViewById(R.id.account_list_recycle_view);
        // The recycler has no children in the test until it is measured and laid out.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** Header texts and "name / e-mail" of the rows the list shows. */
    public static List<String> rows(AccountListActivity list) {
        final RecyclerView recycler = recycler(list);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            final View row = recycler.getChildAt(i);
            final TextView header = row.findViewById(R.id.tv_header_text);
            final TextView name = row.findViewById(R.id.tv_primary_line);
            // Header rows have the header text view, and account rows have the primary and
            // secondary lines. Rows with neither are skipped.
            if (header != null) {
                rows.add(header.getText().toString());
            } else if (name != null) {
                rows.add(name.getText() + " / " + ((TextView) row.findViewById(R.id.tv_secondary_line)).getText());
            }
        }
        return rows;
    }
}
