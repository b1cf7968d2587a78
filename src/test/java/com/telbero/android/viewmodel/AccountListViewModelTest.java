/*
 * Checks AccountListViewModel.selectUser against FakeUsers, which records the role and refresh
 * token it is asked with and returns a fresh MutableLiveData on each call. The test answers each
 * of those LiveData objects by hand. A 400 ApiException leaves the user in selectedUser with no
 * error message, and a 500 gives the internet-connection message with nothing selected. A
 * successful answer selects the returned user and stores it in the TakeOffConfig.
 */
package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.UserRoles;
import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** J6's rule: a refused refresh token (400) asks for the password; other API errors are reported. */
@RunWith(RobolectricTestRunner.class)
public class AccountListViewModelTest {

    /**
     * The LiveData from the most recent getUserByType call; setting its value plays the server's
     * answer.
     */
    private MutableLiveData<DataWrapper<User>> answer;
    private UserRoles.Role askedType;
    private String askedToken;
    /**
     * Returned by the anonymous TakeOffConfigRepository, which ignores writes, so the test sees
     * the user stored on this same object.
     */
    private final TakeOffConfig config = new TakeOffConfig();

    @Test
    public void selectUserAsksForPasswordOn400ReportsOtherErrorsAndSelectsOnSuccess() {
        final AccountListViewModel viewModel = new AccountListViewModel(new FakeUsers(), new TakeOffConfigRepository() {
            @Override public TakeOffConfig getTakeOffConfig() { return config; }
            @Override public void setTakeOffConfig(TakeOffConfig takeOffConfig) { }
        }, new ErrorMessageResolver(RuntimeEnvironment.getApplication()));
        // Observed so the error LiveData is active and its value can be read after each answer.
        viewModel.getErrorMessage().observeForever(message -> { });
        final Merchant dora = new Merchant("dora@example.com", "Dora", "Meyer", 7, "de", null, "refresh-1");

        viewModel.selectUser(dora);
        // A Merchant is looked up with role MERCHANT and its own refresh token.
        assertEquals(UserRoles.Role.MERCHANT, askedType);
        assertEquals("refresh-1", askedToken);
        answer.setValue(new DataWrapper<>(new ApiException(400, "Bad Request")));
        // On 400 the passed user goes to selectedUser rather than getSelected, and no message is
        // set.
        assertSame(dora, viewModel.selectedUser.getValue());
        assertNull(viewModel.getErrorMessage().getValue());

        viewModel.selectUser(dora);
        answer.setValue(new DataWrapper<>(new ApiException(500, "Server Error")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_check_internet_connection),
            viewModel.getErrorMessage().getValue());
        // On 500 nothing is selected, and the message is the connection error rather than the HTTP
        // text.
        assertNull(viewModel.getSelected().getValue());

        viewModel.selectUser(dora);
        final Merchant fresh = new Merchant("dora@example.com", "Dora", "Meyer", 7, "de", null, "refresh-2");
        answer.setValue(new DataWrapper<>(fresh));
        // Success selects the user from the answer, not the one passed in, so the renewed token is
        // the one kept.
        assertSame(fresh, viewModel.getSelected().getValue());
        assertSame(fresh, config.getUser());
    }

    private final class FakeUsers implements UserRepository {
        @Override public LiveData<DataWrapper<User>> getUserByType(UserRoles.Role userType, String token) {
            askedType = userType;
            askedToken = token;
            answer = new MutableLiveData<>();
            return answer;
        }
        @Override public LiveData<DataWrapper<User>> loginDeveloper(String email, String password) { return null; }
        @Override public LiveData<DataWrapper<User>> loginMerchant(String email, String password) { return null; }
        @Override public void refreshToken(AuthenticationListener listener) { }
        @Override public LiveData<List<User>> getUsers() { return new MutableLiveData<>(); }
    }
}
