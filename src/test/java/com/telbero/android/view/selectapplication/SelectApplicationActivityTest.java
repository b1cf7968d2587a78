/*
 * Runs the application chooser against a StubServer that each test starts and the @After method
 * stops, reaching it through an intent that chooses an account from an account list. The loaded
 * helpers wait until the first adapter section is no longer a LoadingSection, then read the list's
 * row texts. In those texts an organization row is its name, and an application row is its name
 * and identifier joined by a bar. The tests cover choosing an application, a merchant account, an
 * account without organizations, and an authentication failure whose dialog retries.
 */
package com.telbero.android.view.selectapplication;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.view.Flight;
import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.android.view.selecttheme.SelectThemeActivity;
import com.telbero.uta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.*;

/** J7: organizations with their applications, merchant and empty cases, the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class SelectApplicationActivityTest {

    /**
     * An account's login as email then password; element 0 is also what chooseAccount uses to pick
     * the account in the list.
     */
    private static final String[] ANNA = {"anna.berg@example.com", "anna-secret-1"};

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so the next test can start its own server.
        StubServer.stop();
    }

    private static List<String> loaded(SelectApplicationActivity screen) {
        final RecyclerView list = screen.findViewById(R.id.organisations_recycler_view);
        // Gives null while the loading section is still first, so await keeps waiting; once it
        // changes, the row texts are the result.
        return Flight.await(() -> screen.adapter.sections.get(0) instanceof LoadingSection ? null : Flight.texts(list));
    }

    private static List<String> loaded(AccountListActivity list, String email) {
        return loaded(Robolectric.buildActivity(SelectApplicationActivity.class,
            Flight.chooseAccount(list, email)).setup().get());
    }

    @Test
    public void choosingApplicationStoresItsApiUrlAndOpensThemes() throws Exception {
        final StubServer server = StubServer.start(0).applyAppProperties();
        final ActivityController<SelectApplicationActivity> controller = Robolectric.buildActivity(
            SelectApplicationActivity.class, Flight.chooseAccount(Flight.accountList(ANNA), ANNA[0]));
        final SelectApplicationActivity screen = controller.create().start().get();
        assertTrue(screen.adapter.sections.get(0) instanceof LoadingSection); // the load starts in onResume
        // Resuming triggers the load; in the expected rows each organization is followed by its
        // applications.
        controller.postCreate(null).resume().visible();
        assertEquals(Arrays.asList("Alpine Outfitters", "Alpine Beta|shop_20102",
            "Alpine Outfitters|shop_20101", "Harbour Books", "Harbour Books|shop_20201"), loaded(screen));

        Flight.row(screen.findViewById(R.id.organisations_recycler_view), "Alpine Beta").performClick();
        assertEquals(SelectThemeActivity.class.getName(), Flight.started(screen));
        // The chosen application and the server's shop URL, as API URL, are read back from the
        // TakeOffConfig reached through the screen's viewModelFactory.
        final TakeOffConfig config = Flight.config(screen, screen.viewModelFactory);
        assertEquals("shop_20102", config.getApplication().getId());
        assertEquals(server.shopUrl(), config.getApiUrl());
    }

    @Test
    public void merchantIsItsOwnOrganizationAndNoOrganizationsShowsMessage() throws Exception {
        StubServer.start(0).applyAppProperties();
        // The third element marks the first account as a merchant; the second account has no such
        // marker.
        final AccountListActivity list = Flight.accountList(
            new String[] {"dora.meyer@example.com", "dora-secret-4", "merchant"},
            new String[] {"cleo.lind@example.com", "cleo-secret-3"});
        // A merchant appears as one organization headed by its own name, followed by its
        // applications.
        assertEquals(Arrays.asList("Dora Meyer", "Meyer Moden|shop_40017", "Meyer Outlet|shop_40018"),
            loaded(list, "dora.meyer@example.com"));
        // With no organizations, the only row is the error_no_organisations text.
        assertEquals(Arrays.asList(list.getString(R.string.error_no_organisations)),
            loaded(list, "cleo.lind@example.com"));
    }

    @Test
    public void failureShowsLoadingFailedDialogWhoseRetryLoadsAgain() throws Exception {
        final StubServer server = StubServer.start(0).applyAppProperties();
        final Intent intent = Flight.chooseAccount(Flight.accountList(ANNA), ANNA[0]);
        // Tokens are revoked after the account is chosen, so the screen's own load fails to
        // authenticate.
        server.revokeTokens();
        final SelectApplicationActivity screen =
            Robolectric.buildActivity(SelectApplicationActivity.class, intent).setup().get();

        final AlertDialog dialog = Flight.await(() -> screen.errorDialog);
        assertEquals(screen.getString(R.string.error_loading_failed),
            ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(screen.getString(R.string.error_could_not_authenticate_user),
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button retries; since the tokens stay revoked, the second failure
        // is what the next wait detects.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flight.await(() -> screen.errorDialog != dialog); // loaded again, failed again: a new dialog
    }
}
