/*
 * Handles the developer profile response that ends a login in DeveloperRepositoryImpl. A
 * successful body gets the refresh token attached, is saved through the repository's store, and is
 * published to the LiveData. HTTP errors and transport failures are published as error wrappers
 * instead.
 */
package com.telbero.android.repository.developer;

import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Developer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DeveloperCallback implements Callback<Developer> {

    final DeveloperRepositoryImpl repository;
    final String refreshToken;
    /**
     * Receives one DataWrapper per outcome: the developer, an ApiException, or the Throwable.
     */
    final MutableLiveData liveData;

    DeveloperCallback(final DeveloperRepositoryImpl repository,
                      final String refreshToken,
                      final MutableLiveData liveData) {
        this.repository = repository;
        this.refreshToken = refreshToken;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(final Call<Developer> call,
                                 final Response<Developer> response) {
        if (response.isSuccessful()) {
            final Developer developer = response.body();
            if (developer != null) {
                // Copies the token from the token response onto the developer so it is saved with
                // it; a null token leaves the body's own value in place.
                if (refreshToken != null) {
                    developer.setRefreshToken(refreshToken);
                }
                repository.store.saveDeveloper(developer);
            }
            // A successful response with an empty body saves nothing but still publishes a wrapper
            // built from null.
            liveData.setValue(new DataWrapper<>(developer));
        } else {
            // Non-2xx responses become an ApiException carrying the HTTP code and message, for
            // example 401 with its reason text.
            ApiException exception = new ApiException(response.code(), response.message());
            liveData.setValue(new DataWrapper<>(exception));
        }
    }

    @Override
    public final void onFailure(final Call<Developer> call, final Throwable t) {
        liveData.setValue(new DataWrapper<>(t));
    }

}
