package com.telbero.android.repository.merchant;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;

import java.util.List;

/**
 * The merchant repository interface.
 *
 */
public interface MerchantRepository {

    /**
     * Refresh the merchant's access token.
     *
     * @param refreshToken Refresh token.
     * @return DataWrapper
     */
    LiveData<DataWrapper<User>> refreshToken(String refreshToken);

    /**
     * Login as a merchant.
     *
     * @param email    Email.
     * @param password Password.
     * @return User with access token
     */
    LiveData<DataWrapper<User>> login(String email, String password);

    /**
     * Refresh merchant's access token with callback.
     *
     * @param refreshToken    merchant's refresh token.
     * @param callback Auth callback
     */
    void refreshTokenWithCallback(String refreshToken, AuthenticationListener callback);

    /**
     * Returns merchants
     *
     * @return merchant list
     */
    LiveData<List<Merchant>> getMerchants();
}
