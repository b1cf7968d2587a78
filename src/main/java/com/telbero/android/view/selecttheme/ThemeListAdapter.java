/*
 * Builds the list section of loaded themes, one row per theme under an available-themes header.
 * Each row shows the theme's name, and a tap passes that theme to SelectThemeViewModel.select;
 * SelectThemeActivity observes the selection and then opens TakeOffActivity. The activity builds a
 * new section on every list update rather than changing an existing one.
 */
package com.telbero.android.view.selecttheme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.model.Theme;
import com.telbero.android.viewmodel.SelectThemeViewModel;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

final class ThemeListAdapter extends Section {

    final private List<Theme> themes;
    final SelectThemeViewModel viewModel;

    ThemeListAdapter(final List<Theme> themes, SelectThemeViewModel viewModel) {
        super(new SectionParameters.Builder(R.layout.list_item_one_line_layout)
                .headerResourceId(R.layout.list_text_header_layout)
                .build());
        // A copy is kept so the row count and the rows stay fixed even if the caller's list
        // changes later. A null list would throw here, which the activity avoids by checking
        // before it builds the section.
        this.themes = new ArrayList<>(themes);
        this.viewModel = viewModel;
    }

    @Override
    public int getContentItemsTotal() {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int index) {
        ItemHolder viewHolder = (ItemHolder) holder;

        // The index is relative to this section's items, so the first theme is index 0 even though
        // the header sits above it.
        final Theme theme = themes.get(index);
        viewHolder.nameView.setText(theme.getName());
        viewHolder.rootView.setOnClickListener(view -> {
            viewModel.select(theme);
        });

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        viewHolder.titleView.setText(R.string.header_available_themes);
    }

    final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View rootView;

        ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_primary_line);
        }
    }

    final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header_text);
        }
    }
}
