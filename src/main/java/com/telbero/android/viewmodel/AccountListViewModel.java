package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.model.User;
import com.telbero.android.model.UserGroup;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.user.UserRepository;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists users grouped by account class and stores the picked user in the TakeOffConfig.
 */
public class AccountListViewModel extends SelectableEntityViewModel<User, UserGroup> {

    private final UserRepository userRepository;
    private final LiveData<List<User>> users;
    /**
     * Receives the original selection when looking up that user fails with error code 400.
     */
    public final MediatorLiveData<User> selectedUser;

    public AccountListViewModel(UserRepository userRepository, TakeOffConfigRepository takeOffConfigRepository, ErrorMessageResolver errorMessageFormatter) {
        super(takeOffConfigRepository, errorMessageFormatter);
        this.userRepository = userRepository;
        users = userRepository.getUsers();
        selectedUser = new MediatorLiveData<>();
    }

    @Override
    final LiveData<DataWrapper<List<UserGroup>>> loadItems(TakeOffConfig config) {
        // Regroups on every emission of users. The config argument is not used.
        return Transformations.switchMap(users, input -> {
            Map<String, List<User>> userMap = new HashMap<>();
            for (User user : input) {
                // The key is the runtime class simple name, so a Merchant and a Developer fall
                // into two separate groups.
                String accountTypeName = user.getClass().getSimpleName();
                if (!userMap.containsKey(accountTypeName)) {
                    userMap.put(accountTypeName, new ArrayList<>());
                }
                userMap.get(accountTypeName).add(user);
            }
            // HashMap keeps no order, so the order of groups can differ between emissions.
            DataWrapper<List<UserGroup>> wrapper = new DataWrapper<>(toUserGroups(userMap));
            MutableLiveData<DataWrapper<List<UserGroup>>> result = new MutableLiveData<>();
            result.setValue(wrapper);
            return result;
        });
    }

    private static List<UserGroup> toUserGroups(Map<String, List<User>> userMap) {
        List<UserGroup> userGroups = new ArrayList<>();
        for (Map.Entry<String, List<User>> entry : userMap.entrySet()) {
            userGroups.add(new UserGroup(entry.getKey(), entry.getValue()));
        }
        return userGroups;
    }

    @Override
    final void applySelection(User selected, TakeOffConfig config) {
        config.setUser(selected);
    }

    /**
     * Publish an event to the user if we think this is a bad selection.
     */
    public final void selectUser(final User selected) {
        // Reloads the user by type and refresh token. The selection is applied only after this
        // lookup succeeds.
        final LiveData<DataWrapper<User>> userLiveData = userRepository.getUserByType(selected.getUserType(), selected.getRefreshToken());
        final Observer<DataWrapper<User>> observer = new Observer<DataWrapper<User>>() {
            @Override
            public void onChanged(DataWrapper<User> userDataWrapper) {
                // Null values are skipped and the observer stays registered.
                if (userDataWrapper == null) {
                    return;
                }
                if (userDataWrapper.isSuccessful()) {
                    AccountListViewModel.super.select(userDataWrapper.getData());
                    // The observer is removed only on success. After an error it stays and reacts
                    // to later values.
                    userLiveData.removeObserver(this);
                } else if (userDataWrapper.getError() instanceof ApiException) {
                    // Code 400 publishes the original selection instead of an error. Other
                    // ApiException codes go to errors.
                    if (((ApiException) userDataWrapper.getError()).getErrorCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        selectedUser.setValue(selected);
                    } else {
                        errors.setValue(userDataWrapper);
                    }
                } else {
                    // Errors of any other type, such as a network failure, go to errors too.
                    errors.setValue(userDataWrapper);
                }
            }
        };
        userLiveData.observeForever(observer);
    }
}
