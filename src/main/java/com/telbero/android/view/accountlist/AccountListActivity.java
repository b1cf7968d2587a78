/*
 * Home screen listing saved accounts grouped into sections, with a button to add an account and
 * the app version shown when the toolbar collapses. onCreate obtains two view models through the
 * injected factory and observes them: each new group list rebuilds the sectioned adapter, a
 * selected user opens SelectApplicationActivity, an error message shows a dialog, and a user
 * chosen for re-authentication gets a password prompt that logs developers in or registers
 * merchants through AddNewAccountViewModel. onResume asks the list view model to refresh, and two
 * back presses within two seconds finish the activity together with those below it that share its
 * affinity.
 */
package com.telbero.android.view.accountlist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.telbero.android.UserRoles;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Resource;
import com.telbero.android.model.User;
import com.telbero.android.model.UserGroup;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.view.addaccount.AddNewAccountActivity;
import com.telbero.android.view.selectapplication.SelectApplicationActivity;
import com.telbero.android.viewmodel.AccountListViewModel;
import com.telbero.android.viewmodel.AddNewAccountViewModel;
import com.telbero.uta.R;

import java.util.List;

import dagger.android.AndroidInjection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class AccountListActivity extends AppCompatActivity {

    /**
     * Injected fields are package-private so AccountListActivity_MembersInjector can assign them
     * during AndroidInjection.inject.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Passed to every UserGroupAdapter to load avatars.
     */
    RequestManager imageLoader;

    OrientationState orientationState;

    /**
     * Created anew for each re-authentication attempt and dismissed by that attempt's result
     * observer.
     */
    protected ProgressDialog progressDialog;

    AccountListViewModel accountListViewModel;
    AddNewAccountViewModel addAccountViewModel;
    SectionedRecyclerViewAdapter accountAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press.
     */
    private long lastBackPressTime;
    /**
     * Kept so the toast can be cancelled when the second press closes the screen.
     */
    private Toast exitToast;
    View versionContainer;
    CollapsingToolbarLayout collapsingToolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate and before viewModelFactory and imageLoader are
        // used below.
        AndroidInjection.inject(this);
        // Zero animation ids turn off the transition into this activity.
        super.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // setup layout
        setContentView(R.layout.account_list_layout);
        versionContainer = findViewById(R.id.uta_version_container);
        collapsingToolbar = findViewById(R.id.account_list_collapsing_toolbar_layout);

        // set the annoying toolbar behaviour, when the user scrolls down
        final AppBarLayout appBarLayout = findViewById(R.id.account_list_app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // -1 means not yet read; the range is taken once, on the first offset callback, and
            // reused afterwards.
            int totalScrollRange = -1;
            // Starts false, so the first callback with a fully collapsed bar triggers the title
            // and version change.
            boolean collapsed;

            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offsetY) {

                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // offsetY is negative and the sum of this and totalScrollRange := 0 means that
                // it is collapsed
                final boolean nowCollapsed = totalScrollRange + offsetY == 0;

                // only refresh UI state controlled by collapse state, if changed
                if (collapsed != nowCollapsed) {
                    // Example: with a total range of 300, offsetY -300 gives 0 and counts as
                    // collapsed, while -299 does not, so the title switches only at full collapse.
                    collapsed = nowCollapsed;
                    if (collapsed) {
                        collapsingToolbar.setTitle(getString(R.string.account_list_title));
                        // Made visible before the slide-in animation starts so the animation can
                        // be seen.
                        versionContainer.setVisibility(View.VISIBLE);
                        versionContainer.startAnimation(
                            AnimationUtils.loadAnimation(AccountListActivity.this,
                                R.anim.slide_bottom_in));
                    } else {
                        collapsingToolbar.setTitle(" ");
                        versionContainer.startAnimation(
                            AnimationUtils.loadAnimation(AccountListActivity.this,
                                R.anim.slide_bottom_out));
                    }
                }

            }
        });

        final RecyclerView recyclerView = findViewById(R.id.account_list_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sections are replaced wholesale by the items observer below; the adapter starts empty.
        accountAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(accountAdapter);

        // setup fab
        final FloatingActionButton fab = findViewById(R.id.fab_add_account);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountListActivity.this, AddNewAccountActivity.class));
            }
        });

        final TextView tvUtaVersion = findViewById(R.id.tv_uta_version);
        // getAppVersionName returns null when the package lookup fails, and the text view then
        // shows no text.
        tvUtaVersion.setText(getAppVersionName());

        // setup viewmodel
        accountListViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountListViewModel.class);
        // Both view models come from the same provider scoped to this activity, so they survive
        // configuration changes together.
        addAccountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AddNewAccountViewModel.class);

        accountListViewModel.getItems().observe(this, new Observer<Resource<List<UserGroup>>>() {
            @Override
            public void onChanged(Resource<List<UserGroup>> resource) {

                // All sections are dropped first, so each emission fully replaces the list rather
                // than appending to it.
                accountAdapter.sections.clear();
                final List<UserGroup> data = resource.data;

                // A null or empty group list shows the single empty-state section instead of any
                // groups.
                if (data != null && !data.isEmpty()) {
                    for (UserGroup userGroup : data) {
                        accountAdapter.addSection(
                            new UserGroupAdapter(userGroup, accountListViewModel, imageLoader));
                    }
                } else {
                    accountAdapter.addSection(new EmptyAccountListAdapter());
                }

                // A full data-set change is signalled because the section structure itself may
                // differ between emissions.
                accountAdapter.notifyDataSetChanged();

            }
        });

        accountListViewModel.getSelected().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                // Null selections are ignored; a non-null user opens the application picker.
                if (user != null) {
                    new StringBuilder().append("AccountListActivity: user chosen: ")
                        .append(user.getEmail())
                        .append(" show shop selection");
                    startActivity(new Intent(AccountListActivity.this, SelectApplicationActivity.class));
                }
            }
        });

        accountListViewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null and empty messages show no dialog.
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(AccountListActivity.this);
                    builder.setTitle(null).setMessage(errorMessage);
                    showDialog(builder);
                }
            }
        });

        // Fires when the view model marks a user for re-authentication; the prompt below collects
        // a password for that user.
        accountListViewModel.selectedUser.observe(this, new Observer<User>() {
            @Override
            public void onChanged(final User user) {

                // show dialog to re-authenticate the user
                new MaterialDialog.Builder(AccountListActivity.this)
                    .title(user.getEmail())
                    .content(R.string.enter_password)
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .input(getString(R.string.password), "", new MaterialDialog.InputCallback() {
                        // The input callback does nothing; the password is read from the dialog's
                        // edit text when OK is pressed.
                        @Override public void onInput(MaterialDialog dialog, CharSequence input) { }
                    })
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            final String password = dialog.getInputEditText().getText().toString();

                            // start auth progress dialog
                            progressDialog =
                                new ProgressDialog(AccountListActivity.this, R.style.Theme_AppCompat_DayNight_Dialog);
                            // Not cancelable, so it stays until the login result observer
                            // dismisses it.
                            progressDialog.setIndeterminate(true);
                            progressDialog.setMessage(getResources().getString(R.string.authenticating));
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // login result, depending on the user type
                            LiveData<DataWrapper<User>> loginData = null;

                            // Developers are logged in and merchants are registered with the
                            // entered password; other roles start no request.
                            if (user.getUserType() == UserRoles.Role.DEVELOPER) {
                                loginData = addAccountViewModel.login(user.getEmail(), password);
                            } else if (user.getUserType() == UserRoles.Role.MERCHANT) {
                                loginData = addAccountViewModel.register(user.getEmail(), password);
                            }

                            if (loginData != null) {
                                // Observed with this activity as lifecycle owner, so a result
                                // arriving while it is stopped is delivered when it starts again.
                                loginData.observe(AccountListActivity.this,
                                    new Observer<DataWrapper<User>>() {
                                        @Override
                                        public void onChanged(DataWrapper<User> wrapper) {

                                            // Dismissed on any result, success or failure, before
                                            // the outcome is handled.
                                            progressDialog.dismiss();

                                            if (wrapper != null && wrapper.isSuccessful()) {
                                                new StringBuilder().append(
                                                    "Reauthentication successful for user: ")
                                                    .append(wrapper.getData().getEmail());
                                                // On success, the user from the response, not the
                                                // one from the list, is passed to selectUser.
                                                accountListViewModel.selectUser(wrapper.getData());
                                            } else {
                                                new StringBuilder().append(
                                                    "Reauthentication failed for user: ")
                                                    .append(user.getEmail());
                                                // A null wrapper and an unsuccessful one both end
                                                // here with the same error dialog.
                                                final String title =
                                                    getResources().getString(R.string.login_failed);
                                                final AlertDialog.Builder dialog =
                                                    new AlertDialog.Builder(AccountListActivity.this);
                                                dialog.setTitle(title)
                                                    .setMessage(
                                                        R.string.error_could_not_reauthenticate_user_with_forgot_password_option);
                                                showDialog(dialog);
                                            }
                                        }
                                    });
                            }

                        }
                    })
                    .negativeText(R.string.cancel)
                    .autoDismiss(true)
                    .cancelable(true)
                    .show();

            }
        });

    }

    /**
     * Used for both the view model's error message and the failed re-authentication message; the
     * OK button's listener is empty because the button closes the dialog by itself.
     */
    final void showDialog(AlertDialog.Builder dialogBuilder) {

        // we create the dialog first and then show it
        // in order to be able to access the message view
        final AlertDialog dialog = dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // nothing
            }
        }).create();
        dialog.show();

        // enable link to be clicked in error dialog
        final TextView message = dialog.findViewById(android.R.id.message);
        // With LinkMovementMethod, link spans in the message respond to taps instead of showing as
        // plain text.
        message.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, including from AddNewAccountActivity, asks the view model to
        // refresh its items.
        accountListViewModel.refresh();
    }

    @Override
    public void onBackPressed() {
        final long currentTime = System.currentTimeMillis();
        final long backPressedSpan = 2000L;
        // Example: a press at 10,000 ms records 10,000; a second press at 11,500 satisfies 10,000
        // + 2,000 > 11,500 and exits, while one at 12,500 only shows the toast again. On the very
        // first press lastBackPressTime is 0, so the test fails and the toast appears.
        if (lastBackPressTime + backPressedSpan > currentTime) {
            if (exitToast != null) {
                // The pending toast is cancelled so it does not linger over whatever appears next.
                exitToast.cancel();
            }
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, instead of stepping back one screen.
            super.finishAffinity();
        } else {
            exitToast = Toast.makeText(getBaseContext(), R.string.tap_twice_to_exit, Toast.LENGTH_SHORT);
            exitToast.show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Reads this app's versionName from the package manager; on NameNotFoundException the stack
     * trace is printed and null is returned.
     */
    private String getAppVersionName() {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
