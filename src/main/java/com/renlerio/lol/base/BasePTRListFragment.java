/*
 * Base list fragment that inflates a pull-to-refresh list and points its refresh,
 * last-item-visible and item-click listeners at itself. The handlers here are empty, so subclasses
 * override them to load data. ptrListView is found in onViewCreated, while listView is only set in
 * onActivityCreated and stays null until then.
 */
package com.renlerio.lol.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.mc.R;

public class BasePTRListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    public PullToRefreshListView ptrListView;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.g_ptr_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the base call; onActivityCreated and refresh depend on it being
        // non-null.
        ptrListView = (PullToRefreshListView) view.findViewById(R.id.g_ptr_listview);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ptrListView.setOnRefreshListener(this);
        ptrListView.setOnLastItemVisibleListener(this);
        // Only a pull from the top triggers onRefresh; reaching the bottom is reported through
        // onLastItemVisible.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = ptrListView.getRefreshableView();
        listView.setClipToPadding(false);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The selector comes from a drawable resource, and item clicks are routed to onItemClick.
        listView.setSelector(getResources().getDrawable(R.drawable.selec_transparent_blue_bg));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * This makes the ListView in this Fragment refresh right away.
     * <p/>
     * Subclass can call this to refresh the current page.
     */
    public void refresh() {
        // Calls onRefresh directly, so it does the same work as a user pull; it needs ptrListView,
        // which is set in onViewCreated.
        onRefresh(ptrListView);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onLastItemVisible() {

    }
}
