/*
 * Holds the UserCommonView found under view_user_item_common in a RecyclerView row, so
 * UserListAdapter can bind it.
 */
package com.renlerio.lol.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlerio.mc.R;
import com.renlerio.support.view.UserCommonView;

public class UserVH extends RecyclerView.ViewHolder {
    public UserCommonView commonView;

    public UserVH(View itemView) {
        super(itemView);
        commonView = (UserCommonView) itemView.findViewById(R.id
                .view_user_item_common);
    }
}
