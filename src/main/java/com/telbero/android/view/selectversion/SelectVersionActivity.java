/*
 * Shows the version choice screen, made up of a list section built from SelectVersionViewModel's
 * items, an error dialog with retry, and a move to TakeOffActivity once the view model reports a
 * chosen version. onCreate wires three observers. refresh, called from onResume and from the
 * dialog's Retry button, asks the view model to reload, and the observers then fire again.
 */
package com.telbero.android.view.selectversion;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.android.viewmodel.SelectVersionViewModel;
import com.telbero.uta.R;

import dagger.android.AndroidInjection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class SelectVersionActivity extends AppCompatActivity {

    ViewModelProvider.Factory viewModelFactory;
    private SelectVersionViewModel viewModel;

    private SectionedRecyclerViewAdapter adapter;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so viewModelFactory is already set when ViewModelProviders uses it
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_version_layout);

        final RecyclerView recyclerView = findViewById(R.id.select_version_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(this, android.support.v7.widget.DividerItemDecoration.VERTICAL));

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelectVersionViewModel.class);

        // Each emission replaces the rows with the loaded versions.
        viewModel.getItems().observe(this, result -> {
            adapter.sections.clear();
            // A null result or null data leaves the list empty rather than showing a placeholder
            // or a message.
            if (result != null && result.data != null) {
                adapter.addSection(new VersionListAdapter(result.data, viewModel));
            }
            adapter.notifyDataSetChanged();
        });
        // Only a true value opens TakeOffActivity; false leaves the screen as it is.
        viewModel.versionSelected.observe(this, aBoolean -> {
            if (aBoolean) {
                startActivity(new Intent(this, TakeOffActivity.class));
            }
        });
        // Null or empty messages are ignored. Any earlier dialog is dismissed first so a new error
        // replaces it instead of stacking on top of it.
        viewModel.getErrorMessage().observe(this, message -> {
            if (message != null && !message.isEmpty()) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(SelectVersionActivity.this);
                builder.setTitle(R.string.error_loading_failed);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.retry, (dialogInterface, i) -> {
                    refresh();
                });
                builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    dialog.cancel();
                });
                dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on first start and on every return to the screen, for instance after coming back
        // from TakeOffActivity.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // An error dialog still showing goes with the screen, so its window does not leak.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    final void refresh() {
        getIntent();
        viewModel.refresh();
    }
}
