/*
 * Abstract base that shows a RecyclerView, wrapped in a SwipeRefreshLayout unless the
 * "refreshEnable" argument holds something other than 1. onCreate reads the arguments and passes
 * them to parseArguments, and onCreateView picks the layout. onViewCreated looks up the views, and
 * onActivityCreated registers this fragment as the refresh listener before calling setupViews.
 * When refresh is off, swipeRefreshLayout stays null and setupViews receives null.
 */
package com.renlerio.lol.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlerio.mc.R;

public abstract class BaseRecyclerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1, the default and also the value when there are no arguments, selects the swipe layout; any
     * other value, e.g. 0, selects the plain layout.
     */
    int refreshEnable = 1;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            refreshEnable = arguments.getInt("refreshEnable", 1);
            // parseArguments runs only when arguments exist, so a subclass may never see it
            // called.
            parseArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (refreshEnable != 1) {
            return inflater.inflate(R.layout.view_recyclerview, container, false);
        } else {
            return inflater.inflate(R.layout.base_swiperefresh_recycleview, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two layouts use different ids for the list, so the plain layout's id is tried first
        // and the swipe layout's id second.
        View viewById = view.findViewById(R.id.view_recyclerview);
        if (viewById == null) {
            viewById = view.findViewById(R.id.base_swipe_recycleview);
        }
        recyclerView = (RecyclerView) viewById;

        // This view exists only in the swipe layout; in the plain layout the field stays null.
        View layout = view.findViewById(R.id.base_swipe_refresh_layout);
        if (layout != null) {
            swipeRefreshLayout = (SwipeRefreshLayout) layout;
            swipeRefreshLayout.setColorSchemeColors(
                    getResources().getIntArray(R.array.sun_color_array));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(this);
        // Called after the listener is set, so a subclass can start a refresh inside setupViews.
        setupViews(swipeRefreshLayout, recyclerView);
    }

    public abstract void parseArguments(Bundle args);

    public abstract void setupViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView);
}
