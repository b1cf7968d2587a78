/*
 * Shows one block of the sectioned list per organization: a header with the organization's name,
 * followed by one row per application that shows its name, id and a circle-cropped icon. Tapping a
 * row passes that application to the shared view model's select method. The row count is read from
 * the organization's application list on every call, so that list must stay non-null and unchanged
 * while the section is shown.
 */
package com.telbero.android.view.selectapplication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telbero.android.model.Application;
import com.telbero.android.model.Organization;
import com.telbero.android.viewmodel.SelectApplicationViewModel;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

final class ApplicationSection extends Section {
    private final Organization organization;
    /**
     * Shared Glide request manager used for every row's icon.
     */
    private final RequestManager requestManager;

    final SelectApplicationViewModel viewModel;

    ApplicationSection(final Organization organization,
                       final RequestManager requestManager,
                       final SelectApplicationViewModel viewModel) {
        // The row and header layouts go to the base Section, which inflates them and hands the
        // views to the holder factories below.
        super(new SectionParameters.Builder(R.layout.list_item_two_line_image_layout)
                .headerResourceId(R.layout.list_text_header_layout)
                .build());

        this.organization = organization;
        this.viewModel = viewModel;
        this.requestManager = requestManager;
    }

    @Override
    public int getContentItemsTotal() {
        // For example, an organization with three applications yields three rows plus its header.
        return organization.getApplications().size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        return new ApplicationViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Position is the index within this section, not within the whole list, so the tag runs
        // 0..n-1 for each organization.
        holder.itemView.setTag(position);

        // Row holders come from getItemViewHolder(View), so this cast holds.
        final ApplicationViewHolder viewHolder = (ApplicationViewHolder) holder;
        final Application application = organization.getApplications().get(position);

        viewHolder.primaryText.setText(application.getName());
        viewHolder.secondaryText.setText(application.getId());

        // Glide loads the icon URL, crops it to a circle and sets it into the row's ImageView, and
        // it cancels an earlier load on the same view when the row is reused.
        requestManager
                .load(application.getIconUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.icon);

        // The listener is replaced on every bind, so a recycled row always selects the application
        // it now shows.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                viewModel.select(application);
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        super.onBindHeaderViewHolder(holder);

        // Header holders come from getHeaderViewHolder(View), so this cast holds.
        final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.headerText.setText(organization.getName());
    }

    /**
     * Holds the header's text view so that binding needs no repeated lookups.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        HeaderViewHolder(final View itemView) {
            super(itemView);

            headerText = itemView.findViewById(R.id.tv_header_text);
        }
    }

    /**
     * Caches the row's views; root is the whole row and receives the click.
     */
    final class ApplicationViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ImageView icon;
        final TextView primaryText;
        final TextView secondaryText;

        ApplicationViewHolder(final View itemView) {
            super(itemView);

            this.root = itemView;
            this.icon = itemView.findViewById(R.id.iv_image);
            this.primaryText = itemView.findViewById(R.id.tv_primary_line);
            this.secondaryText = itemView.findViewById(R.id.tv_secondary_line);
        }
    }
}
