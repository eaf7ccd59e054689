/*
 * Builds a ViewPager of XSNoteListFragment pages with sliding tabs. onCreate chooses the paired
 * type and title arrays, onViewCreated finds the two views, and onActivityCreated creates one page
 * per tab. Each page gets its own copy of this fragment's arguments plus a single "type" mapped by
 * listType. The pages live in the child fragment manager, so they belong to this fragment.
 */
package com.renlerio.lol.ui.note;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.base.BaseFragmentPagerAdapter;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 帖子列表的标签页: 参数 typeRes 为各页的列表类型(发表/评论/收藏), tabTitleRes 为对应的标题,
 * 其余参数(如 uid)原样交给每一页的 XSNoteListFragment
 */
public class NoteListTabFragment extends BaseFragment {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    int[] typeRes;
    int[] tabTitleRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            typeRes = args.getIntArray("typeRes");
            tabTitleRes = args.getIntArray("tabTitleRes");
        }
        // If either array is missing, both are replaced together so types and titles stay paired;
        // a caller's array is dropped when its partner is absent.
        if (typeRes == null || tabTitleRes == null) {
            typeRes = new int[]{R.id.publish, R.id.comment, R.id.collect};
            tabTitleRes = new int[]{R.string.publish, R.string.commentary, R.string.collection};
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.note_main_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.note_main_viewpager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arrays of unequal length are cut to the shorter one: for example, 3 types and 2 titles
        // give 2 pages.
        int count = Math.min(typeRes.length, tabTitleRes.length);
        ArrayList<Fragment> fragments = new ArrayList<>(count);
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            // Each page gets a fresh copy so pages never share one Bundle; the two array keys are
            // removed because a page only needs its own type.
            Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            bundle.remove("typeRes");
            bundle.remove("tabTitleRes");
            // For example, R.id.publish becomes R.string.published_note and R.id.comment becomes
            // R.string.replied_note.
            bundle.putInt("type", listType(typeRes[i]));
            XSNoteListFragment fragment = new XSNoteListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles[i] = getString(tabTitleRes[i]);
        }
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.titles = titles;
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 标签类型对应的帖子列表类型
     */
    static int listType(int tabType) {
        // Only the publish and comment ids are mapped; any other id, such as R.id.collect, is
        // returned unchanged and used as the type itself.
        switch (tabType) {
            case R.id.publish:
                return R.string.published_note;
            case R.id.comment:
                return R.string.replied_note;
            default:
                return tabType;
        }
    }
}
