/*
 * Shows the paged comment list of a depth note in a ListView built in code. The list has a blank
 * header as tall as the host's header and a footer text shown only when no comment is loaded.
 * onActivityCreated sets up the adapter and loads page 1, and scrolling near the end loads the
 * next page. Each reply either replaces (page 1) or extends the shared commentaries list that the
 * inner adapter reads. Scroll events are passed on to the host activity when it implements the
 * listener, and all requests share one tag that is cancelled when the view is destroyed.
 */
package com.renlerio.lol.ui.notedepth;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.ui.global.commentary.CommentaryHandler;
import com.renlerio.lol.ui.global.commentary.CommentaryView;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度帖的评论列表 (xiume_group/post_comment_list). 点击评论交给 itemViewClickListener(回复),
 * 列表滚动交给宿主 Activity (AbsListView.OnScrollListener) 以移动顶部.
 */
public class NoteDepthCommentFargment extends BaseFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    public XSItemViewClickListener itemViewClickListener;
    ListView listView;
    TextView emptyText;
    View headerSpace;
    /**
     * page is the page last requested, starting at 1; headerHeight and postId come from the
     * arguments and are 0 without them.
     */
    int headerHeight, postId, page = 1;
    String gameName, requestTag;
    /**
     * loading blocks a second paged request while one is pending, and hasMore stops paging once a
     * page returns nothing; onRefresh resets hasMore.
     */
    boolean loading = false, hasMore = true;
    List<Commentary> commentaries = new ArrayList<>();
    CommentaryHandler commentaryHandler;
    CommentAdapter adapter;
    XSHttpClient httpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            headerHeight = args.getInt("headerHeight");
            postId = args.getInt("postid");
            gameName = args.getString("gamename");
        }
        // The tag includes the elapsed time, so cancelling it in onDestroyView cancels only this
        // instance's requests.
        requestTag = "depth_comment_" + SystemClock.elapsedRealtime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setDivider(null);
        headerSpace = new View(getActivity());
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Math.max(headerHeight, 1)));
        // The header and footer are added before setAdapter and are not selectable; onItemClick
        // subtracts the header count to get a comment index.
        listView.addHeaderView(headerSpace, null, false);
        emptyText = new TextView(getActivity());
        emptyText.setText(R.string.no_commentary);
        emptyText.setPadding(40, 40, 40, 40);
        emptyText.setVisibility(View.GONE);
        // The footer stays hidden until a reply leaves the list empty.
        listView.addFooterView(emptyText, null, false);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commentaryHandler = new CommentaryHandler();
        commentaryHandler.requestManager = Glide.with(this);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        httpClient = AppManager.getInstance().getHttpClient();
        // Page 1 is loaded only after the adapter exists, because the callback calls
        // notifyDataSetChanged on it.
        onRefresh(null);
    }

    /**
     * 重新加载第一页
     */
    public void onRefresh(View view) {
        page = 1;
        hasMore = true;
        loadComments();
    }

    void loadComments() {
        // Before onActivityCreated there is no client, so nothing is requested and loading stays
        // false.
        if (httpClient == null) {
            return;
        }
        loading = true;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.putAll(UrlUtils.getCommonParams());
        params.put("postid", String.valueOf(postId));
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(gameName)) {
            params.put("currentgame", gameName);
        }
        String url = UrlUtils.buildUrl("xiume_group/post_comment_list?", params);
        // The page is captured so a reply is handled for the page it asked for, even if a refresh
        // changes page in the meantime.
        final int requestPage = page;
        httpClient.request(url, null, requestTag, new CommentaryListCallBack() {
            @Override
            public void onCommentaryResponse(NetResponse<List<Commentary>> response) {
                // loading is cleared before the destroyed check, so it does not stay set when the
                // fragment is gone.
                loading = false;
                if (isDestroyed) {
                    return;
                }
                List<Commentary> data = response == null ? null : response.data;
                // Page 1 clears the list before adding its data; later pages append.
                if (requestPage <= 1) {
                    commentaries.clear();
                }
                // A null response or an empty page ends paging until the next onRefresh.
                if (data == null || data.isEmpty()) {
                    hasMore = false;
                } else {
                    commentaries.addAll(data);
                }
                // For example, page 1 with no data: the list is cleared, hasMore becomes false,
                // and the footer is shown.
                emptyText.setVisibility(commentaries.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            // Cancels pending requests by tag once the views are gone.
            httpClient.cancel(requestTag);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getActivity() instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) getActivity()).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Events are forwarded only when the list has children, and only to a host that implements
        // the listener.
        if (view.getChildCount() > 0 && getActivity() instanceof AbsListView.OnScrollListener) {
            ((AbsListView.OnScrollListener) getActivity()).onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
        // 接近末尾时加载下一页
        if (!loading && hasMore && totalItemCount > 2
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            // totalItemCount counts the header and footer. For example, with 20 comments it is 22,
            // and the next page loads once the first visible index plus the visible count reaches
            // 21. Because it must be above 2, at least one comment has to be loaded before paging
            // starts.
            page++;
            loadComments();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the header, so position 1 is comment 0; the header and footer fall
        // outside the checked range and are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < commentaries.size() && itemViewClickListener != null) {
            itemViewClickListener.onItemViewClick(adapter, view, commentaries.get(index), index);
        }
    }

    /**
     * The adapter reads commentaries directly, so notifyDataSetChanged after each change is what
     * updates the list.
     */
    class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return commentaries.size();
        }

        @Override
        public Object getItem(int position) {
            return commentaries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentaryView view;
            // Recycled rows are reused as they are; only new rows get the cert manager, padding
            // and visibility setup.
            if (convertView instanceof CommentaryView) {
                view = (CommentaryView) convertView;
            } else {
                view = new CommentaryView(parent.getContext());
                view.setCertManager(commentaryHandler.requestManager);
                int pitch = parent.getResources().getDimensionPixelSize(R.dimen.pitch2);
                // The horizontal padding is four times pitch2 and the vertical padding twice; for
                // example, a pitch of 8px gives 32 and 16.
                view.setPadding(pitch * 4, pitch * 2, pitch * 4, pitch * 2);
                commentaryHandler.applyVisibility(view);
            }
            // Binding runs for every row, new or recycled, so a reused view shows the comment at
            // its current position.
            commentaryHandler.bindCommentary(commentaries.get(position), view, position);
            return view;
        }
    }
}
