package com.telbero.android.request;

import com.telbero.android.model.Application;
import com.telbero.android.model.Organization;
import com.telbero.android.model.Theme;
import com.telbero.android.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * API Interface for all CRUD calls.
 *
 */
@Deprecated
public interface ApiService {

    //User authentication.
    @POST("/users")
    Call<User> authenticateUser(@Body User user);

    //Get all organizations.
    @GET("/organisations")
    Call<List<Organization>> getAllOrganisations();

    //Get all applications.
    @GET("/applications")
    Call<List<Application>> getAllApplications();

    //Get all themes with application id.
    @GET("/applications/{applicationId}/themes")
    Call<List<Theme>> getAllThemes(@Path("applicationId") String applicationId);
}
