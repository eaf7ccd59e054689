/*
 * Shows a paged, pull-to-refresh list of comments for one news item, headed by a summary row with
 * its title, and lets the user reply to, like or post comments through a ReviewDialog. onCreate
 * reads the id and title, onViewCreated finds the views, and onActivityCreated builds the adapter
 * with its load-more and message callbacks, takes the shared HTTP client and loads the first page.
 * httpClient must be set before loadComments or showReviewDialog runs. The page counter, pageSize
 * and replyId are shared by the loader, the adapter callbacks and the dialog handler, and tagged
 * requests are cancelled in onDestroyView.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.EmptyToast;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.NewsSummary;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.request.NetResultUICallback;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ui.global.ReviewDialog;
import com.renlerio.lol.ui.global.commentary.SuperCommentaryAdapter;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.List;

public class NewsCommentaryFragment_new extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Page of the current request; page 1 replaces the list, higher pages append to it.
     */
    int page = 1;
    /**
     * Starts at 8 and is overwritten by each response's "pagesize" value, defaulting to 10 when
     * that key is missing.
     */
    int pageSize = 8;
    String newsId, title;
    /**
     * Placeholder rows reused on every load. The empty row is added when there are no comments,
     * and the summary row heads the list when a title is known.
     */
    EmptyToast emptyToast = new EmptyToast();
    NewsSummary newsSummary = new NewsSummary();
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SuperCommentaryAdapter adapter;

    /**
     * The identity hash makes the tag unique per instance, so cancelling it affects only this
     * fragment's requests.
     */
    String requestTag = getClass().getName() + "@" + System.identityHashCode(this);
    XSHttpClient httpClient;

    /**
     * Target of a reply, as a comment id string; it is set before the dialog opens and read when
     * the dialog returns content.
     */
    String replyId;

    /**
     * The URL is built from newsId and page, for example id "42" and page 2 give
     * "Comment/article_comment_list/style/2/id/42/p/2". That path goes through buildUrl with true,
     * and "index.json" is appended.
     */
    final void loadComments() {
        String path = String.format("Comment/article_comment_list/style/2/id/%s/p/%s", newsId, page);
        path = UrlUtils.buildUrl(path, true);
        path += "index.json";
        httpClient.request(path, null, requestTag, new CommentaryListCallBack() {
            @Override
            public final Object parse(String json) {
                return parseCommentaryResponse(json);
            }

            @Override
            public final void onCommentaryResponse(NetResponse<List<Commentary>> bean) {
                super.onCommentaryResponse(bean);
                // The response can come after the fragment is destroyed; the adapter is left alone
                // then.
                if (isDestroyed) return;
                List<Commentary> commentaries = null;
                if (bean != null) {
                    commentaries = bean.data;
                    if (bean.dataBD != null)
                        pageSize = bean.dataBD.getInt("pagesize", 10);
                }
                // An empty or missing page leaves the current items in place. Only a non-empty
                // first page clears them, so a failed refresh keeps the old comments.
                if (commentaries != null && !commentaries.isEmpty()) {
                    if (page <= 1) {
                        adapter.items.clear();
                    }
                    adapter.items.addAll(commentaries);
                }
                // The summary row goes to index 0 when a title exists. The check on type 3002
                // keeps it from being inserted again when the first item already has that type.
                if (!TextUtils.isEmpty(newsSummary.title)) {
                    if (adapter.items.isEmpty()) {
                        adapter.items.add(0, newsSummary);
                    } else {
                        if (adapter.items.get(0).getObjectType() != 3002)
                            adapter.items.add(0, newsSummary);
                    }
                }

                // The empty row is added when nothing is listed, or when the only row is of type
                // 3002. For example, a title with no comments gives the summary row followed by
                // the empty row.
                final int count = adapter.getItemCount();
                if (count == 0) {
                    adapter.items.add(emptyToast);
                } else if (count == 1) {
                    int type = adapter.getItemViewType(0);
                    if (type == 3002) {
                        adapter.items.add(emptyToast);
                    }
                }

                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);

                // Clearing loadingMore lets the scroll callback start the next load.
                if (adapter.scrollCallback != null) {
                    adapter.scrollCallback.loadingMore = false;
                }
            }

            @Override
            public final NetResponse<List<Commentary>> parseCommentaryResponse(String json) {
                NetResponse<List<Commentary>> bean = super.parseCommentaryResponse(json);
                if (bean.data != null && !bean.data.isEmpty()) {
                    ArrayMap existMap = AppManager.getInstance().getLikedComments();
                    if (!existMap.isEmpty()) {
                        for (Commentary commentary : bean.data) {
                            Integer value = (Integer) existMap.get("" + commentary.commentId);
                            if (value != null) {
                                commentary.likeStatue = 1;
                                if (commentary.likeNum <= 0) {
                                    commentary.likeNum = 1;
                                }
                            }
                        }
                    }
                }
                return bean;
            }
        });
    }

    /**
     * Nothing opens unless checkLogin returns true. cacheKey is replyId+newsId for a reply and
     * newsId for a top-level comment, the same keys removed from the preferences after a
     * successful post.
     */
    final void showReviewDialog(String hint, String cacheKey) {
        boolean canShow = UserManager.getInstance(getContext().getApplicationContext()).checkLogin(getActivity());
        if (!canShow) return;
        ReviewDialog dialog = new ReviewDialog();
        dialog.callback = new CallBackHandler() {
            @Override
            public final void handleCallBack(Message msg) {
                // A dismiss message only hides the keyboard; any other message carries the typed
                // text under "content" in its data.
                if (msg.what == R.id.dismiss) {
                    hideKeyboard();
                } else {
                    final Bundle bdle = msg.getData();
                    if (bdle != null) {
                        String content = bdle.getString("content");
                        if (!TextUtils.isEmpty(content)) {
                            String sid = UserManager.getInstance(getContext()
                                    .getApplicationContext()).getSid();
                            // With no session the login screen opens and the text is not sent.
                            if (TextUtils.isEmpty(sid)) {
                                openLogin();
                            } else {
                                ArrayMap<String, String> params = new ArrayMap<String, String>();
                                params.putAll(UrlUtils.getCommonParams());
                                params.put("sid", sid);
                                params.put("content", content);
                                params.put("id", newsId);
                                if (!TextUtils.isEmpty(replyId)) {
                                    params.put("replyid", replyId);
                                }

                                //新闻/文章评论添加
                                final String url = UrlUtils
                                        .buildUrl("Comment/article_comment_add");
                                hideKeyboard();
                                // The post uses requestTag, so it is cancelled along with list
                                // loads in onDestroyView.
                                httpClient.request(url, params, requestTag,
                                        new NetResultUICallback() {

                                            @Override
                                            public final void onResult(Object bean) {
                                                NetResult bd = (NetResult) bean;
                                                if (isDestroyed) return;
                                                if (bd != null) {
                                                    showToast(bd.msg + "");
                                                    if (bd.isSuccess()) {
                                                        // The list is reloaded only while it is on the first
                                                        // page.
                                                        if (page <= 1) {
                                                            onRefresh();
                                                        }
                                                        // The cached draft is removed under the key the
                                                        // dialog was opened with, and replyId is cleared
                                                        // after a reply so the next post is top-level.
                                                        if (!TextUtils.isEmpty(replyId)) {
                                                            AppManager.getInstance().getAppPrefs().edit()
                                                                    .remove(replyId + newsId).apply();
                                                            replyId = null;
                                                        } else
                                                            AppManager.getInstance().getAppPrefs().edit().remove(newsId).apply();
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                // The message is recycled after handling and must not be read afterwards.
                msg.recycle();
            }
        };

        Bundle args = new Bundle();
        args.putInt("type", R.id.review_dialog);
        if (!TextUtils.isEmpty(hint)) {
            args.putString("hint", hint);
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            args.putString("cache_key", cacheKey);
        }
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "review_dialog");
    }

    /**
     * Opens the login screen without waiting for a result.
     */
    final void openLogin() {
        startActivity(new Intent(getActivity(), LoginAndRegisActivity.class));
    }

    /**
     * Hides the keyboard for whichever view currently has focus in the activity.
     */
    final void hideKeyboard() {
        AppManager.getInstance().toggleKeyboard(View.GONE, getActivity().getCurrentFocus());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SuperCommentaryAdapter();
        adapter.setContext(getActivity());
        adapter.setRequestManager(Glide.with(this));
        // A load position below pageSize restarts from page 1; otherwise the next page is
        // requested. With pageSize 10, position 4 reloads page 1 and position 12 moves from page 1
        // to page 2.
        adapter.scrollCallback = new AdapterScrollCallback(3) {
            @Override
            public final void onLoadMore(int loadPosition) {
                if (loadPosition < pageSize) {
                    page = 1;
                } else {
                    page++;
                }
                loadComments();
            }
        };
        // Handles adapter messages by their what value: a reply tap opens the dialog and a like
        // tap sends a like request. Each message is recycled at the end.
        adapter.messageCallback = new XCallback() {
            @Override
            public final void onResult(Object obj) {
                Message msg = (Message) obj;

                Object tempObj;
                Commentary commentary;
                switch (msg.what) {
                    case R.id.commentary_reply_tv:
                        tempObj = msg.obj;
                        commentary = null;
                        if (tempObj != null && tempObj instanceof Commentary)
                            commentary = (Commentary) tempObj;

                        //点击回复
                        if (commentary != null) {
                            // The reply target is set before the dialog opens, so the dialog
                            // handler can send it as "replyid".
                            replyId = commentary.commentId + "";
                            showReviewDialog("@" + commentary.userName, replyId + newsId);
                        }
                        break;
                    case R.id.commentary_like_ctv:
                        tempObj = msg.obj;
                        commentary = null;
                        if (tempObj != null && tempObj instanceof Commentary)
                            commentary = (Commentary) tempObj;

                        if (commentary != null) {
                            String sid = UserManager.getInstance(getContext().getApplicationContext()).getSid();
                            if (TextUtils.isEmpty(sid)) {
                                openLogin();
                            } else {
                                //点赞
                                ArrayMap<String, String> params = new ArrayMap<>();
                                params.putAll(UrlUtils.getCommonParams());
                                params.put("sid", sid);
                                // The comment id goes into the path. The callback only checks for
                                // destruction and does not change the list.
                                final String url = UrlUtils.buildUrl(String.format("Comment/ding/commentid/%s/isnew/1", commentary.commentId));
                                // A null tag means this request is not cancelled in onDestroyView.
                                httpClient.request(url, params, null, new NetResultUICallback() {
                                    @Override
                                    public final void onResult(Object bean) {
                                        if (isDestroyed) return;
                                    }
                                });
                            }
                        }
                        break;
                }

                msg.recycle();
            }
        };
        adapter.showLikeButtons();
        adapter.showReplyButtons();
        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(LinearLayoutManager.VERTICAL, drawable);
        itemDecoration.setMargins(2, 2);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The client is taken before the first load, which needs it.
        httpClient = AppManager.getInstance().getHttpClient();

        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_commentary_et:
                // A top-level comment clears replyId, so an earlier reply target is not sent.
                replyId = null;
                showReviewDialog(getString(R.string.write_idea), newsId);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsId = bundle.getString("news_id");
            title = bundle.getString("title");
            newsSummary.id = newsId;
            newsSummary.title = title;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_commentary, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels list loads and posts tagged with requestTag; like requests have no tag and are
        // not cancelled.
        if (httpClient != null) httpClient.cancel(requestTag);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so a non-empty response replaces the list.
        page = 1;
        loadComments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views must be found here because onActivityCreated configures them.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        view.findViewById(R.id.news_commentary_et).setOnClickListener(this);
    }
}
