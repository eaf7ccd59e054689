/*
 * FragmentPagerAdapter over a list of Fragments, with optional page titles matched by index.
 */
package com.lib.basic.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 的 ViewPager 适配器, 标题取 titles
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the fragment list; an index without a title gives
        // null.
        if (titles != null && position >= 0 && position < titles.length) {
            return titles[position];
        }
        return null;
    }

    /** 放开持有的 Fragment 和标题 */
    public void release() {
        // Clears the very list passed to the constructor, so the caller's list empties too, then
        // refreshes the pager.
        if (fragments != null) fragments.clear();
        titles = null;
        notifyDataSetChanged();
    }
}
