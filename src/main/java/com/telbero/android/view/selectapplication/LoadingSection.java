/*
 * Placeholder section shown while data loads: it uses shimmer layouts for a header and two rows
 * and binds no data to them.
 */
package com.telbero.android.view.selectapplication;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

final class LoadingSection extends Section {
    LoadingSection() {
        super(new SectionParameters.Builder(R.layout.list_item_two_line_image_shimmer_layout)
                .headerResourceId(R.layout.list_text_header_shimmer_layout)
                .build());
    }

    @Override
    public int getContentItemsTotal() {
        // Fixed at two placeholder rows; the activity adds two of these sections, which gives four
        // shimmer rows under two shimmer headers.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        // A plain holder is enough, because the shimmer row has no views to fill.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        // The header holder comes from the base Section, since the shimmer header needs no
        // binding.
        return super.getHeaderViewHolder(view);
    }

    /**
     * Nothing to bind; the row is shown exactly as inflated.
     */
    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    }
}
