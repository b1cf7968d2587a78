// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: the adapter that lays out sections, under the names the app's callers use. Written from those callers.
package io.github.luizgrp.sectionedrecyclerviewadapter;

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
 * A RecyclerView adapter made of sections ({@link Section}), shown one after another in the order
 * they were added. Callers clear {@link #sections}, add sections with {@link #addSection(Section)} and call
 * notifyDataSetChanged().
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;

    /** The sections, in list order. */
    public final List<Section> sections = new ArrayList<>();

    /**
     * Every added section gets its own view types, so a holder made by one section is never bound
     * by another (sections cast holders to their own classes).
     */
    private final Map<Section, Integer> baseTypes = new IdentityHashMap<>();
    private final Map<Integer, Section> sectionsByBaseType = new HashMap<>();
    private int nextBaseType;

    /** Adds a section at the end. */
    public void addSection(Section section) {
        // sections dropped from the list (callers clear it) give up their view types
        baseTypes.keySet().retainAll(sections);
        sectionsByBaseType.values().retainAll(sections);
        // Returns nothing; the real addSection returns the random tag it files the section under.
        sections.add(section);
        if (!baseTypes.containsKey(section)) {
            baseTypes.put(section, nextBaseType);
            sectionsByBaseType.put(nextBaseType, section);
            // Three view types per section (header, item, empty); the real adapter reserves six,
            // adding footer, loading and failed.
            nextBaseType += 3;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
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
        final Section section = sectionsByBaseType.get(viewType - kind);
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
            return section.getHeaderViewHolder(view);
        } else if (kind == EMPTY) {
            return section.getEmptyViewHolder(view);
        }
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Row row = rowAt(position);
        if (row.kind == HEADER) {
            row.section.onBindHeaderViewHolder(holder);
        } else if (row.kind == EMPTY) {
            row.section.onBindEmptyViewHolder(holder);
        } else {
            row.section.onBindItemViewHolder(holder, row.index);
        }
    }

    private Row rowAt(int position) {
        int start = 0;
        for (Section section : sections) {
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
        final Section section;
        final int kind;
        final int index;

        Row(Section section, int kind, int index) {
            this.section = section;
            this.kind = kind;
            this.index = index;
        }
    }
}
