/*
 * Builds a placeholder section that shows the usual themes header above one shimmer row carrying
 * no data. SelectThemeActivity shows it while its theme result is null or not successful, and
 * replaces it with the theme or empty-message section once a successful result arrives.
 */
package com.telbero.android.view.selecttheme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

final class ShimmerAdapter extends Section {

    ShimmerAdapter() {
        super(new SectionParameters.Builder(R.layout.list_item_one_line_shimmer_layout)
                .headerResourceId(R.layout.list_text_header_layout)
                .build());
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // ViewHolder is abstract, so an anonymous subclass is made here. The row has no views to
        // look up or fill, which is why onBindItemViewHolder is empty.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int index) {
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        viewHolder.titleView.setText(R.string.header_available_themes);
    }

    final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header_text);
        }
    }
}
