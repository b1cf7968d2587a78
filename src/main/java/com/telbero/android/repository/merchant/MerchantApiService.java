package com.telbero.android.repository.merchant;

import com.telbero.android.model.Authentication;
import com.telbero.android.model.Merchant;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit API Service for merchants.
 *
 */
public interface MerchantApiService {

    /**
     * Merchant auth.
     *
     * @param auth     The basic authentication header.
     * @param type     Grant type.
     * @param username Username.
     * @param password Password.
     * @return Merchant authentication.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> authenticate(
            @Header("authorization") String auth,
            @Field("grant_type") String type,
            @Field("username") String username,
            @Field("password") String password);

    /**
     * Refresh the merchant's access token.
     *
     * @param auth         The basic authentication header.
     * @param type         The grant type.
     * @param refreshToken The merchant refresh token.
     * @return The refreshed authentication.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> refreshAccessToken(
            @Header("authorization") String auth,
            @Field("grant_type") String type,
            @Field("refresh_token") String refreshToken);

    /**
     * Check the currently logged in merchant.
     *
     * @param accessToken The access token.
     * @return The merchant.
     */
    @GET("v1/me")
    Call<Merchant> me(
            @Header("Authorization") String accessToken
    );
}
