package com.telbero.android.request;

import com.telbero.android.model.Authentication;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit API Service for authentication.
 *
 */
public interface AuthenticationApiService {

    /**
     * Authenticate with credentials.
     *
     * @param auth     The basic authentication header.
     * @param type     Grant type.
     * @param username Username.
     * @param password Password.
     * @return The authentication.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> authenticateUser(
            @Header("authorization") String auth,
            @Field("grant_type") String type,
            @Field("username") String username,
            @Field("password") String password);

    /**
     * Refresh the access token.
     *
     * @param auth         The basic authentication header.
     * @param type    The grant type.
     * @param refreshToken The refresh token.
     * @return The refreshed authentication.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> refreshAccessToken(
            @Header("authorization") String auth,
            @Field("grant_type") String type,
            @Field("refresh_token") String refreshToken);
}
