package com.telbero.android.view.selecttheme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.uta.R;

/**
 * Placeholder section shown until themes load, under the same title as the real theme list.
 */
final class ShimmerAdapter extends io.b.a.a.a_2 {

    ShimmerAdapter() {
        super(new io.b.a.a.b_2.a_2(R.layout.list_item_one_line_shimmer_layout)
                .a(R.layout.list_text_header_layout)
                .a());
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        // Plain holder, because the shimmer row carries no data.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder c(View view) {
        return new HeaderHolder(view);
    }

    /**
     * Nothing to bind, since the row layout is static.
     */
    @Override
    public void a(RecyclerView.ViewHolder holder, final int index) {
    }

    @Override
    public void b(RecyclerView.ViewHolder holder) {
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
