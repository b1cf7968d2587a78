/*
 * Retrofit interface for the developer auth endpoints. Both token calls post a form to the same
 * oauth/token path and differ only in grant type and fields. The me call fetches the signed-in
 * developer's profile.
 */
package com.telbero.android.repository.developer;

import com.telbero.android.model.Authentication;
import com.telbero.android.model.Developer;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeveloperApiService {

    /**
     * Password grant: callers pass grant_type "password" with the user's credentials and the
     * client's Basic header.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> authenticate(@Header("authorization") String authorization,
                                      @Field("grant_type") String grantType,
                                      @Field("username") String username,
                                      @Field("password") String password);

    /**
     * Refresh grant: grant_type "refresh_token" exchanges a stored refresh token for new tokens,
     * again with the client's Basic header.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> refreshAccessToken(@Header("authorization") String authorization,
                                            @Field("grant_type") String grantType,
                                            @Field("refresh_token") String refreshToken);

    /**
     * Retrofit sends the argument verbatim as the Authorization header, so it must already be a
     * complete header value.
     */
    @GET("v1/developers/me")
    Call<Developer> me(@Header("Authorization") String accessToken);

}
