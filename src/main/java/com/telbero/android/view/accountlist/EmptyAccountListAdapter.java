package com.telbero.android.view.accountlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbero.uta.R;

/**
 * Used by AccountListActivity when the account data is null or empty. It shows only
 * account_list_empty_layout.
 */
final class EmptyAccountListAdapter extends io.b.a.a.a_2 {

    EmptyAccountListAdapter() {

        // the section has no items and only shows its 'empty' view
        super(new io.b.a.a.b_2.a_2(-1)
            .b(R.layout.account_list_empty_layout)
            .a());

        // mark the section as `empty`
        a(io.b.a.a.a_2.a_3.EMPTY$7bf22f42);

    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder a(View v) {
        return null;
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder, int index) {
        // no items in this list
    }

}
