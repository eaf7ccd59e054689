/*
 * Hosts a single NewsListFragment in news_main_frame. It is created once with fixed banner and
 * "new" flags, found again by its tag when the activity is created again, and given this
 * fragment's scrollListener each time.
 */
package com.renlerio.lol.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.ui.listener.ResideMenuHandler;
import com.renlerio.mc.R;

/**
 * 资讯tab:承载资讯列表 NewsListFragment(带Banner和“新”标记)。
 * 参数 title_id(栏目id)原样交给列表。
 */
public class NewsMainFragment extends BaseFragment {

    /**
     * The tag under which the child list is registered. onActivityCreated looks it up first, so a
     * list the manager restored is reused instead of a second one being added.
     */
    static final String LIST_TAG = "news_list";

    public ScrollListener scrollListener;
    public ResideMenuHandler resideMenuHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NewsListFragment listFragment = (NewsListFragment) getChildFragmentManager().findFragmentByTag(LIST_TAG);
        if (listFragment == null) {
            listFragment = new NewsListFragment();
            Bundle args = new Bundle();
            Bundle myArgs = getArguments();
            // Missing arguments and a missing title_id both fall back to "0".
            args.putString("title_id", myArgs != null ? myArgs.getString("title_id", "0") : "0");
            args.putInt("show_banner", 1);
            args.putInt("show_new_tag", 1);
            listFragment.setArguments(args);
            // This does not throw once state has been saved, but the new child may then be lost.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.news_main_frame, listFragment, LIST_TAG).commitAllowingStateLoss();
        }
        // This is set on both new and reused lists, so a restored child also gets the current
        // listener; a null scrollListener is passed on as null.
        listFragment.scrollListener = scrollListener;
    }
}
