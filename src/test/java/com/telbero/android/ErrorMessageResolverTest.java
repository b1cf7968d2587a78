/*
 * Checks, under Robolectric, how ErrorMessageResolver maps a DataWrapper to a user message. Null
 * input and a wrapper of plain data give no message. An ApiException with status 400 gives the
 * authentication text, while a 401 or an IOException gives the internet-connection text. The
 * expected texts come from the app's string resources.
 */
package com.telbero.android;

import android.content.Context;

import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageResolverTest {

    @Test
    public void bad400IsAuthenticationOtherFailuresAreConnectionSuccessIsNone() {
        final Context context = RuntimeEnvironment.getApplication();
        final ErrorMessageResolver resolver = new ErrorMessageResolver(context);
        final String authentication = context.getString(R.string.error_could_not_authenticate_user);
        final String connection = context.getString(R.string.error_check_internet_connection);

        assertNull(resolver.getErrorMessage(null));
        assertNull(resolver.getErrorMessage(new DataWrapper<>("data")));
        assertEquals(authentication, resolver.getErrorMessage(new DataWrapper<>(new ApiException(400, "Bad Request"))));
        // A 401 is expected to give the connection text, not the authentication text that status
        // 400 gets.
        assertEquals(connection, resolver.getErrorMessage(new DataWrapper<>(new ApiException(401, "Unauthorized"))));
        assertEquals(connection, resolver.getErrorMessage(new DataWrapper<>(new IOException("offline"))));
    }
}
