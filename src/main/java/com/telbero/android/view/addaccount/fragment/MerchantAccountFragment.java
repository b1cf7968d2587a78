/*
 * Logs a merchant in: it shows AccountFragment's progress dialog, then hands the result of
 * viewModel.register for the given credentials to observeLogin.
 */
package com.telbero.android.view.addaccount.fragment;

public final class MerchantAccountFragment extends AccountFragment {
    @Override
    public void login(final String emailAddress, final String password) {
        // The dialog must exist before observeLogin, whose observer dismisses it.
        super.showProgressDialog();

        // Merchants log in through register, as AccountListActivity does for them.
        super.observeLogin(viewModel.register(emailAddress, password));
    }
}
