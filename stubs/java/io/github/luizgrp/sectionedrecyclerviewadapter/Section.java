// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: one section of the list, under the names the app's callers use. Written from those callers.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a {@link SectionedRecyclerViewAdapter}: an optional header row, then either its item rows or, in the
 * empty state, one empty row. Subclasses give the item count and make and bind the holders.
 */
public abstract class Section {

    /** Section states. A section shows its items unless it is set EMPTY. */
    public enum State {
        /**
         * Only LOADED and EMPTY exist here; the real Section.State also has LOADING and FAILED,
         * each with its own layout.
         */
        LOADED,
        EMPTY
    }

    final SectionParameters parameters;
    State state = State.LOADED;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    /** Sets the state of this section. */
    public final void setState(State state) {
        this.state = state;
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != SectionParameters.NONE;
    }

    final boolean isEmpty() {
        return state == State.EMPTY;
    }

    /** Rows this section takes in the list: header, then items or the empty row. */
    final int rowCount() {
        final int body = isEmpty() ? (parameters.emptyResourceId != SectionParameters.NONE ? 1 : 0) : getContentItemsTotal();
        return (hasHeader() ? 1 : 0) + body;
    }

    /** Number of item rows. */
    public abstract int getContentItemsTotal();

    /** Makes the holder of an item row. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds item row {@code position} (0-based within this section). */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Makes the holder of the empty row; a plain holder unless overridden. */
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    /** Makes the holder of the header row; a plain holder unless overridden. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    /** Binds the header row; nothing unless overridden. */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Binds the empty row; nothing unless overridden. */
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
    }

    static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }
}
