/*
 * Supplies the rows of one section of a sectioned RecyclerView, one row per Version, using a
 * one-line item layout. The versions are copied into a private list at construction, so later
 * changes to the caller's list do not show up. Binding a row sets its text to the version string
 * and adds a click listener that passes that Version to the view model's select.
 */
package com.telbero.android.view.selectversion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.model.Version;
import com.telbero.android.viewmodel.SelectVersionViewModel;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Section listing the versions by name. Tapping a row selects that version in the view model.
 */
final class VersionListAdapter extends Section {

    private final List<Version> versions;
    final SelectVersionViewModel viewModel;

    VersionListAdapter(final List<Version> versions, SelectVersionViewModel viewModel) {
        super(new SectionParameters.Builder(R.layout.list_item_one_line_layout).build());
        this.versions = new ArrayList<>(versions);
        this.viewModel = viewModel;
    }

    @Override
    public int getContentItemsTotal() {
        return versions.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract;
        // it only keeps the item view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int index) {
        final Version version = versions.get(index);
        ((TextView) holder.itemView.findViewById(R.id.tv_primary_line)).setText(version.getVersion());
        holder.itemView.setOnClickListener(view -> viewModel.select(version));
    }
}
