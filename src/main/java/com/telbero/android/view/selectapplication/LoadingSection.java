package com.telbero.android.view.selectapplication;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbero.uta.R;

/**
 * Placeholder section using the shimmer layouts, shown while organizations are not yet loaded.
 */
final class LoadingSection extends io.b.a.a.a_2 {
    LoadingSection() {
        super(new io.b.a.a.b_2.a_2(R.layout.list_item_two_line_image_shimmer_layout)
                .a(R.layout.list_text_header_shimmer_layout)
                .a());
    }

    @Override
    public int a() {
        // Always two placeholder rows.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder a(final View view) {
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder c(final View view) {
        return super.c(view);
    }

    @Override
    public void a(final RecyclerView.ViewHolder holder, final int position) {
    }
}
