/*
 * Declares two authorized queries on one applications endpoint, filtered by organization or by
 * merchant id.
 */
package com.telbero.android.request;

import com.telbero.android.model.ApplicationsWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The leading slash makes Retrofit resolve these paths from the host root, ignoring any path in
 * the base URL.
 */
public interface ApplicationApiService {

    //Get all applications for developers.
    @GET("/v1/applications")
    Call<ApplicationsWrapper> getAllDeveloperApplications(
            @Header("authorization") String auth,
            @Query("organizations") String organization);

    //Get all applications for merchants.
    @GET("/v1/applications")
    Call<ApplicationsWrapper> getAllMerchantApplications(
            @Header("authorization") String auth,
            @Query("merchants") String merchantId);
}
