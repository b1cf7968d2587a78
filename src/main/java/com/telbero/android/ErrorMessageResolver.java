/*
 * Turns a DataWrapper result into a user-facing error string taken from the app's resources. A
 * null or successful result gives null. Any failure gives the check-internet-connection message,
 * unless its error is an ApiException with HTTP 400, which gives the could-not-authenticate
 * message instead.
 */
package com.telbero.android;

import android.content.Context;

import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.uta.R;

import java.net.HttpURLConnection;

public final class ErrorMessageResolver {

    private final Context context;

    public ErrorMessageResolver(final Context context) {this.context = context;}

    public final String getErrorMessage(final DataWrapper<?> result) {
        String error = null;
        if (result != null && !result.isSuccessful()) {
            error = this.context.getString(R.string.error_check_internet_connection);
            final Throwable throwable = result.getError();
            // A null error fails the instanceof test, so it keeps the connection message.
            if ((throwable instanceof ApiException)
                && ((ApiException) (throwable)).getErrorCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                error = this.context.getString(R.string.error_could_not_authenticate_user);
            }
        }
        return error;
    }
}
