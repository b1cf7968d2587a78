package com.telbero.android.view.addaccount.fragment;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.User;

public final class DeveloperAccountFragment extends AccountFragment {
    @Override
    public void login(final String emailAddress, final String password) {
        // The dialog must exist before observeLogin, whose observer dismisses it.
        super.showProgressDialog();

        // The result arrives later through the returned LiveData, not from this call.
        final LiveData<DataWrapper<User>> dataWrapperLiveData = viewModel.login(emailAddress, password);

        super.observeLogin(dataWrapperLiveData);
    }
}
