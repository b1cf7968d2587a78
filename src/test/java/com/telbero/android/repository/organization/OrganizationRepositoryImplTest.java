/*
 * Runs OrganizationRepositoryImpl against a Retrofit client on a MockWebServer, with a proxy
 * UserRepository that answers refreshToken at once. The first queued answer lists four
 * applications spread across organizations; the test checks how they are grouped and sorted and
 * which path was requested. The second answer, a 500, checks that the error reaches the
 * DataWrapper as an ApiException. load builds everything afresh and waits with Flight.await for
 * the LiveData value.
 */
package com.telbero.android.repository.organization;

import com.telbero.android.UserRoles.Role;
import com.telbero.android.model.ApiException;
import com.telbero.android.model.Application;
import com.telbero.android.model.Authentication;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Organization;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.request.ApplicationApiService;
import com.telbero.android.view.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;

/** Applications grouped under their organizations, both sorted by name; an HTTP error. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationRepositoryImplTest {

    /**
     * Builds an application as JSON whose id and name are both the given name, owned by the
     * organization with the given id.
     */
    private static String app(String name, String owner) {
        return "{\"id\":\"" + name + "\",\"name\":\"" + name + "\",\"owner\":{\"id\":\"" + owner + "\"}}";
    }

    private static DataWrapper<List<Organization>> load(MockWebServer server) {
        // refreshToken, the one call the repository makes on it, answers at once
        final UserRepository users = (UserRepository) Proxy.newProxyInstance(UserRepository.class.getClassLoader(),
            new Class<?>[] {UserRepository.class}, (proxy, method, args) -> {
                ((AuthenticationListener) args[0]).onAuthenticationResult(
                    new DataWrapper<>(new Authentication("tok", "bearer", 60, "r")));
                return null;
            });
        // The base URL is the server root, so the request path starts with /v1.
        final ApplicationApiService api = new Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApplicationApiService.class);
        // The three organizations are passed out of name order, as beta, Alpha, Gamma.
        return Flight.await(new OrganizationRepositoryImpl(api, users).loadOrganizations(new ArrayList<>(Arrays.asList(
            new Organization("o2", "beta", null), new Organization("o1", "Alpha", null),
            new Organization("o3", "Gamma", null))), Role.DEVELOPER)::getValue);
    }

    @Test
    public void groupsApplicationsUnderOrganizationsSortedByName() throws Exception {
        final MockWebServer server = new MockWebServer();
        // Lost belongs to o9, which is not among the organizations, so it is left out of the
        // result.
        server.enqueue(new MockResponse().setBody("{\"applications\":[" + app("Zeta", "o1") + ","
            + app("Mid", "o2") + "," + app("Lost", "o9") + "," + app("alpha", "o1") + "]}"));
        server.enqueue(new MockResponse().setResponseCode(500));

        final List<String> shown = new ArrayList<>();
        for (Organization organization : load(server).getData()) {
            shown.add(organization.getName());
            for (Application application : organization.getApplications()) {
                shown.add(" " + application.getName());
            }
        }
        // Names sort without regard to case: Alpha, beta, Gamma, and under Alpha the applications
        // alpha and then Zeta.
        assertEquals(Arrays.asList("Alpha", " alpha", " Zeta", "beta", " Mid", "Gamma"), shown);
        // The organization ids are joined with commas, encoded as %2C, in the order they were
        // passed.
        assertEquals("/v1/applications?organizations=o2%2Co1%2Co3", server.takeRequest().getPath());
        // The second load gets the queued 500, which arrives as an ApiException with that code.
        assertEquals(500, ((ApiException) load(server).getError()).getErrorCode());
        server.shutdown();
    }
}
