/*
 * Developer login page: it shows the progress dialog, then observes the view model's login result
 * for the given credentials.
 */
package com.telbero.android.view.addaccount.fragment;

public final class DeveloperAccountFragment extends AccountFragment {
    @Override
    public void login(final String emailAddress, final String password) {
        super.showProgressDialog();

        super.observeLogin(viewModel.login(emailAddress, password));
    }
}
