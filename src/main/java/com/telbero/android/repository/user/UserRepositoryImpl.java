/*
 * Presents developer and merchant accounts behind one user repository and routes each call by role
 * to the developer or merchant repository. getUserByType records the role and refresh token in
 * fields, and refreshToken(listener) later reuses them. getUsers merges both stored account lists
 * into one LiveData that updates whenever either source emits.
 */
package com.telbero.android.repository.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.telbero.android.UserRoles;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Developer;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.User;
import com.telbero.android.repository.auth.AuthenticationListener;
import com.telbero.android.repository.developer.DeveloperRepository;
import com.telbero.android.repository.merchant.MerchantRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The UserRepository implementation.
 *
 */
public final class UserRepositoryImpl implements UserRepository {

    private DeveloperRepository developerRepository;
    private MerchantRepository merchantRepository;
    private UserRoles.Role accountType;
    private String refreshToken;

    /**
     * Constructor for the repository.
     *
     * @param developerRepository  Developer repository.
     * @param merchantRepository   Merchant repository.
     */
    public UserRepositoryImpl(final DeveloperRepository developerRepository,
                              final MerchantRepository merchantRepository) {
        this.developerRepository = developerRepository;
        this.merchantRepository = merchantRepository;
    }

    @Override
    public LiveData<DataWrapper<User>> loginDeveloper(final String email, final String password) {
        return developerRepository.loginWithCredentials(email, password);
    }

    @Override
    public LiveData<DataWrapper<User>> loginMerchant(final String email, final String password) {
        return merchantRepository.login(email, password);
    }

    @Override
    public LiveData<DataWrapper<User>> getUserByType(final UserRoles.Role userType,
                                                     final String token) {
        LiveData<DataWrapper<User>> refreshTokenResponse;
        accountType = userType;
        // Kept for refreshToken(listener), which sends it back unchanged.
        refreshToken = token;

        // Any role other than DEVELOPER takes the merchant path.
        if (accountType.equals(UserRoles.Role.DEVELOPER)) {
            refreshTokenResponse = developerRepository.loginWithRefreshToken(token);
        } else {
            refreshTokenResponse = merchantRepository.refreshToken(token);
        }

        return refreshTokenResponse;
    }

    @Override
    public void refreshToken(final AuthenticationListener authenticationListener) {
        // Relies on getUserByType having run first; until then accountType is null and this equals
        // call throws NullPointerException.
        if (accountType.equals(UserRoles.Role.DEVELOPER)) {
            developerRepository.refreshAuthentication(refreshToken, authenticationListener);
        } else {
            merchantRepository.refreshTokenWithCallback(refreshToken, authenticationListener);
        }
    }

    /**
     * Returns a list of all user accounts.
     *
     * @return List of all users.
     */
    @Override
    public LiveData<List<User>> getUsers() {
        // MediatorLiveData observes its sources only while it has an active observer, so the merge
        // starts once the caller observes the result.
        final MediatorLiveData<List<User>> allUsersLiveData = new MediatorLiveData<>();
        LiveData<List<Developer>> allDevelopersLiveData = developerRepository.getDevelopers();
        LiveData<List<Merchant>> allMerchantsLiveData = merchantRepository.getMerchants();

        allUsersLiveData.addSource(allDevelopersLiveData, new Observer<List<Developer>>() {
            @Override
            public void onChanged(@Nullable final List<Developer> developers) {
                if (developers != null) {
                    List<User> tempDevelopers = new ArrayList<>();
                    // Each emission starts from the current merged list, so developers and
                    // merchants collect in one list instead of replacing each other.
                    List<User> aggregatedUsers = allUsersLiveData.getValue();
                    if (aggregatedUsers != null) {
                        tempDevelopers.addAll(aggregatedUsers);
                    }
                    for (Developer developer : developers) {
                        // Matching uses equals: an equal entry is replaced at its position,
                        // keeping the order, and a new entry is appended. For example, with merged
                        // [d1, m1] and developers [d1', d2], where d1' equals d1, the result is
                        // [d1', m1, d2].
                        int index = tempDevelopers.indexOf(developer);
                        if (index >= 0) {
                            // remove(Object) drops the first equal element, which is the same one
                            // indexOf found, so the insert lands at that index.
                            tempDevelopers.remove(developer);
                            tempDevelopers.add(index, developer);
                        } else {
                            tempDevelopers.add(developer);
                        }
                    }
                    // A new list is set each time instead of changing the current value, so
                    // observers receive a new instance.
                    allUsersLiveData.setValue(tempDevelopers);
                }
            }
        });

        allUsersLiveData.addSource(allMerchantsLiveData, new Observer<List<Merchant>>() {
            @Override
            public void onChanged(@Nullable final List<Merchant> merchants) {
                if (merchants != null) {
                    List<User> tempMerchants = new ArrayList<>();
                    List<User> aggregatedUsers = allUsersLiveData.getValue();
                    if (aggregatedUsers != null) {
                        tempMerchants.addAll(aggregatedUsers);
                    }
                    for (Merchant merchant : merchants) {
                        int index = tempMerchants.indexOf(merchant);
                        if (index >= 0) {
                            // Removing by index has the same effect here as the object removal in
                            // the developer observer.
                            tempMerchants.remove(index);
                            tempMerchants.add(index, merchant);
                        } else {
                            tempMerchants.add(merchant);
                        }
                    }
                    allUsersLiveData.setValue(tempMerchants);
                }
            }
        });
        // The mediator is returned with no value; it is first set when a source delivers a
        // non-null list.
        return allUsersLiveData;
    }
}
