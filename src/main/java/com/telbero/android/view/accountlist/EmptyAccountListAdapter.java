package com.telbero.android.view.accountlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

/**
 * Used by AccountListActivity when the account data is null or empty. It shows only
 * account_list_empty_layout.
 */
final class EmptyAccountListAdapter extends Section {

    EmptyAccountListAdapter() {

        // the section has no items and only shows its 'empty' view
        super(new SectionParameters.Builder(-1)
            .emptyResourceId(R.layout.account_list_empty_layout)
            .build());

        // mark the section as `empty`
        setState(Section.State.EMPTY);

    }

    @Override
    public final int getContentItemsTotal() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder getItemViewHolder(View v) {
        return null;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        // no items in this list
    }

}
