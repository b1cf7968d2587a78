// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: one section of the list, under the names the app's callers use. Written from those callers.
package io.b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a {@link c_2}: an optional header row, then either its item rows or, in the
 * empty state, one empty row. Subclasses give the item count and make and bind the holders.
 */
public abstract class a_2 {

    /** Section states. A section shows its items unless it is set EMPTY. */
    public enum a_3 {
        LOADED,
        EMPTY$7bf22f42
    }

    final b_2 parameters;
    a_3 state = a_3.LOADED;

    public a_2(b_2 parameters) {
        this.parameters = parameters;
    }

    /** Sets the state of this section. */
    public final void a(a_3 state) {
        this.state = state;
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != b_2.NONE;
    }

    final boolean isEmpty() {
        return state == a_3.EMPTY$7bf22f42;
    }

    /** Rows this section takes in the list: header, then items or the empty row. */
    final int rowCount() {
        final int body = isEmpty() ? (parameters.emptyResourceId != b_2.NONE ? 1 : 0) : a();
        return (hasHeader() ? 1 : 0) + body;
    }

    /** Number of item rows. */
    public abstract int a();

    /** Makes the holder of an item row. */
    public abstract RecyclerView.ViewHolder a(View view);

    /** Binds item row {@code position} (0-based within this section). */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** Makes the holder of the empty row; a plain holder unless overridden. */
    public RecyclerView.ViewHolder b(View view) {
        return new PlainViewHolder(view);
    }

    /** Makes the holder of the header row; a plain holder unless overridden. */
    public RecyclerView.ViewHolder c(View view) {
        return new PlainViewHolder(view);
    }

    /** Binds the header row; nothing unless overridden. */
    public void b(RecyclerView.ViewHolder holder) {
    }

    /** Binds the empty row; nothing unless overridden. */
    public void a(RecyclerView.ViewHolder holder) {
    }

    static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }
}
