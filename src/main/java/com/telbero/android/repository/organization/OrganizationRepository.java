/*
 * Contract for loading the applications owned by the given organizations, choosing the endpoint by
 * role, and returning the organizations filled and sorted.
 */
package com.telbero.android.repository.organization;

import android.arch.lifecycle.LiveData;

import com.telbero.android.UserRoles.Role;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Organization;

import java.util.List;

public interface OrganizationRepository {

    LiveData<DataWrapper<List<Organization>>> loadOrganizations(
            List<Organization> organizations, Role role);

}
