package com.telbero.android.view.addaccount.fragment;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.User;

public final class MerchantAccountFragment extends AccountFragment {
    @Override
    public void login(final String emailAddress, final String password) {
        // The dialog must exist before observeLogin, whose observer dismisses it.
        super.showProgressDialog();

        // Merchants log in through register, as AccountListActivity does for them.
        final LiveData<DataWrapper<User>> dataWrapperLiveData = viewModel.register(emailAddress, password);

        super.observeLogin(dataWrapperLiveData);
    }
}
