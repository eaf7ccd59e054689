package com.renlerio.lol.ui.global;

import com.renlerio.lol.bean.User;
import com.renlerio.lol.request.UserListCallback;
import com.renlerio.mc.R;

import java.util.List;

/**
 * Page 1 replaces the list, even with no rows, and later pages append. A null list shows an error,
 * and an empty later page leaves the rows unchanged. Nothing is done once the fragment's view is
 * destroyed.
 */
class UserPageCallback extends UserListCallback {
    final UserListFragment fragment;

    UserPageCallback(UserListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<User> list) {
        if (fragment.isDestroyed) {
            return;
        }
        fragment.hideProgressDialog();
        fragment.refreshLayout.setRefreshing(false);
        if (list == null) {
            // A failed later page is asked for again on the next scroll.
            if (fragment.page > 1) fragment.page--;
            fragment.showToast(fragment.getString(R.string.error_happen));
        } else {
            if (!list.isEmpty() || fragment.page == 1) {
                if (fragment.page == 1) {
                    fragment.adapter.users.clear();
                }

                fragment.adapter.users.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // The load-more flag is cleared on every outcome, so the next scroll can trigger loading
        // again.
        fragment.adapter.loadMoreTriggered = false;
    }
}
