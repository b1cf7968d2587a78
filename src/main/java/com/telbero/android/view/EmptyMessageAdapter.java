/*
 * A list section that never holds items and always renders its empty layout, filling that layout's
 * text view with a string resource given at construction. The constructor forces the section into
 * the EMPTY state, so the list library asks only for the empty view holder, and
 * onBindEmptyViewHolder writes the message into it.
 */
package com.telbero.android.view;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public final class EmptyMessageAdapter extends Section {

    @StringRes private final int messageResId;


    public EmptyMessageAdapter(@StringRes int messageResId) {
        // Only the empty layout gets a real resource id; with zero content items, the item layout
        // argument of -1 has no row to serve.
        super(new SectionParameters.Builder(-1).emptyResourceId(R.layout.list_text_empty_layout).build());
        this.messageResId = messageResId;
        setState(Section.State.EMPTY);
    }

    @Override
    public int getContentItemsTotal() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View v) {
        // The cast in onBindEmptyViewHolder(RecyclerView.ViewHolder) depends on this returning an
        // EmptyMessageViewHolder.
        return new EmptyMessageViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        // none
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        ((EmptyMessageViewHolder) holder).messageView.setText(messageResId);
    }

    final class EmptyMessageViewHolder extends RecyclerView.ViewHolder {
        final TextView messageView;

        EmptyMessageViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_empty_message);
        }
    }
}
