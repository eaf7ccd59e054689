/*
 * Handles the reply to a follow request sent from one user row. It re-enables the tapped button
 * and shows the server message. On status 1 it marks the row at the stored position as a friend
 * and redraws only that row. A null reply shows a retry error instead.
 */
package com.renlerio.lol.ui.global;

import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.mc.R;

class FollowResultCallback extends NetResultUICallback {
    final UserListFragment fragment;
    final int position;

    FollowResultCallback(UserListFragment fragment, int i) {
        super();
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void onResult(Object result) {
        NetResult nResult = (NetResult) result;
        // Once the fragment is destroyed, nothing runs, so its views and adapter are left alone.
        if (fragment.isDestroyed) {
            return;
        }
        if (fragment.clickedView != null) fragment.clickedView.setEnabled(true);
        if (nResult != null) {
            fragment.showToast(nResult.msg);
            if (nResult.statue == 1) {
                fragment.adapter.users.get(position).isFriend = "1";
                fragment.adapter.notifyItemChanged(position);
            }
        } else {
            fragment.showToast(fragment.getString(R.string.error_try));
        }
    }
}
