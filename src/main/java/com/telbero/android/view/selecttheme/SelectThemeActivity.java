/*
 * Shows the theme choice screen, a sectioned list whose contents follow the SelectThemeViewModel's
 * item state, together with an error dialog and the move to TakeOffActivity. onCreate wires four
 * LiveData observers to the view model, and onResume asks the view model to reload, which feeds
 * those observers again. Tapping a theme row or the local-theme button changes the view model, and
 * the selection or loading observer then starts TakeOffActivity.
 */
package com.telbero.android.view.selecttheme;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telbero.android.model.Resource;
import com.telbero.android.model.Theme;
import com.telbero.android.view.EmptyMessageAdapter;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.android.viewmodel.SelectThemeViewModel;
import com.telbero.uta.R;

import dagger.android.AndroidInjection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

public class SelectThemeActivity extends AppCompatActivity {

    SelectThemeViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;
    SectionedRecyclerViewAdapter adapter;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so viewModelFactory is already set when ViewModelProviders reads it
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_theme_layout);

        final RecyclerView recyclerView = findViewById(R.id.select_theme_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(this, android.support.v7.widget.DividerItemDecoration.VERTICAL));

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelectThemeViewModel.class);

        // Each emission rebuilds the list from scratch. A successful result with themes gives a
        // theme section, and a successful empty or null list gives the empty message. Any other
        // case, such as a null or unsuccessful result, gives the shimmer placeholder, and the
        // local-theme section is then appended. For example, three loaded themes give a header and
        // three rows, followed by the local header and its button.
        viewModel.getItems().observe(this, result -> {
            adapter.sections.clear();
            if (result != null && result.status == Resource.Status.SUCCESS) {
                final List<Theme> items = result.data;
                if (items == null || items.isEmpty()) {
                    adapter.addSection(new EmptyMessageAdapter(R.string.error_no_themes));
                } else {
                    adapter.addSection(new ThemeListAdapter(items, viewModel));
                }
            } else {
                adapter.addSection(new ShimmerAdapter());
            }
            adapter.addSection(new LocalThemeAdapter(viewModel));
            adapter.notifyDataSetChanged();
        });

        // Null or empty messages are ignored. Any earlier dialog is dismissed first so that only
        // the newest error stays on screen, and Retry reloads through the view model.
        viewModel.getErrorMessage().observe(this, message -> {
            if (message != null && !message.isEmpty()) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(SelectThemeActivity.this);
                builder.setTitle(R.string.error_loading_failed);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.retry, (dialogInterface, i) -> {
                    viewModel.refresh();
                });
                builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    dialog.cancel();
                });
                dialog = builder.create();
                dialog.show();
            }
        });

        // A null selection, as set by the local-theme button, starts nothing here; that path goes
        // through the loading observer below.
        viewModel.getSelected().observe(this, selection -> {
            if (selection != null) {
                startActivity(new Intent(this, TakeOffActivity.class));
            }
        });

        viewModel.loading.observe(this, loading -> {
            if (loading != null && loading) {
                startActivity(new Intent(this, TakeOffActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again whenever the user comes back, so the themes
        // are reloaded each time the screen is shown.
        viewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        // An error dialog still showing goes with the screen, so its window does not leak.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
