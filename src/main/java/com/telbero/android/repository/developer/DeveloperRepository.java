/*
 * Contract for developer sign-in and listing. Both login methods return LiveData that later
 * receives the user or an error. refreshAuthentication reports new tokens to a listener, and
 * getDevelopers observes the stored developers.
 */
package com.telbero.android.repository.developer;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Developer;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;

import java.util.List;

public interface DeveloperRepository {

    LiveData<DataWrapper<User>> loginWithRefreshToken(String refreshToken);

    void refreshAuthentication(String refreshToken, AuthenticationListener authenticationListener);

    LiveData<List<Developer>> getDevelopers();

    LiveData<DataWrapper<User>> loginWithCredentials(String username,
                                                     String password);

}
