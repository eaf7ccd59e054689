/*
 * Loads the comments of one note page by page into a RecyclerView and forwards reply and like
 * taps. onCreate reads the arguments and builds a request tag for this instance, and
 * onActivityCreated sets up the adapter and starts the first page. Scrolling, pull-to-refresh and
 * each response share page and pageSize. Each response replaces or extends adapter.items and keeps
 * a single empty placeholder when nothing else is listed. Row taps arrive as Messages whose what
 * is the tapped view id.
 */
package com.renlerio.lol.ui.global;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.EmptyToast;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.request.NetResultUICallback;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ui.global.commentary.SuperCommentaryAdapter;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.List;

/**
 * 评论列表:参数 note_id(资讯/文章 id)、type(10 资讯评论)。分页加载,下拉刷新;
 * 点“回复”把被回复的评论(commentary_id、commentary_username)交给 onViewListener,点赞直接发给服务器。
 */
public class CommentaryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public OnViewListener onViewListener;
    /**
     * The next page to fetch. onLoadMore increments it, onRefresh resets it to 1, and loadData
     * reads it.
     */
    public int page = 1;
    /**
     * This is replaced by the server's pagesize on each response, and onLoadMore compares the row
     * count with it.
     */
    int pageSize = 10;
    int type;
    String noteId;
    String requestTag;
    XSHttpClient httpClient;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SuperCommentaryAdapter adapter;
    /**
     * One shared placeholder instance, so items.remove(emptyToast) finds the exact object that was
     * added.
     */
    EmptyToast emptyToast = new EmptyToast();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            noteId = args.getString("note_id");
            type = args.getInt("type", 10);
        }
        // The time suffix makes the tag unique per instance, so the cancel in onDestroyView
        // touches only this fragment's requests.
        requestTag = "CommentaryList" + SystemClock.elapsedRealtime();
        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commentary_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.commentary_list_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.commentary_list_recyclerview);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SuperCommentaryAdapter();
        adapter.setContext(getActivity());
        adapter.setRequestManager(Glide.with(this));
        adapter.init();
        adapter.scrollCallback = new AdapterScrollCallback(3) {
            @Override
            public void onLoadMore(int allCount) {
                // A short list means there is no next page: stop loading more.
                if (allCount < pageSize) {
                    return;
                } else {
                    // For example, with pageSize 10 and allCount 20, page moves from 2 to 3 before
                    // loading, while allCount 7 stops here.
                    page++;
                }
                loadData();
            }
        };
        adapter.messageCallback = new XCallback<Message>() {
            @Override
            public void onResult(Message msg) {
                Object obj = msg.obj;
                if (obj instanceof Commentary) {
                    Commentary commentary = (Commentary) obj;
                    switch (msg.what) {
                        case R.id.commentary_reply_tv:
                            if (onViewListener != null) {
                                Bundle args = new Bundle();
                                args.putInt("commentary_id", commentary.commentId);
                                args.putString("commentary_username", commentary.userName);
                                // The row position comes from indexOf and is -1 if the comment is
                                // no longer in items. No view is passed.
                                onViewListener.onViewClick(null, adapter.items.indexOf(commentary), args);
                            }
                            break;
                        case R.id.commentary_like_ctv:
                            likeCommentary(commentary);
                            break;
                        default:
                            break;
                    }
                }
                // The Message is recycled whatever its what and obj, so it must not be kept after
                // this call.
                msg.recycle();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The spinner is cleared by loadData's response, or right away when note_id is missing.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * 加载第 page 页评论
     */
    public final void loadData() {
        if (TextUtils.isEmpty(noteId)) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // The page is captured now so the response is judged by the page it asked for, even if a
        // refresh changes page in the meantime.
        final int loadPage = page;
        // For note 42 and page 3 the path is Comment/article_comment_list/id/42/p/3.
        String url = UrlUtils.buildUrl("Comment/article_comment_list/id/" + noteId + "/p/" + loadPage, true);
        httpClient.request(url, null, requestTag, new CommentaryListCallBack() {
            @Override
            public void onCommentaryResponse(NetResponse<List<Commentary>> response) {
                if (isDestroyed) {
                    return;
                }
                List<Commentary> commentaries = response == null ? null : response.data;
                if (response != null && response.dataBD != null) {
                    // Falls back to 10 when pagesize is absent.
                    pageSize = response.dataBD.getInt("pagesize", 10);
                }
                // Page 1 or lower replaces the list, and later pages append to it.
                if (loadPage <= 1) {
                    adapter.items.clear();
                }
                // The placeholder is taken out before appending and put back only if nothing else
                // is listed, so it never sits beside real comments.
                adapter.items.remove(emptyToast);
                if (commentaries != null) {
                    adapter.items.addAll(commentaries);
                }
                if (adapter.items.isEmpty()) {
                    adapter.items.add(emptyToast);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                if (adapter.scrollCallback != null) {
                    // Clearing loadingMore lets the next scroll ask for another page.
                    adapter.scrollCallback.loadingMore = false;
                }
            }
        });
    }

    final void likeCommentary(Commentary commentary) {
        String url = UrlUtils.buildUrl(String.format("Comment/ding/commentid/%s/isnew/1", commentary.commentId));
        // The like request has no tag and its result is ignored, so the row's like state is not
        // refreshed from the server.
        httpClient.request(url, UrlUtils.getCommonParams(), null, new NetResultUICallback() {
            @Override
            public void onResult(Object result) {
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        httpClient.cancel(requestTag);
    }
}
