package com.telbero.android.view.selectversion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbero.android.model.Version;
import com.telbero.android.viewmodel.SelectVersionViewModel;
import com.telbero.uta.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Section listing the versions by name. Tapping a row selects that version in the view model.
 */
final class VersionListAdapter extends io.b.a.a.a_2 {

    private final List<Version> versions;
    final SelectVersionViewModel viewModel;

    VersionListAdapter(final List<Version> versions, SelectVersionViewModel viewModel) {
        super(new io.b.a.a.b_2.a_2(R.layout.list_item_one_line_layout).a());
        this.versions = new ArrayList<>(versions);
        this.viewModel = viewModel;
    }

    @Override
    public int a() {
        return versions.size();
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int index) {
        final Version version = versions.get(index);
        ((TextView) holder.itemView.findViewById(R.id.tv_primary_line)).setText(version.getVersion());
        holder.itemView.setOnClickListener(view -> viewModel.select(version));
    }
}
