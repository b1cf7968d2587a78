package com.telbero.android.view.takeoff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.model.TakeOffConfigEntry;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public final class TakeOffAdapter extends Section {

    private final List<TakeOffConfigEntry> entries;

    /**
     * Layout ids are handed to the superclass at construction and cannot be changed afterwards.
     */
    TakeOffAdapter(List<TakeOffConfigEntry> entries) {
        super(new SectionParameters.Builder(R.layout.list_item_one_line_with_header_layout)
                .headerResourceId(R.layout.list_text_header_layout)
                .build());
        // The list is copied, so later changes to the caller's list do not change the row count or
        // the bound values.
        this.entries = new ArrayList<>(entries);
    }

    /**
     * Returns the number of entries. Valid indexes in the binding method below are 0 to size minus
     * one.
     */
    @Override
    public final int getContentItemsTotal() {
        return entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new EntryViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        // This cast assumes the holder came from getItemViewHolder(View), which always creates an EntryViewHolder.
        EntryViewHolder entryHolder = (EntryViewHolder) holder;
        TakeOffConfigEntry entry = entries.get(index);
        entryHolder.headerLine.setText(entry.getName());
        entryHolder.primaryLine.setText(entry.getValue());
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The superclass binding runs first, then the header text is set to the fixed flight
        // configuration string.
        super.onBindHeaderViewHolder(viewHolder);
        HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
        headerHolder.headerText.setText(R.string.flight_configuration);
    }

    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header_text);
        }
    }

    final class EntryViewHolder extends RecyclerView.ViewHolder {

        final TextView headerLine;
        final TextView primaryLine;

        EntryViewHolder(View itemView) {
            super(itemView);
            headerLine = itemView.findViewById(R.id.tv_header_line);
            primaryLine = itemView.findViewById(R.id.tv_primary_line);
        }
    }
}
