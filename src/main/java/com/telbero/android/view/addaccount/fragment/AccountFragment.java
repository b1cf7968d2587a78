/*
 * Shared base for the account login pages: it inflates an email and password form, wires the login
 * button to the abstract login method, and gives subclasses helpers to show a progress dialog,
 * report a failure and watch a login result. Subclasses must call showProgressDialog before
 * observeLogin, because the observer dismisses that dialog on the first result. The view model
 * comes from the hosting activity's scope, so every page in the same activity shares one instance
 * and its error message.
 */
package com.telbero.android.view.addaccount.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.User;
import com.telbero.android.view.addaccount.AddNewAccountActivity;
import com.telbero.android.viewmodel.AddNewAccountViewModel;
import com.telbero.uta.R;

public abstract class AccountFragment extends Fragment {
    /**
     * Null until the first showProgressDialog call; the observer in observeLogin dismisses it.
     */
    protected ProgressDialog progressDialog;
    /**
     * Assigned in onCreateView, so subclasses can use it only after the view exists.
     */
    protected AddNewAccountViewModel viewModel;

    /**
     * Called from the login button with the raw field text, which may be empty.
     */
    public abstract void login(final String emailAddress, final String password);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_add_account, container, false);
        final EditText email = rootView.findViewById(R.id.input_email);
        final EditText password = rootView.findViewById(R.id.input_password);

        // The cast requires the host to be AddNewAccountActivity; any other host throws
        // ClassCastException here.
        final ViewModelProvider.Factory viewModelFactory = ((AddNewAccountActivity) super.getActivity()).viewModelFactory;
        // Scoping the view model to the activity rather than the fragment gives every account page
        // the same instance.
        viewModel = ViewModelProviders.of(super.getActivity(), viewModelFactory).get(AddNewAccountViewModel.class);

        final TextView forgotPassword = rootView.findViewById(R.id.tv_forgot_password);

        // LinkMovementMethod makes links in these texts clickable instead of plain text.
        forgotPassword.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView createAccount = rootView.findViewById(R.id.tv_create_account);

        createAccount.setMovementMethod(LinkMovementMethod.getInstance());

        final AppCompatButton loginButton = rootView.findViewById(R.id.login_button);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                login(email.getText().toString(), password.getText().toString());
            }
        });

        return rootView;
    }

    protected final void showProgressDialog() {
        // Each call builds a new dialog and replaces the reference to any earlier one.
        progressDialog = new ProgressDialog(super.getActivity(), R.style.Theme_AppCompat_DayNight_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(super.getContext().getString(R.string.authenticating));
        // Not cancelable, so only the login result can close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected final void showLoginError() {
        // Shows the view model's current errorMessage; the OK button only closes the dialog.
        new AlertDialog.Builder(super.getActivity())
                .setTitle(getContext().getString(R.string.login_failed))
                .setMessage(viewModel.errorMessage)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    protected final void observeLogin(final LiveData<DataWrapper<User>> dataWrapperLiveData) {
        // Observation is bound to the activity lifecycle, so results stop arriving once the
        // activity is destroyed.
        dataWrapperLiveData.observe(super.getActivity(), new Observer<DataWrapper<User>>() {
            @Override
            public void onChanged(final DataWrapper<User> wrapper) {
                progressDialog.dismiss();

                // A null wrapper is treated as a failure, the same as an unsuccessful one.
                if (wrapper == null || !wrapper.isSuccessful()) {
                    showLoginError();
                } else {
                    // On success the screen closes as if Back were pressed, returning to the
                    // previous screen.
                    AccountFragment.super.getActivity().onBackPressed();
                }
            }
        });
    }
}
