package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.User;
import com.telbero.android.repository.user.UserRepository;

/**
 * A ViewModel for adding a new account.
 */
public class AddNewAccountViewModel extends ViewModel {

    private final UserRepository userRepository;
    /**
     * Overwritten on every emission of any observed call, including successful ones, so it
     * reflects the latest result seen.
     */
    public String errorMessage;
    private final ErrorMessageResolver errorMessageFormatter;

    public AddNewAccountViewModel(UserRepository userRepository, ErrorMessageResolver errorMessageFormatter) {
        this.userRepository = userRepository;
        this.errorMessageFormatter = errorMessageFormatter;
    }

    public final LiveData<DataWrapper<User>> login(String username, String password) {
        return observeResult(userRepository.loginDeveloper(username, password));
    }

    public final LiveData<DataWrapper<User>> register(String username, String password) {
        return observeResult(userRepository.loginMerchant(username, password));
    }

    /**
     * Observes the result to keep its error message.
     */
    private LiveData<DataWrapper<User>> observeResult(LiveData<DataWrapper<User>> liveResult) {
        // Registered with observeForever and never removed. errorMessage therefore updates even
        // when no UI is observing.
        liveResult.observeForever(new Observer<DataWrapper<User>>() {
            @Override
            public void onChanged(DataWrapper<User> dataWrapper) {
                errorMessage = errorMessageFormatter.getErrorMessage(dataWrapper);
            }
        });
        return liveResult;
    }

}
