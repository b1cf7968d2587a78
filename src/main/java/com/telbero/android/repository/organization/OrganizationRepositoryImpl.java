/*
 * Fills a given list of organizations with their applications. Unless the input is empty, it first
 * refreshes the user's token. It then picks the merchant or developer endpoint by role and
 * requests all applications for a comma-joined id list in one call. The returned apps are grouped
 * under their owning organization by id, and the result is sorted and published through LiveData.
 * Token errors, HTTP errors and failures are published as error wrappers instead.
 */
package com.telbero.android.repository.organization;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.UserRoles.Role;
import com.telbero.android.model.ApiException;
import com.telbero.android.model.Application;
import com.telbero.android.model.ApplicationComparator;
import com.telbero.android.model.ApplicationsWrapper;
import com.telbero.android.model.Authentication;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Organization;
import com.telbero.android.model.OrganizationComparator;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.request.ApplicationApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrganizationRepositoryImpl implements OrganizationRepository {

    private String tag = getClass().getSimpleName();
    ApplicationApiService api;
    private UserRepository userRepository;

    public OrganizationRepositoryImpl(final ApplicationApiService api,
                                      final UserRepository userRepository) {
        this.api = api;
        this.userRepository = userRepository;
    }

    @Override
    public final LiveData<DataWrapper<List<Organization>>> loadOrganizations(
            final List<Organization> organizations, final Role role) {
        final MutableLiveData<DataWrapper<List<Organization>>> liveData = new MutableLiveData<>();

        // Empty input publishes an empty list synchronously, with no token refresh and no request.
        if (organizations.size() == 0) {
            liveData.setValue(new DataWrapper<>(new ArrayList<>()));
        } else {
            // Built up front so the nested callback can reuse it; for example, ids "a" and "b"
            // give "a,b".
            final String ids = buildOrganizationIds(organizations);
            // The applications request waits for this refresh and uses the access token it
            // returns.
            userRepository.refreshToken(new AuthenticationListener() {
                @Override
                public void onAuthenticationResult(DataWrapper<Authentication> result) {
                    if (result.isSuccessful()) {
                        Authentication auth = result.getData();
                        // The Bearer header is built here from the raw access token, whereas
                        // DeveloperRepositoryImpl passes the authentication's own header value.
                        String authorization = "Bearer " + auth.getAccessToken();

                        Call<ApplicationsWrapper> request;
                        // Any role other than MERCHANT, including null, uses the developer
                        // endpoint.
                        if (role == Role.MERCHANT) {
                            request = api.getAllMerchantApplications(authorization, ids);
                        } else {
                            request = api.getAllDeveloperApplications(authorization, ids);
                        }
                        request.enqueue(new Callback<ApplicationsWrapper>() {
                            DataWrapper<List<Organization>> result = null;

                            @Override
                            public final void onResponse(Call<ApplicationsWrapper> call,
                                                         Response<ApplicationsWrapper> response) {
                                final ApplicationsWrapper wrapper = response.body();
                                // A 2xx response without a body is treated like an HTTP error.
                                if (!response.isSuccessful() || wrapper == null) {
                                    ApiException exception =
                                            new ApiException(response.code(), response.message());
                                    this.result = new DataWrapper<>(exception);
                                } else {
                                    final List<Application> apps = wrapper.getApplications();

                                    // Create map of empty organizations
                                    Map<String, Organization> organizationMap = new HashMap<>();
                                    // The caller's own objects are reused, each getting a new
                                    // empty application list so a reload starts fresh.
                                    // Organizations without an id are dropped from the result, and
                                    // if two share an id only the later one is kept.
                                    for (Organization org : organizations) {
                                        String orgId = org.getId();
                                        if (orgId != null) {
                                            org.setApplications(new ArrayList<Application>());
                                            organizationMap.put(orgId, org);
                                        }
                                    }

                                    // Link the applications to their respective organizations
                                    Organization organization;
                                    for (Application app : apps) {
                                        // Each app needs an owner. With organizations o1 and o2,
                                        // an app owned by o1 joins o1, while an app owned by o3 is
                                        // skipped, so o2 ends with an empty list.
                                        organization = organizationMap.get(app.getOwner().getId());
                                        if (organization != null) {
                                            organization.getApplications().add(app);
                                        }
                                    }

                                    // Sort the organizations and their applications
                                    List<Organization> fullOrganizations =
                                            new ArrayList<>(organizationMap.values());
                                    // HashMap order is arbitrary, so sorting here fixes the order
                                    // that observers see.
                                    sortOrganizations(fullOrganizations);

                                    this.result = new DataWrapper<>(fullOrganizations);
                                }

                                // Runs on the main thread, where Retrofit on Android delivers
                                // callbacks, so setValue is allowed.
                                liveData.setValue(result);
                            }

                            @Override
                            public final void onFailure(Call<ApplicationsWrapper> call,
                                                        Throwable t) {
                                result = new DataWrapper<>(t);
                                liveData.setValue(result);
                            }
                        });
                    } else {
                        // A failed token refresh skips the request and forwards its error.
                        liveData.setValue(new DataWrapper<>(result.getError()));
                    }
                }
            });
        }
        return liveData;
    }

    /**
     * Sorts each organization's applications in place with ApplicationComparator, then the list
     * itself with OrganizationComparator. An organization with a null application list is skipped
     * in the first step but still ordered among the others.
     */
    static void sortOrganizations(final List<Organization> organizations) {
        OrganizationComparator comparator = new OrganizationComparator();
        ApplicationComparator appComparator = new ApplicationComparator();
        List<Application> applications;
        for (Organization org : organizations) {
            applications = org.getApplications();
            if (applications != null) {
                Collections.sort(applications, appComparator);
            }
        }
        Collections.sort(organizations, comparator);
    }

    /**
     * Joins ids with commas and drops the trailing one, so ids x, y and z give "x,y,z". A null id
     * is appended as the text "null", whereas the grouping step skips it.
     */
    private static String buildOrganizationIds(final List<Organization> organizations) {
        StringBuilder idsBuilder = new StringBuilder();
        for (Organization organization : organizations) {
            idsBuilder.append(organization.getId()).append(',');
        }
        // Guards an empty list; loadOrganizations never passes one, since it returns early on
        // empty input.
        if (idsBuilder.length() > 0) {
            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
        }
        return idsBuilder.toString();
    }

}
