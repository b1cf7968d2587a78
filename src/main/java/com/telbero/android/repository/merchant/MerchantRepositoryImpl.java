/*
 * Signs merchants in against the OAuth token endpoint, either by password or by refresh token.
 * enqueueAuthentication runs the token call and turns every outcome into a DataWrapper of
 * Authentication, which it hands to an AuthenticationListener. For the LiveData methods,
 * createAuthenticationCallback supplies that listener: it calls v1/me with the new authorization
 * header, copies the refresh token onto the merchant, saves the merchant through the local source
 * and posts the result. refreshTokenWithCallback skips that second step and gives the
 * authentication straight to the caller's listener. The merchant list is read directly from the
 * local source.
 */
package com.telbero.android.repository.merchant;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.model.ApiException;
import com.telbero.android.model.Authentication;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.auth.BasicAuthHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merchant repository implementation.
 *
 */
public final class MerchantRepositoryImpl implements MerchantRepository {

    MerchantApiService apiService;
    MerchantLocalSource localSource;
    private BasicAuthHeader authorizationHeaders;

    /**
     * Constructor for the merchant repository.
     *
     * @param apiService  The API service for merchants.
     * @param localSource The local source for merchants.
     * @param authHeaders Authorization header.
     */
    public MerchantRepositoryImpl(MerchantApiService apiService,
                                  MerchantLocalSource localSource,
                                  BasicAuthHeader authHeaders) {
        this.apiService = apiService;
        this.localSource = localSource;
        this.authorizationHeaders = authHeaders;
    }

    @Override
    public LiveData<DataWrapper<User>> refreshToken(final String refreshToken) {
        // The LiveData is returned with no value and is filled later, once both network calls
        // finish or one of them fails.
        final MutableLiveData<DataWrapper<User>> result = new MutableLiveData<>();
        AuthenticationListener authenticationCallback = createAuthenticationCallback(result);
        String basicAuth = BasicAuthHeader.createBasicAuthHeader();
        // The refresh token is passed along so it can stand in when the token response carries
        // none.
        enqueueAuthentication(authenticationCallback,
                apiService.refreshAccessToken(basicAuth, "refresh_token", refreshToken), refreshToken);
        return result;
    }

    @Override
    public LiveData<DataWrapper<User>> login(final String username, final String password) {
        final MutableLiveData<DataWrapper<User>> result = new MutableLiveData<>();
        AuthenticationListener authenticationCallback = createAuthenticationCallback(result);

        String basicAuth = BasicAuthHeader.createBasicAuthHeader();
        // Null is passed as the fallback refresh token, so a password login keeps only what the
        // server returns.
        enqueueAuthentication(authenticationCallback,
                apiService.authenticate(basicAuth, "password", username, password), null);
        return result;
    }

    @Override
    public void refreshTokenWithCallback(String refreshToken, final AuthenticationListener callback) {
        String basicAuth = BasicAuthHeader.createBasicAuthHeader();
        enqueueAuthentication(callback,
                apiService.refreshAccessToken(basicAuth, "refresh_token", refreshToken), refreshToken);
    }

    @Override
    public LiveData<List<Merchant>> getMerchants() {
        return localSource.getMerchants();
    }

    /**
     * Each call builds a listener bound to its own result LiveData, so separate logins do not
     * share state.
     */
    private AuthenticationListener createAuthenticationCallback(final MutableLiveData<DataWrapper<User>> result) {
        return new AuthenticationListener() {
            @Override
            public void onAuthenticationResult(final DataWrapper<Authentication> authentication) {
                if (authentication.isSuccessful()) {
                    Authentication auth = authentication.getData();
                    String authenticationHeader = auth.getAuthorizationHeader();
                    final String refreshToken = auth.getRefreshToken();
                    // The profile request is made only after a successful token response, and it
                    // is authenticated with the header derived from that response.
                    apiService.me(authenticationHeader).enqueue(new Callback<Merchant>() {
                        @Override
                        public void onResponse(final Call<Merchant> call, final Response<Merchant> response) {
                            if (response.isSuccessful()) {
                                Merchant merchant = response.body();
                                if (merchant != null) {
                                    // The token is null only when neither the server nor the
                                    // caller supplied one; in that case the merchant's field is
                                    // left untouched.
                                    if (refreshToken != null) {
                                        merchant.setRefreshToken(refreshToken);
                                    }
                                    localSource.saveMerchant(merchant);
                                }
                                // An empty body skips saving but still posts a wrapper holding
                                // null.
                                result.setValue(new DataWrapper<>(merchant));
                            } else {
                                // HTTP error statuses become an ApiException carrying the status
                                // code and message, for example 401 with its reason phrase.
                                ApiException apiException = new ApiException(response.code(), response.message());
                                result.setValue(new DataWrapper<>(apiException));
                            }
                        }

                        @Override
                        public void onFailure(final Call<Merchant> call, final Throwable t) {
                            result.setValue(new DataWrapper<>(t));
                        }
                    });
                } else {
                    // A token failure is passed straight through, so the profile call is never
                    // made.
                    result.setValue(new DataWrapper<>(authentication.getError()));
                }
            }
        };
    }

    private void enqueueAuthentication(final AuthenticationListener callback, Call<Authentication> call, final String refreshToken) {
        call.enqueue(new Callback<Authentication>() {
            // Held per enqueued call, because a new anonymous callback is created for each one.
            DataWrapper<Authentication> result;

            @Override
            public void onResponse(final Call<Authentication> call, final Response<Authentication> response) {
                Authentication auth = response.body();
                // A 2xx status with an empty body is treated like an error status and reported as
                // an ApiException with that code.
                if (response.isSuccessful() && auth != null) {
                    // Records when the token was received, in epoch milliseconds on the client
                    // clock.
                    auth.setCreationTime(System.currentTimeMillis());
                    // For example, refreshing with r1 against a server that returns no
                    // refresh_token leaves r1 on the Authentication, so r1 carries through to the
                    // saved merchant.
                    if (auth.getRefreshToken() == null) {
                        auth.setRefreshToken(refreshToken);
                    }
                    result = new DataWrapper<>(auth);
                } else {
                    ApiException apiException = new ApiException(response.code(), response.message());
                    result = new DataWrapper<>(apiException);
                }
                callback.onAuthenticationResult(result);
            }

            @Override
            public void onFailure(final Call<Authentication> call, final Throwable t) {
                // Failures where no HTTP response was obtained reach the listener as the wrapped
                // Throwable.
                callback.onAuthenticationResult(new DataWrapper<>(t));
            }
        });
    }
}
