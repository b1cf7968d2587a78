/*
 * Callback that receives a token request's outcome, wrapped as either authentication data or an
 * error.
 */
package com.telbero.android.repository.auth;

import com.telbero.android.model.Authentication;
import com.telbero.android.model.DataWrapper;

public interface AuthenticationListener {
    void onAuthenticationResult(DataWrapper<Authentication> result);
}
