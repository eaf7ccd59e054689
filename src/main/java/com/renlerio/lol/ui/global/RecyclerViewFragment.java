/*
 * Configures the RecyclerView supplied by BaseRecyclerFragment according to a "layout" argument:
 * "grid" gives a two-column grid with spaced dividers, and any other value gives a vertical list.
 * typeId is also read from the arguments. setupViews attaches no adapter, and onRefresh does
 * nothing.
 */
package com.renlerio.lol.ui.global;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renlerio.lol.base.BaseRecyclerFragment;
import com.renlerio.lol.utils.DividerItemDecoration;

public class RecyclerViewFragment extends BaseRecyclerFragment {
    int typeId;
    String layout = "linear";
    RecyclerView recyclerView2;
    SwipeRefreshLayout refreshLayout;

    @Override
    public void parseArguments(Bundle bundle) {
        if (bundle != null) {
            typeId = bundle.getInt("typeId");
            // getString returns null when the key is absent, replacing the "linear" default. A
            // null value still takes the list branch, because "grid".equals(null) is false.
            layout = bundle.getString("layout");
        }
    }

    @Override
    public void setupViews(SwipeRefreshLayout layout, RecyclerView recyclerView) {
        this.recyclerView2 = recyclerView;
        this.refreshLayout = layout;
        // Both branches use the same vertical divider decoration; the grid branch only adds a
        // spacing of 10.
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        RecyclerView.LayoutManager manager;
        if ("grid".equals(this.layout)) {
            manager = new GridLayoutManager(getActivity(), 2);
            ((DividerItemDecoration) decoration).spacing = 10;
        } else {
            manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        // The list starts with no adapter, so it shows no rows.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
