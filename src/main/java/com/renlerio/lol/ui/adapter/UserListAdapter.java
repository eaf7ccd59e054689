/*
 * Backs a RecyclerView with a list of User beans and hands view setup, binding and most clicks to
 * a single UserHandler, while handling the add-friend button itself. Binding near the end of the
 * list fires a one-shot load-more request. An add-friend tap is passed to callBackListener as a
 * Bundle carrying the user's uid and list index.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.lib.basic.listener.OnLoadMoreListener;
import com.renlerio.lol.bean.User;
import com.renlerio.lol.bean.UserHandler;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.mc.R;
import com.renlerio.support.view.UserCommonView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter implements View
        .OnClickListener {
    Context context;
    public List<User> users;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Set here when load-more fires; nothing in this class clears it, so the owner must reset it
     * before the next request can fire.
     */
    public boolean loadMoreTriggered = false;
    public CallBackListener callBackListener;
    int pitchSize;

    UserHandler userHandler = new UserHandler();
    int itemTotal = 0;

    public RequestManager requestManager;

    public UserListAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
        pitchSize = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
    }

    @Override
    public int getItemCount() {
        // Caches the size for the load-more check in onBindViewHolder.
        itemTotal = users.size();
        return itemTotal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserCommonView commonView = ((UserVH) holder).commonView;
        userHandler.bindUserView(commonView, users.get(position), position);
        // Fires for the last two positions of a list longer than two items; with 20 items, binding
        // position 18 or 19 triggers it, and only once until the flag is reset.
        if (!loadMoreTriggered && position > 0 && itemTotal > 2 && position + 2 >= itemTotal && loadMoreListener != null) {
            loadMoreTriggered = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        UserCommonView itemView = new UserCommonView(context);
        itemView.certLayout.requestManager = requestManager;
        // requestManager must be assigned before the first view holder is created, because both
        // the cert layout and the handler take it here.
        userHandler.glide = requestManager;
        itemView.setPadding(pitchSize * 4, pitchSize * 2, pitchSize * 4,
                pitchSize * 2);
        itemView.setBackgroundResource(R.drawable
                .selector_white_blue);
        ViewCompat.setElevation(itemView, pitchSize);
        RecyclerView.ViewHolder itemViewHolder = new UserVH(itemView);

        userHandler.initUserView(itemView, this);
        return itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_item_add_friend_imgbtn: {
                // Disabled straight away so repeated taps cannot send the request twice.
                view.setEnabled(false);
                Object obj = view.getTag(R.id.view_index);
                if (null == obj || !(obj instanceof Integer)) {
                    return;
                }
                int index = (int) obj;
                User user = users.get(index);
                String uid = "" + user.uid;
                if (null != callBackListener) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putInt("index", index);
                    callBackListener.onCallBack(view, bundle);
                }
                break;
            }
            default:
                userHandler.parseClick(view);
                break;
        }
    }
}
