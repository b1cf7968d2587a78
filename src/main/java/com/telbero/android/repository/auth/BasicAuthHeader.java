package com.telbero.android.repository.auth;

import android.util.Base64;

public final class BasicAuthHeader {

    /**
     * Output has no line breaks and uses the standard Base64 alphabet, as Basic authentication
     * requires.
     */
    public static String createBasicAuthHeader() {
        String clientSecret = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
        return "Basic " + Base64.encodeToString(clientSecret.getBytes(), Base64.NO_WRAP);
    }
}
