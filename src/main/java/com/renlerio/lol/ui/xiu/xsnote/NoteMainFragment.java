/*
 * Hosts the main tabbed forum screen: a ViewPager of nine sections under a sliding tab strip.
 * onViewCreated finds the pager and the strip. onActivityCreated then builds one child fragment
 * per section: a staggered grid for the first, and note lists keyed by a string resource id for
 * the rest. It also wires the strip, starts a topics request and disables the side menu once the
 * view is up. currentPage follows page selections and tab clicks, so tapping the selected tab
 * again scrolls its list to the top. onDestroyView cancels the request and re-enables the side
 * menu.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.lib.basic.base.BaseFragmentPagerAdapter;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.listener.ScrollListener;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.XSTopicCallback;
import com.renlerio.lol.ui.global.StaggeredFragment;
import com.renlerio.lol.ui.listener.ResideMenuHandler;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NoteMainFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, SlidingTabLayout.OnTabClickListener {
    ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    int currentPage;
    /**
     * Handed to every child page when the pages are built, so it must be assigned before
     * onActivityCreated for the pages to receive it.
     */
    public ScrollListener scrollListener;
    /**
     * Receives enable 0 while this screen's view exists and enable 1 when the view is destroyed.
     */
    public ResideMenuHandler menuHandler;
    Context context;
    XSHttpClient httpClient;
    /**
     * elapsedRealtime at request time. It serves as the request key, so onDestroyView can cancel
     * this same request.
     */
    long lastRequestTime;
    final String TAG = "NoteMainFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        final List<Fragment> fragments = new ArrayList<Fragment>(10);
        // This order sets the tab order. Each id serves both as the tab title and as the type
        // handed to XSNoteListFragment.
        final int[] xxsType = {R.string.reality_show,
                R.string.newest,
                R.string.rankings,
                R.string.cream,
                R.string.discussion_board,
                R.string.same_server,
                R.string.duel_plate,
                R.string.auth_plate,
                R.string.sysop_plate};
        String[] titles = new String[xxsType.length];
        for (int i = 0, count = xxsType.length; i < count; i++) {
            int xxsId = xxsType[i];
            Bundle bundle = new Bundle();
            if (xxsId == R.string.reality_show) {// reality_show 使用 StaggeredFragment 特殊处理
                StaggeredFragment fragment = new StaggeredFragment();
                fragment.scrollListener = scrollListener;
                fragments.add(fragment);
            } else {
                bundle.putInt("type", xxsId);
                XSNoteListFragment fragment = new XSNoteListFragment();
                fragment.scrollListener = scrollListener;
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // 记录标题
            titles[i] = getResources().getString(xxsId);
        }
        // Titles must line up index for index with fragments.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(fm, fragments);
        pagerAdapter.titles = titles;
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setDividerColors(Color.TRANSPARENT);
        httpClient = AppManager.getInstance().getHttpClient();
        lastRequestTime = SystemClock.elapsedRealtime();
        String url = UrlUtils.buildUrl("Portal/p_block/key/lol_topics", true);
        // The callback is an empty anonymous XSTopicCallback, so any handling of the reply comes
        // from that class.
        httpClient.request(url, null, lastRequestTime,
                new XSTopicCallback() {
                });
        tabLayout.onTabClickListener = this;
        // Posted so it runs after the view is attached, which disables the side menu only once
        // this screen is showing. The null check lets the fragment work without a handler.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (menuHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("enable", 0);
                    menuHandler.handle(bundle);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.note_main_viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.note_main_tabs);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        // Entering and leaving both use the library's move animation over 600 ms.
        return MoveAnimation.a(enter, 600);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page change reports scroll direction 1 to scrollListener, whichever way the user
        // swiped.
        currentPage = position;
        if (scrollListener != null) {
            scrollListener.onScrollDirection(1);
        }
    }

    @Override
    public final void onTabClick(int position) {
        if (position == currentPage) {//再次点击回顶部
            long itemId = position;
            // Finds the page by the tag built from the pager id, with the position used as the
            // item id. If that page has not been created yet, nothing scrolls.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(
                    Utils.makeFragmentTag(viewPager.getId(), itemId));
            if (fragment != null) {
                if (fragment instanceof XSNoteListFragment) {
                    ((XSNoteListFragment) fragment).recyclerView.smoothScrollToPosition(0);
                } else if (fragment instanceof StaggeredFragment) {
                    ((StaggeredFragment) fragment).recyclerView.smoothScrollToPosition(0);
                }

            }
        }
        // In this class, currentPage changes through tab clicks and page changes.
        currentPage = position;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // httpClient is assigned in onActivityCreated, so this relies on that method having run.
        httpClient.cancel(lastRequestTime);
        if (menuHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("enable", 1);
            menuHandler.handle(bundle);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
