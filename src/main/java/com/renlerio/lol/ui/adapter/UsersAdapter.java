/*
 * Renders BaseUser items as UserItemView rows, overriding getView directly and leaving the base
 * class's createView and bindView hooks empty. A recycled view that already showed the same uid
 * keeps its avatar and certificate icons. Any other view reloads them through requestManager,
 * which must be set before the first row is built.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.BaseUser;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;
import com.renlerio.support.view.UserItemView;

import java.util.Arrays;
import java.util.List;

public class UsersAdapter extends LibBaseAdapter {

    public RequestManager requestManager;
    public OnViewListener onViewListener;

    public UsersAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected final View createView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected final void bindView(View convertView, Object data) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseUser user = (BaseUser) getItem(position);
        UserItemView userItemView;
        if (convertView == null) {
            userItemView = new UserItemView(context);
            userItemView.certLayout.requestManager = requestManager;
            userItemView.glideManager = requestManager;
            // The listener is attached only to newly created views, so assigning onViewListener
            // after rows exist leaves those rows without it.
            if (onViewListener != null) {
                userItemView.listener = onViewListener;
            }
        } else {
            userItemView = (UserItemView) convertView;
        }
        userItemView.position = position;
        // Mode 0 marks a rebind of the same uid and lets the image loading below be skipped; a
        // different user, or a fresh view, gets mode 1.
        if (userItemView.user != null && user.uid == userItemView.user.uid) {
            userItemView.mode = 0;
        } else {
            userItemView.mode = 1;
        }
        userItemView.user = null;
        userItemView.user = user;
        if (userItemView.mode == 1) {
            userItemView.glideManager
                    .load(userItemView.user.ico).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(userItemView.userIcon);
            userItemView.certLayout
                    .setCerts(Arrays.asList(userItemView.user.certStrArray));
        }
        userItemView.usernameTv.setText(userItemView.user.username);
        userItemView.gameServerTv.setText(userItemView.user.gameroom);
        userItemView.gameNickTv.setText(userItemView.user.gamenick);
        // VIP users (isvip == 1) get a red name; all others get the xiu_user_name colour, which
        // also resets a recycled row's colour.
        if (userItemView.user.isvip == 1) {
            userItemView.usernameTv.setTextColor(Color.RED);
        } else {
            userItemView.usernameTv.setTextColor(userItemView.getResources
                    ().getColor
                    (R.color.xiu_user_name));
        }
        return userItemView;
    }

}
