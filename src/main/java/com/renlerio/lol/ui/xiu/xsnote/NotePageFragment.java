/*
 * Shows a tabbed pager of the user's own note lists when its arguments carry type 100. onCreate
 * reads the type and onViewCreated finds the tab strip and pager. onActivityCreated then builds
 * one XSNoteListFragment per title in the xxs_my string array, matching each title against three
 * string resources to choose the list type. Re-tapping the selected tab scrolls that page's list
 * to the top.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.base.BaseFragmentPagerAdapter;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.ui.global.StaggeredFragment;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

public class NotePageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SlidingTabLayout.OnTabClickListener {
    ViewPager viewPager;
    int currentPage;
    SlidingTabLayout tabLayout;
    BaseFragmentPagerAdapter pagerAdapter;
    Context context;
    /**
     * Read from the type argument. It is 0 when there are no arguments, and only 100 fills the
     * pager.
     */
    int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabLayout.setOnPageChangeListener(this);
        tabLayout.onTabClickListener = this;
        // For any type other than 100, no adapter is set before setViewPager runs below.
        switch (type) {
            case 100:
                String[] notes = getResources().getStringArray(R.array.xxs_my);
                ArrayList<Fragment> fragmentList = new ArrayList<>(notes.length);
                for (String zhanjiTab : notes) {
                    Bundle bundle = new Bundle();
                    XSNoteListFragment zhanJiFragment = new XSNoteListFragment();
                    // Titles are compared with the localized strings, so a title that matches none
                    // of the three gets an empty bundle with no type.
                    if (zhanjiTab.equals(getString(R.string.friends_dynamic))) {//好友动态
                        bundle.putInt("type", R.string.friends_dynamic);
                    } else if (zhanjiTab.equals(getString(R.string.published_note))) {//发表
                        bundle.putInt("type", R.string.published_note);
                    } else if (zhanjiTab.equals(getString(R.string.replied_note))) {
                        // 回复
                        bundle.putInt("type", R.string.replied_note);
                    }
                    zhanJiFragment.setArguments(bundle);
                    fragmentList.add(zhanJiFragment);
                }
                pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
                // Tab labels are the same array entries, so each label names the list at its
                // index.
                pagerAdapter.titles = notes;
                viewPager.setAdapter(pagerAdapter);
                break;
        }
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.note_main_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.note_main_viewpager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_main, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
    }

    @Override
    public final void onTabClick(int position) {
        // A tap on the already selected tab finds that page by its pager tag and scrolls its list
        // to position 0; a tap on any other tab only updates currentPage.
        if (position == currentPage) {//再次点击回顶部
            long itemId = position;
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
        currentPage = position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
