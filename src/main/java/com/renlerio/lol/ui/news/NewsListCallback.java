/*
 * Handles a news list response for NewsListFragment in two steps: onParsed marks items already
 * stored in the local news table, then onResult puts them into the adapter. On the first page it
 * caches the list under the fragment's titleId and replaces the adapter data; later pages are
 * appended. When a response holds more than five items, one cached native ad is taken from the
 * shared cache and inserted two rows from the end, and the fragment is asked to load more ads.
 */
package com.renlerio.lol.ui.news;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.db.DBManager;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.NewsListUICallback;
import com.renlerio.lol.ui.database.NewsDB;
import com.renlerio.lol.ui.database.NewsDao;

import android.text.TextUtils;

import java.util.List;

/**
 * 刷新新闻时使用的回调
 */
class NewsListCallback extends NewsListUICallback {
    
    final NewsListFragment fragment;

    NewsListCallback(NewsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onParsed(List<News> list) {
        // A null or empty result skips the database lookup entirely.
        boolean a = (list != null) && !list.isEmpty();
        if (!a) {
            return;
        }

        // Reads stored news whose NewsData column equals "0". If none are stored, no item is
        // marked.
        List<NewsDB> originNewsList
                = DBManager.getInstance().getDaoSession(0).getNewsDao().queryBuilder()
                .where(NewsDao.Properties.NewsData.eq("0")).list();
        if (originNewsList == null || originNewsList.isEmpty()) {
            return;
        }

        int originCount = originNewsList.size();
        int newCount = list.size();

        /**
         * 超过100条时，只比对第100条及之后的记录
         */
        if (originCount - 100> 0) {
            // With 150 stored rows, subList(99, 150) keeps the 51 rows from the 100th onward for
            // comparison.
            originNewsList = originNewsList.subList(99, originCount);
            originCount = originNewsList.size();
        }

        // Compares every new item with every kept row by id as a string. A match sets statueTag to
        // 1, and repeated matches just set it again.
        for (int i = 0; i < newCount; i++) {
            News news = list.get(i);
            for (int j = 0; j < originCount; j++) {
                NewsDB news_ = originNewsList.get(j);
                String newsId = news_.getNewsId();
                if (TextUtils.equals(newsId, news.id + "")) {
                    news.statueTag = 1;
                }
            }
        }
        originNewsList.clear();
    }

    @Override
    public final void onResult(List<News> list) {

        // Ends the refresh indicator for every response, including null or empty ones.
        fragment.ptrListView.onRefreshComplete();

        if (list != null && !list.isEmpty()) {

            // A page of 1 or lower counts as a refresh: the animation state is reset so top rows
            // slide in again, and the old rows are dropped.
            if (fragment.page <= 1) {
                fragment.adapter.lastAnimatedPosition = -1;

                /**
                 * 暂时缓存数据
                 */
                AppManager.getInstance().dataCache.put(fragment.titleId, list);

                /**
                 * 刷新时清除原有数据
                 */
                fragment.adapter.dataList.clear();
            }

            fragment.adapter.dataList.addAll(list);

            /**
             * 数据多于5条时，插入一个广告
             */
            if (list.size() > 5) {
                NativeADDataRef ad = null;
                Object object = AppManager.getInstance().dataCache.get("ad_gdt");
                if (object != null && object instanceof List
                        && !((List)object).isEmpty()) {
                    // remove(0) takes the ad out of the shared list, so each cached ad is inserted
                    // only once. A non-ad entry is dropped as well.
                    Object tmp = ((List)object).remove(0);
                    if (tmp != null && tmp instanceof NativeADDataRef) {
                        ad = (NativeADDataRef) tmp;
                    }
                }

                if (ad != null) {
                    // The count is taken after addAll. With 20 rows the ad is inserted at index
                    // 18, ahead of the last two rows.
                    int count = fragment.adapter.getCount();
                    fragment.adapter.dataList.add(count - 2, ad);
                }

                // Refills the ad cache. loadAd returns early while ads remain.
                fragment.loadAd();
            }

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
