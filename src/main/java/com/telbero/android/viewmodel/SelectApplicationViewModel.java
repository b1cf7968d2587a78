package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.UserRoles;
import com.telbero.android.model.Application;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Developer;
import com.telbero.android.model.Endpoints;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.Organization;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.User;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.organization.OrganizationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Publish a list of Organizations to choose from.
 */
public class SelectApplicationViewModel extends SelectableEntityViewModel<Application, Organization> {

    private final OrganizationRepository organizationRepository;

    public SelectApplicationViewModel(OrganizationRepository organizationRepository,
                                      TakeOffConfigRepository takeOffConfigRepository,
                                      ErrorMessageResolver errorMessageFormatter) {
        super(takeOffConfigRepository, errorMessageFormatter);
        this.organizationRepository = organizationRepository;
    }

    @Override
    final LiveData<DataWrapper<List<Organization>>> loadItems(TakeOffConfig config) {
        // Any user that is not a Merchant is cast to Developer. Another User type throws
        // ClassCastException, and a null user throws NullPointerException.
        final User user = config.getUser();

        List<Organization> organizations;
        UserRoles.Role role = UserRoles.Role.DEVELOPER;
        if (user instanceof Merchant) {
            // A merchant is shown as its own single organization
            Merchant merchant = (Merchant) user;
            // The customer number becomes the organization id as text, for example 12345 becomes
            // "12345".
            Organization organization = new Organization(String.valueOf(merchant.getCustomerNumber()), merchant.getFullName(), null);
            organizations = new ArrayList<>();
            organizations.add(organization);
            // The role follows the user type, so the repository loads organizations for the
            // matching role.
            role = UserRoles.Role.MERCHANT;
        } else {
            Developer developer = (Developer) user;
            organizations = developer.getOrganizations();
        }

        return organizationRepository.loadOrganizations(organizations, role);
    }

    @Override
    final void applySelection(Application selected, TakeOffConfig config) {
        config.setApplication(selected);
        final Endpoints endpoints = selected.getEndpoints();
        // Without endpoints, apiUrl keeps its previous value, which may come from an earlier
        // application.
        if (endpoints != null) {
            config.setApiUrl(endpoints.getRapid());
        }
    }

}
