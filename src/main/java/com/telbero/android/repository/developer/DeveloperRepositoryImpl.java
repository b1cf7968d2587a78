/*
 * Signs developers in against the OAuth endpoints and loads their profile. A login creates a
 * LiveData and a listener, then requests tokens with the client's Basic header.
 * enqueueAuthentication stamps the token result and hands it to the listener, which on success
 * requests the profile and lets DeveloperCallback save and publish it. refreshAuthentication runs
 * only the token step and reports to the caller's listener. The api and store fields are
 * package-visible because DeveloperCallback reads store.
 */
package com.telbero.android.repository.developer;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.model.ApiException;
import com.telbero.android.model.Authentication;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Developer;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.auth.BasicAuthHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeveloperRepositoryImpl implements DeveloperRepository {

    DeveloperApiService api;
    DeveloperSource store;
    private BasicAuthHeader basicAuthHeader;

    public DeveloperRepositoryImpl(final DeveloperApiService developerApiService,
                                   final DeveloperSource developerSource,
                                   final BasicAuthHeader basicAuthHeader) {
        this.api = developerApiService;
        this.store = developerSource;
        this.basicAuthHeader = basicAuthHeader;
    }

    @Override
    public final LiveData<DataWrapper<User>> loginWithRefreshToken(
            final String refreshToken) {
        final MutableLiveData<DataWrapper<User>> liveData = new MutableLiveData<>();
        final AuthenticationListener listener = createAuthenticationListener(liveData);

        // The Basic header identifies the client, while the refresh token itself goes in the form
        // body.
        final String authorization = BasicAuthHeader.createBasicAuthHeader();
        final Call<Authentication> call =
                api.refreshAccessToken(authorization, "refresh_token", refreshToken);

        // The incoming refresh token is passed as the fallback for a token response that carries
        // none.
        enqueueAuthentication(listener, call, refreshToken);

        // Returned before the network call completes; observers get the value later, when the
        // listener or DeveloperCallback sets it.
        return liveData;
    }

    @Override
    public final LiveData<DataWrapper<User>> loginWithCredentials(
            final String username, final String password) {
        final MutableLiveData<DataWrapper<User>> liveData = new MutableLiveData<>();
        final AuthenticationListener listener = createAuthenticationListener(liveData);

        final String authorization = BasicAuthHeader.createBasicAuthHeader();
        final Call<Authentication> call =
                api.authenticate(authorization, "password", username, password);

        // No refresh token exists to fall back on here, so a token response without one leaves it
        // null.
        enqueueAuthentication(listener, call, null);

        return liveData;
    }

    @Override
    public final void refreshAuthentication(final String refreshToken,
                                            final AuthenticationListener listener) {
        final String authorization = BasicAuthHeader.createBasicAuthHeader();
        final Call<Authentication> call =
                api.refreshAccessToken(authorization, "refresh_token", refreshToken);

        // Unlike the login methods, no profile is fetched; the listener receives the token result
        // directly.
        enqueueAuthentication(listener, call, refreshToken);
    }

    @Override
    public final LiveData<List<Developer>> getDevelopers() {
        // Reads local storage only and makes no network call.
        return store.getDevelopers();
    }

    /**
     * Bridges the token step to the profile step for both login methods, both writing into the
     * same LiveData.
     */
    private AuthenticationListener createAuthenticationListener(
            final MutableLiveData<DataWrapper<User>> liveData) {
        return new AuthenticationListener() {
            @Override
            public final void onAuthenticationResult(final DataWrapper<Authentication> result) {
                if (result.isSuccessful()) {
                    final Authentication auth = result.getData();
                    // The refresh token from the token response, which may be the fallback,
                    // travels with the callback so it can be stored on the developer.
                    api.me(auth.getAuthorizationHeader()).enqueue(new DeveloperCallback(DeveloperRepositoryImpl.this, auth.getRefreshToken(), liveData));
                } else {
                    // A token failure ends the chain here and forwards its error unchanged;
                    // setValue is valid because Retrofit on Android delivers callbacks on the main
                    // thread.
                    liveData.setValue(new DataWrapper<>(result.getError()));
                }
            }
        };
    }

    private void enqueueAuthentication(final AuthenticationListener listener,
                                       final Call<Authentication> call,
                                       final String initRefreshToken) {
        call.enqueue(new Callback<Authentication>() {
            DataWrapper<Authentication> result;

            @Override
            public void onResponse(Call<Authentication> call,
                                   Response<Authentication> response) {
                Authentication authentication = response.body();
                // A 2xx response with an empty body is reported like an HTTP error, using the
                // response code.
                if (response.isSuccessful() && authentication != null) {
                    // Records when the tokens were received, in epoch milliseconds.
                    authentication.setCreationTime(System.currentTimeMillis());
                    // Keep the previous refresh token when the response carries none
                    if (authentication.getRefreshToken() == null) {
                        authentication.setRefreshToken(initRefreshToken);
                    }
                    result = new DataWrapper<>(authentication);
                } else {
                    ApiException exception = new ApiException(response.code(), response.message());
                    result = new DataWrapper<>(exception);
                }
                listener.onAuthenticationResult(result);
            }

            @Override
            public void onFailure(Call<Authentication> call, Throwable t) {
                // Network and conversion failures carry the Throwable itself rather than an
                // ApiException.
                listener.onAuthenticationResult(new DataWrapper<>(t));
            }
        });
    }

}
