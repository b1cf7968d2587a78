// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: the adapter that lays out sections, under the names the app's callers use. Written from those callers.
package io.b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter made of sections ({@link a_2}), shown one after another in the order
 * they were added. Callers clear {@link #a}, add sections with {@link #a(a_2)} and call
 * notifyDataSetChanged().
 */
public class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;

    /** The sections, in list order. */
    public final List<a_2> a = new ArrayList<>();

    /**
     * Every added section gets its own view types, so a holder made by one section is never bound
     * by another (sections cast holders to their own classes).
     */
    private final Map<a_2, Integer> baseTypes = new IdentityHashMap<>();
    private final Map<Integer, a_2> sectionsByBaseType = new HashMap<>();
    private int nextBaseType;

    /** Adds a section at the end. */
    public void a(a_2 section) {
        // sections dropped from the list (callers clear it) give up their view types
        baseTypes.keySet().retainAll(a);
        sectionsByBaseType.values().retainAll(a);
        a.add(section);
        if (!baseTypes.containsKey(section)) {
            baseTypes.put(section, nextBaseType);
            sectionsByBaseType.put(nextBaseType, section);
            nextBaseType += 3;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (a_2 section : a) {
            count += section.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        final Row row = rowAt(position);
        return baseTypes.get(row.section) + row.kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int kind = viewType % 3;
        final a_2 section = sectionsByBaseType.get(viewType - kind);
        final int layout;
        if (kind == HEADER) {
            layout = section.parameters.headerResourceId;
        } else if (kind == EMPTY) {
            layout = section.parameters.emptyResourceId;
        } else {
            layout = section.parameters.itemResourceId;
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (kind == HEADER) {
            return section.c(view);
        } else if (kind == EMPTY) {
            return section.b(view);
        }
        return section.a(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Row row = rowAt(position);
        if (row.kind == HEADER) {
            row.section.b(holder);
        } else if (row.kind == EMPTY) {
            row.section.a(holder);
        } else {
            row.section.a(holder, row.index);
        }
    }

    private Row rowAt(int position) {
        int start = 0;
        for (a_2 section : a) {
            final int rows = section.rowCount();
            if (position < start + rows) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        return new Row(section, HEADER, -1);
                    }
                    offset--;
                }
                if (section.isEmpty()) {
                    return new Row(section, EMPTY, -1);
                }
                return new Row(section, ITEM, offset);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static final class Row {
        final a_2 section;
        final int kind;
        final int index;

        Row(a_2 section, int kind, int index) {
            this.section = section;
            this.kind = kind;
            this.index = index;
        }
    }
}
