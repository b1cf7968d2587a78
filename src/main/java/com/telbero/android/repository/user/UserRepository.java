package com.telbero.android.repository.user;

import android.arch.lifecycle.LiveData;

import com.telbero.android.UserRoles;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;

import java.util.List;

/**
 * A user source.
 *
 */
public interface UserRepository {

    /**
     * Login with developer credentials.
     *
     * @param email    The developer email.
     * @param password The developer password.
     * @return The developer.
     */
    LiveData<DataWrapper<User>> loginDeveloper(String email, String password);

    /**
     * Login with merchant credentials.
     *
     * @param email    The merchant email.
     * @param password The merchant password.
     * @return The merchant.
     */
    LiveData<DataWrapper<User>> loginMerchant(String email, String password);

    /**
     * Refreshes the access token using UserRoles.Role.
     *
     * @param userType Role of the logged in user.
     * @param token    The refresh token.
     * @return User with updated access token
     */
    LiveData<DataWrapper<User>> getUserByType(UserRoles.Role userType, String token);

    /**
     * Refreshes the user's token after logged in.
     *
     * @param authenticationListener callback receiving the new authentication.
     */
    void refreshToken(AuthenticationListener authenticationListener);

    /**
     * Returns a list of all user accounts.
     *
     * @return List of all users.
     */
    LiveData<List<User>> getUsers();
}
