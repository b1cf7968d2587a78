/*
 * Holds the access and refresh tokens for API calls, with an expiry worked out from a creation
 * time that the caller supplies.
 */
package com.telbero.android.model;

public class Authentication {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;
    private long expirationTime;

    public Authentication(String access_token, String token_type, long expires_in, String refresh_token) {
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_in = expires_in;
        this.refresh_token = refresh_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getTokenType() {
        return token_type;
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }


    /**
     * The expiry is the creation time plus expires_in times 1000; for example, creation 5000 and
     * expires_in 60 give 65000.
     */
    public void setCreationTime(long creationDate) {
        this.expirationTime = creationDate + expires_in * 1000L;
    }

    /**
     * Until setCreationTime runs, expirationTime is 0, so any positive actualTime reports the
     * token as expired.
     */
    public boolean isExpired(long actualTime) {
        return expirationTime < actualTime;
    }

    public String getAuthorizationHeader() {
        return "Bearer " + access_token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refresh_token = refreshToken;
    }
}
