/*
 * A paged list shows the signed-in user's exchange records. setupViews stores the views, and
 * onActivityCreated then builds the client, tag, adapter and scroll callback before calling
 * onRefresh. onRefresh resets page to 1 and calls loadHistory, which requests that page with the
 * session id; parseHistory extracts the root "duihuan" array. Page 1 replaces the items and later
 * pages append, while a parse failure on a later page steps page back. The scroll callback's
 * loadingMore flag is cleared after each load and when there is no session, so scrolling can
 * trigger the next page.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.listener.AdapterScrollCallback;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.RecyclerViewFragment;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换历史记录列表.
 */
public class ExchangeHistoryFragment extends RecyclerViewFragment {

    XSHttpClient httpClient;
    ExchangeHistoryAdapter historyAdapter;

    Object requestTag;
    /**
     * Current page, starting at 1; the scroll callback raises it and a failed later page lowers it
     * again.
     */
    int page;

    @Override
    public final void parseArguments(Bundle savedInstanceState) {
        super.parseArguments(savedInstanceState);
    }

    @Override
    public final void setupViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super.setupViews(swipeRefreshLayout, recyclerView);
        // Kept in this class's own fields; onActivityCreated and loadHistory depend on these being
        // set.
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpClient = AppManager.getInstance().getHttpClient();
        // Stored as a boxed Long and used both to send and to cancel requests.
        requestTag = SystemClock.currentThreadTimeMillis();
        Resources resources = getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.meta_size);
        historyAdapter = new ExchangeHistoryAdapter();
        // Taps on history rows are only recycled; nothing else happens.
        historyAdapter.callBackHandler = new CallBackHandler() {
            @Override
            public final void handleCallBack(Message msg) {

                msg.recycle();
            }
        };
        historyAdapter.scrollCallback = new AdapterScrollCallback(2) {
            @Override
            public void onLoadMore(int itemCount) {
                // Six or fewer items means the first page is not filled: stop loading more.
                // Otherwise fetch the next page, e.g. page 2 becomes 3.
                if (itemCount <= 6) {
                    return;
                } else {
                    // The page is raised before the request, and handleResult lowers it again if
                    // that page fails to parse.
                    page++;
                }
                loadHistory();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1);
        itemDecoration.setMargins(margin / 2, margin / 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(historyAdapter);
        // First load happens as soon as the list is set up.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any page request still in flight.
        httpClient.cancel(requestTag);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadHistory();
    }

    final void loadHistory() {
        UserManager userManager = UserManager.getInstance(getActivity().getApplicationContext());
        String sid = userManager.getSid();
        // No session: a login toast is shown, the spinner is stopped and loadingMore is cleared so
        // a later scroll can try again.
        if (TextUtils.isEmpty(sid)) {
            showToast(getString(R.string.toast_prompt_to_login));
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            historyAdapter.scrollCallback.loadingMore = false;
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.putAll(UrlUtils.getCommonParams());
            params.put("sid", sid);
            // The page number goes into the path; for example, page 3 requests "duihuan_list/3?".
            String url = UrlUtils.buildUrl("duihuan_list/" + page + "?");
            httpClient.request(url, params, requestTag, new XSUICallback() {

                @Override
                public Object parse(String jsonString) {
                    return parseHistory(jsonString);
                }

                @Override
                public void handleResult(Object result) {
                    List<JSONObject> datas = (List<JSONObject>) result;
                    if (!isDestroyed) {
                        // A non-empty page is appended, after clearing first on page 1. An empty
                        // list changes nothing and keeps the page, while null from a failed parse
                        // on page 3 steps back to 2 so the next scroll asks for page 3 again.
                        if (datas != null && !datas.isEmpty()) {
                            if (page <= 1) {
                                historyAdapter.items.clear();
                            }
                            historyAdapter.items.addAll(datas);
                            historyAdapter.notifyDataSetChanged();
                        } else if (datas == null && page > 1) {
                            page--;
                        }
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Reset after every result so the scroll callback can fire the next load.
                        historyAdapter.scrollCallback.loadingMore = false;
                    }
                }
            });
        }
    }

    /**
     * Returns null when the JSON, "root" or "duihuan" is missing, and a possibly empty list
     * otherwise; non-object entries are skipped.
     */
    private static List<JSONObject> parseHistory(String jsonString) {
        List<JSONObject> datas = null;
        try {
            JSONObject allData = new JSONObject(jsonString);
            JSONObject root = allData.getJSONObject("root");
            JSONArray articles = root.getJSONArray("duihuan");
            int length = articles.length();
            datas = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject article = articles.optJSONObject(i);
                if (article != null) {
                    datas.add(article);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Assigned in setupViews.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
}
