/*
 * Handles the banner response for NewsListFragment: it records when the response came back, then
 * caches a non-empty banner list and hands it to the fragment to display.
 */
package com.renlerio.lol.ui.news;

import android.os.SystemClock;

import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.BannerUICallback;

import java.util.List;

/**
 * 资讯列表页banner
 *
 */
class BannerCallback extends BannerUICallback{

    final NewsListFragment fragment;

    BannerCallback(NewsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<BannerBean> list) {
        // Set before the empty check, so even a null or empty result starts the 20-second wait in
        // loadBanner.
        fragment.lastBannerTime = SystemClock.uptimeMillis();
        if (list != null && !list.isEmpty()) {
            AppManager.getInstance().dataCache.put("news_banner", list);
            fragment.refreshBanner(list);
        }
    }
}
