/*
 * Lists every organization's applications in a sectioned RecyclerView and opens the theme screen
 * once the user picks one. Three view-model streams drive the screen: the item list rebuilds the
 * sections, the error message raises a retry dialog, and the selected application starts the next
 * activity. The list is refreshed on every resume, so returning to this screen reloads it.
 */
package com.telbero.android.view.selectapplication;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.telbero.android.model.Application;
import com.telbero.android.model.Organization;
import com.telbero.android.model.Resource;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.view.EmptyMessageAdapter;
import com.telbero.android.view.selecttheme.SelectThemeActivity;
import com.telbero.android.viewmodel.SelectApplicationViewModel;
import com.telbero.uta.R;

import java.util.List;

import dagger.android.AndroidInjection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class SelectApplicationActivity extends AppCompatActivity {
    /**
     * AndroidInjection.inject must set this field before onCreate reads it.
     */
    ViewModelProvider.Factory viewModelFactory;

    OrientationState orientationState;

    RequestManager requestManager;


    /**
     * Its sections are replaced wholesale on each list update.
     */
    SectionedRecyclerViewAdapter adapter;

    SelectApplicationViewModel viewModel;
    /**
     * The latest error dialog, kept so that a newer error or onDestroy can dismiss it.
     */
    AlertDialog errorDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_shop);

        // Depends on the injected factory, so this must come after the injection call above.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelectApplicationViewModel.class);

        RecyclerView recyclerView = findViewById(R.id.organisations_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        viewModel.getItems().observe(this, new Observer<Resource<List<Organization>>>() {
            @Override
            public void onChanged(Resource<List<Organization>> listResource) {
                // The sections list is changed directly, which is why notifyDataSetChanged must
                // follow below.
                adapter.sections.clear();

                // Any status other than SUCCESS, including a null resource, shows two loading
                // placeholders instead of stale rows.
                if (listResource == null || listResource.status != Resource.Status.SUCCESS) {
                    adapter.addSection(new LoadingSection());
                    adapter.addSection(new LoadingSection());
                } else {
                    final List<Organization> organizationList = listResource.data;

                    // A successful but null or empty list shows a single message section.
                    if (organizationList == null || organizationList.isEmpty()) {
                        adapter.addSection(new EmptyMessageAdapter(R.string.error_no_organisations));
                    } else {
                        // One section per organization, in list order: two organizations give two
                        // headers, each followed by its applications.
                        for (Organization organization : organizationList) {
                            adapter.addSection(new ApplicationSection(organization, requestManager, viewModel));
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null or empty messages are ignored, so clearing the error opens no dialog.
                if (errorMessage == null || errorMessage.isEmpty()) {
                    return;
                }

                // Dismissing the previous dialog keeps at most one error dialog on screen.
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(SelectApplicationActivity.this);

                builder.setTitle(R.string.error_loading_failed);
                builder.setMessage(errorMessage);
                builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reloads the list; the button press closes the dialog itself.
                        viewModel.refresh();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // By the time this can be clicked, errorDialog is this dialog, since any
                        // newer error dismisses it first.
                        errorDialog.cancel();
                    }
                });

                errorDialog = builder.create();
                errorDialog.show();
            }
        });
        viewModel.getSelected().observe(this, new Observer<Application>() {
            @Override
            public void onChanged(Application application) {
                // A null selection is skipped, so clearing the selection does not navigate.
                if (application != null) {
                    startActivity(new Intent(SelectApplicationActivity.this, SelectThemeActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including right after onCreate, so the list reloads whenever the
        // screen comes back.
        viewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        // An error dialog still showing goes with the screen, so its window does not leak.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroy();
    }
}
