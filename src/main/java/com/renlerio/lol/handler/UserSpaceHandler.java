/*
 * Fills a user-space header view from a UserDetailInfo: the avatar through Glide, the name colored
 * by VIP state, level and sign-in labels, game info, and certification pictures. requestManager
 * and listener are optional and are read on each bindUserInfo call, so they must be set beforehand
 * to take effect.
 */
package com.renlerio.lol.handler;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.ui.player.UserSpaceHeadView;

/**
 * 把用户信息显示到用户空间的头部
 */
public class UserSpaceHandler {
    public Context context;
    /**
     * 加载头像, 须在 bindUserInfo 之前设置
     */
    public RequestManager requestManager;
    /**
     * 头部点击的监听
     */
    public View.OnClickListener listener;

    public UserSpaceHandler(Context context) {
        this.context = context;
    }

    public void bindUserInfo(UserSpaceHeadView headView, UserDetailInfo userInfo) {
        if (headView == null || userInfo == null) {
            return;
        }
        // Without a request manager or an avatar URL, the icon keeps whatever it showed before.
        if (requestManager != null && !TextUtils.isEmpty(userInfo.userIcoUrl)) {
            requestManager.load(userInfo.userIcoUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().into(headView.userIcon);
        }
        headView.usernameText.setText(userInfo.userName == null ? "" : userInfo.userName);
        headView.usernameText.setTextColor(userInfo.isVip() ? Color.RED : Color.WHITE);
        headView.levelText.setText(userInfo.isVip() ? "VIP会员" : "普通会员");
        if (headView.signText != null) {
            // signText may be absent from the header; only the string "1" counts as signed in
            // today.
            headView.signText.setText(TextUtils.equals("1", userInfo.sign) ? "今日已签到" : "今日未签到");
        }
        // Joins room and nickname with one space only when both exist: room "A" and nick "B" give
        // "A B", only a nick gives "B", and neither gives "".
        StringBuilder gameInfo = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.gameRoom)) {
            gameInfo.append(userInfo.gameRoom);
        }
        if (!TextUtils.isEmpty(userInfo.gameNick)) {
            if (gameInfo.length() > 0) {
                gameInfo.append(' ');
            }
            gameInfo.append(userInfo.gameNick);
        }
        headView.gameInfoText.setText(gameInfo.toString());
        // An empty or missing cert list clears the pictures, so a rebind does not leave ones from
        // an earlier user.
        if (userInfo.certList != null && !userInfo.certList.isEmpty()) {
            headView.certPics.setUrls(userInfo.certList);
        } else {
            headView.certPics.removeAllViews();
        }
        // The listener goes only on the avatar; a null listener leaves any earlier one in place.
        if (listener != null) {
            headView.userIcon.setOnClickListener(listener);
        }
    }
}
