/*
 * Tab bar with no pager. setTabTitles builds wrap-content tabs in a SlidingTabStrip and resets the
 * selection to the first tab, and this view is the click listener of every tab. A tap marks only
 * that tab as selected and moves the indicator to it. It then smooth-scrolls to centre the tab
 * where it can and reports the new and previous index. selectedIndex is the only selection state
 * kept here.
 */
package com.renlerio.support.slidingtab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of title tabs without a pager: setTabTitles builds the tabs, a tap selects the
 * tab (indicator under it) and is reported to the OnTabClickListener with its position and the
 * position selected before.
 */
public class SlidingTabs extends HorizontalScrollView implements View.OnClickListener {

    public interface OnTabClickListener {
        void onTabClick(int tabId, int tabIndex);
    }

    static final int TAB_VIEW_PADDING_DIPS = 12;
    static final int TAB_VIEW_TEXT_SIZE_SP = 14;

    final SlidingTabStrip tabStrip;
    OnTabClickListener tabOnClickListener;
    /**
     * Index of the selected tab; it is reported as the previous index on the next tap and reset by
     * setTabTitles.
     */
    int selectedIndex = 0;

    public SlidingTabs(Context context) {
        this(context, null);
    }

    public SlidingTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTabOnClickListener(OnTabClickListener listener) {
        tabOnClickListener = listener;
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Replaces the tabs; the first one is selected.
     */
    public void setTabTitles(String[] titles) {
        tabStrip.removeAllViews();
        selectedIndex = 0;
        // A null array leaves the bar empty but still resets the indicator and the scroll.
        if (titles != null) {
            int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            for (int i = 0; i < titles.length; i++) {
                TextView tabView = new TextView(getContext());
                tabView.setGravity(Gravity.CENTER);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
                tabView.setBackgroundResource(outValue.resourceId);
                tabView.setPadding(padding, padding, padding, padding);
                tabView.setText(titles[i]);
                tabView.setOnClickListener(this);
                tabView.setSelected(i == 0);
                // Tabs keep their text width, and the bar scrolls when they don't fit, unlike the
                // equal shares in SlidingTabLayout.
                tabStrip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // Position 0 with offset 0 puts the indicator under the first tab; with no tabs, onDraw
        // draws no indicator.
        tabStrip.onViewPagerPageChanged(0, 0f);
        scrollTo(0, 0);
    }

    /**
     * The tab view at position, null when there is none.
     */
    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    @Override
    public void onClick(View v) {
        // Only tabs in the strip count, since indexOfChild gives -1 for any other view.
        int position = tabStrip.indexOfChild(v);
        if (position < 0) return;
        int previous = selectedIndex;
        selectedIndex = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.onViewPagerPageChanged(position, 0f);
        // Aims the tab's centre at the bar's centre, never left of 0. For example, a tab at left
        // 500 with width 100 in a 400-wide bar gives 500 - 150 = 350.
        smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        if (tabOnClickListener != null) {
            // Tapping the selected tab again still reports, with position equal to previous.
            tabOnClickListener.onTabClick(position, previous);
        }
    }
}
