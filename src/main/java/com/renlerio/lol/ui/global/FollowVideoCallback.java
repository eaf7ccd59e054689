package com.renlerio.lol.ui.global;

import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.mc.R;

/**
 * Result of the follow request. The check for destroyed is needed because the response can arrive
 * after onDestroy. On failure, including no answer (null), nothing changes.
 */
class FollowVideoCallback extends NetResultUICallback {
    final VideoPlayActivity activity;

    FollowVideoCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        NetResult result  = (NetResult) obj;
        if (!this.activity.isDestroyed) {
            if (result != null && result.isSuccess()) {
                this.activity.menuTextView.setText(this.activity.getResources().getString(R.string.attented));
                this.activity.menuTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
