/*
 * One list section per user group: a header row showing the group name followed by "accounts",
 * then one two-line row per user with name, email and a circle-cropped avatar. Rows are bound by
 * position from the group's user list, and a tap on a row passes that user to
 * AccountListViewModel.selectUser. AccountListActivity builds one of these for each group every
 * time its item list changes.
 */
package com.telbero.android.view.accountlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telbero.android.model.User;
import com.telbero.android.model.UserGroup;
import com.telbero.android.viewmodel.AccountListViewModel;
import com.telbero.uta.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

final class UserGroupAdapter extends Section {

    private final UserGroup group;
    final AccountListViewModel viewModel;
    private final RequestManager imageLoader;


    UserGroupAdapter(UserGroup group, AccountListViewModel viewModel, RequestManager imageLoader) {

        // one section per group, one item per user
        super(new SectionParameters.Builder(R.layout.list_item_two_line_image_layout).headerResourceId(R.layout.list_text_header_layout)
            .build());
        this.group = group;
        this.viewModel = viewModel;
        this.imageLoader = imageLoader;

    }

    @Override
    public final int getContentItemsTotal() {
        // The row count is read from the group on each call, so it follows whatever list the group
        // returns at that moment.
        return group.getUsers().size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        return new UserViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        return new GroupHeaderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast depends on getItemViewHolder(View) returning a UserViewHolder.
        final UserViewHolder userHolder = (UserViewHolder) holder;

        // position is relative to this section, starting at 0 for the first user after the header.
        final User user = group.getUsers().get(position);
        userHolder.nameText.setText(user.getFullName());
        userHolder.emailText.setText(user.getEmail());

        // CircleCrop crops the loaded avatar to a circle; Glide drops an earlier load into the
        // same ImageView when a holder is reused.
        imageLoader.load(user.getFinalAvatarUrl())
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into(userHolder.avatarView);

        // A new listener is set on every bind, so a reused row always selects the user it
        // currently shows.
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.selectUser(user);
            }
        });

    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The cast relies on getHeaderViewHolder returning a GroupHeaderViewHolder.
        final GroupHeaderViewHolder groupHolder = (GroupHeaderViewHolder) holder;
        groupHolder.headerText.setText(group.getGroupName() + " accounts");
    }

    final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        GroupHeaderViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.tv_header_text);
        }
    }

    final class UserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view passed to super; the click listener in onBindItemViewHolder is
         * attached through it.
         */
        final View itemView;
        final ImageView avatarView;
        final TextView nameText;
        final TextView emailText;

        UserViewHolder(View view) {
            super(view);
            itemView = view;
            avatarView = view.findViewById(R.id.iv_image);
            nameText = view.findViewById(R.id.tv_primary_line);
            emailText = view.findViewById(R.id.tv_secondary_line);
        }
    }

}
