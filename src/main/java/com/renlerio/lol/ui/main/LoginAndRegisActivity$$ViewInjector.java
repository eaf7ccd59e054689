/*
 * Butter Knife binder for LoginAndRegisActivity. inject finds the tab strip, pager and root layout
 * by id in the source and assigns them to the activity's fields, and reset sets those fields back
 * to null.
 */
package com.renlerio.lol.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

public class LoginAndRegisActivity$$ViewInjector<T extends LoginAndRegisActivity> implements Injector<T> {
 @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, and the quoted field name appears in the error reported
    // if it is absent.
    view = finder.findRequiredView(source, R.id.lib_sliding_tabs, "field 'slidingTab'");
    target.slidingTab = finder.castView(view, R.id.lib_sliding_tabs, "field 'slidingTab'");
    view = finder.findRequiredView(source, R.id.lib_sliding_tab_viewpager, "field 'vp'");
    target.vp = finder.castView(view, R.id.lib_sliding_tab_viewpager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.lib_sliding_tab_parent_ll, "field 'rootLL'");
    target.rootLL = finder.castView(view, R.id.lib_sliding_tab_parent_ll, "field 'rootLL'");
  }

 @Override public void reset(T target) {
    target.slidingTab = null;
    target.vp = null;
    target.rootLL = null;
  }
}
