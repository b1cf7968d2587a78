/*
 * Builds a list section with a header and one button that lets the user go on with the locally
 * installed theme instead of a downloaded one. A press clears the shared SelectThemeViewModel's
 * selection and raises its loading flag, and SelectThemeActivity reacts to that flag by opening
 * the next screen. The activity appends this section after the themes, their placeholder or the
 * empty message.
 */
package com.telbero.android.view.selecttheme;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.viewmodel.SelectThemeViewModel;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

final class LocalThemeAdapter extends Section {

    final SelectThemeViewModel viewModel;

    LocalThemeAdapter(SelectThemeViewModel viewModel) {
        // Giving a header layout makes the section show one header row ahead of its items, so with
        // its single item it takes two rows in the list.
        super(new SectionParameters.Builder(R.layout.select_theme_local_item_layout)
                .headerResourceId(R.layout.list_text_header_layout)
                .build());
        this.viewModel = viewModel;
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ButtonHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new TitleHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int index) {
        ButtonHolder viewHolder = (ButtonHolder) holder;
        // The index is ignored because there is only one row, and each bind replaces the earlier
        // listener on a reused button.
        viewHolder.button.setOnClickListener(view -> {
            // no remote theme selected: continue with the locally installed one
            viewModel.select(null);
            viewModel.loading.setValue(true);
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        TitleHolder viewHolder = (TitleHolder) holder;
        viewHolder.titleView.setText(R.string.q_dev_sdk_installed);
    }

    final class ButtonHolder extends RecyclerView.ViewHolder {
        final AppCompatButton button;

        ButtonHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button_use_local_theme);
        }
    }

    final class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header_text);
        }
    }
}
