package com.telbero.android.view.takeoff;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telbero.android.model.AppConfig;
import com.telbero.android.model.TakeOffConfigEntry;
import com.telbero.android.viewmodel.TakeOffConfigUtils;
import com.telbero.android.viewmodel.TakeOffViewModel;
import com.telbero.uta.R;

import dagger.android.AndroidInjection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

/**
 * Shows the TakeOffConfig and uses it to build an AppConfig and launch the shop.
 *
 * TakeOffConfig is stored in a ViewModel to persist across screen turns.
 */
public class TakeOffActivity extends AppCompatActivity {

    ViewModelProvider.Factory viewModelFactory;

    private TakeOffViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection fills viewModelFactory, which ViewModelProviders.of reads below. Until this
        // runs the field is null.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_off_activity_layout);
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(TakeOffViewModel.class);

        // Entries are built once, when the activity is created. An incomplete config gives an
        // empty list instead of an exception.
        final List<TakeOffConfigEntry> entries = TakeOffConfigUtils.buildEntries(viewModel.context, viewModel.takeOffConfig);
        RecyclerView recyclerView = findViewById(R.id.take_off_config_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();

        adapter.addSection(new TakeOffAdapter(entries));

        recyclerView.setAdapter(adapter);

        FloatingActionButton launchButton = findViewById(R.id.fab);
        launchButton.setOnClickListener(view -> {
            // A new AppConfig is built on every tap from the ViewModel's config. It is stored in
            // the repository before the host activity starts with it.
            AppConfig config = TakeOffConfigUtils.buildAppConfig(viewModel.takeOffConfig);
            viewModel.appConfigRepository.setConfig(config);
            viewModel.developmentAppController.startHostActivity(this, config);
        });
    }
}
