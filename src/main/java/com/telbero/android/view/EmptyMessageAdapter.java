package com.telbero.android.view;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.uta.R;

/**
 * A list section that shows only a string message inside list_text_empty_layout.
 */
public final class EmptyMessageAdapter extends io.b.a.a.a_2 {

    @StringRes private final int messageResId;


    /**
     * messageResId must be a string resource. It is put into tv_empty_message when the holder is
     * bound.
     */
    public EmptyMessageAdapter(@StringRes int messageResId) {
        super(new io.b.a.a.b_2.a_2(-1).b(R.layout.list_text_empty_layout).a());
        this.messageResId = messageResId;
        a(io.b.a.a.a_2.a_3.EMPTY$7bf22f42);
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder a(View v) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder b(View v) {
        // The cast in a(RecyclerView.ViewHolder) depends on this returning an
        // EmptyMessageViewHolder.
        return new EmptyMessageViewHolder(v);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int itemPosition) {
        // none
    }

    @Override
    public void a(RecyclerView.ViewHolder holder) {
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
