/*
 * A swipe-refresh list of ways to earn gold comes from a portal block. Tapping an entry either
 * plays a rewarded video ad or opens a recharge web page. onViewCreated finds the views and reads
 * the spacing, and onActivityCreated, which relies on those, builds the adapter, its item callback
 * and the list layout. It then makes one request, and the "article" array parsed from the response
 * replaces the adapter items. The video ad object is created on the first "reward" tap and then
 * follows the fragment through onPause, onResume and onDestroyView. Pulling to refresh only stops
 * the spinner and does not reload.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.ad.video.VideoADIn;
import com.renlerio.lol.ad.video.VungleVideoAD;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.PayActivity;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.utils.DividerItemDecoration;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过观看视频广告或充值获取金币.
 */
public class EarnGoldFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onActivityCreated; its items list is replaced when the portal block response
     * arrives.
     */
    GoldAdapter goldAdapter;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    XSHttpClient httpClient;
    String requestTag;
    /**
     * Pixel size of meta_size, read in onViewCreated before onActivityCreated uses it for the
     * divider margins.
     */
    int itemSpacing;

    /**
     * Null until the first "reward" tap, then reused for later taps.
     */
    VideoADIn videoAd;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestTag = "" + SystemClock.currentThreadTimeMillis();
        httpClient = AppManager.getInstance().getHttpClient();

        goldAdapter = new GoldAdapter(getActivity());
        // The adapter reports taps as a Message whose obj is a type String; types other than
        // "reward" and "chongzhi" are ignored.
        goldAdapter.itemCallback = new CallBackHandler() {
            @Override
            public final void handleCallBack(Message msg) {
                Object obj = msg.obj;
                // The instanceof test already rules out null.
                if (obj != null && obj instanceof String) {
                    String type = String.valueOf(obj);
                    switch (type) {
                        case "reward":
                            // get new reward.
                            if (videoAd == null) {
                                videoAd = new VungleVideoAD();
                            }
                            Bundle config = new Bundle();
                            // Every tap passes the current session id to the ad as its user
                            // config, so a sid that changed since the last tap is picked up.
                            String sid = UserManager.getInstance(getActivity().getApplicationContext()).getSid();
                            config.putString("sid", sid);
                            videoAd.setUserId(config);
                            boolean playable = videoAd.isPlayable();
                            // A video that cannot play now gives the no_video_ad toast instead.
                            if (playable) {
                                videoAd.play();
                            } else {
                                showToast(getString(R.string.no_video_ad));
                            }
                            break;
                        case "chongzhi":
                            // open the recharge page.
                            Intent exchangeBtn = new Intent(getActivity(), PayActivity.class);
                            StringBuilder buy = new StringBuilder();
                            // The query string built from the common parameters is appended after
                            // the trailing "?" and the full URL goes to PayActivity as the "url"
                            // extra.
                            buy.append("http://x.appservice.example/duihuan/jinbichongzhi?");
                            Map<String, String> params = UrlUtils.getCommonParams();
                            String pams = Utils.buildQuery(params);
                            buy.append(pams);
                            exchangeBtn.putExtra("url", buy.toString());
                            startActivity(exchangeBtn);
                            break;
                    }
                }
                // Recycled after use, so the Message must not be kept or read after this callback.
                msg.recycle();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1);
        // Horizontal spacing is the full meta_size and vertical is half; for example, 8 px gives 8
        // and 4.
        itemDecoration.setMargins(itemSpacing, itemSpacing / 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(goldAdapter);
        String url = UrlUtils.buildUrl("Portal/p_block/key/jinbizhuanqu/", true);
        httpClient.request(url, null, requestTag, new XSUICallback() {

            @Override
            public Object parse(String responseString) {
                // The parsed list is what handleResult receives as its result.
                return parseArticles(responseString);
            }

            @Override
            public void handleResult(Object result) {
                List<JSONObject> articles = (List<JSONObject>) result;
                // isDestroyed comes from BaseFragment and keeps a late response away from views
                // that are gone.
                if (!isDestroyed) {
                    // parseArticles returns an empty list rather than null on bad JSON, so a
                    // malformed response empties the list.
                    if (articles != null) {
                        goldAdapter.items.clear();
                        goldAdapter.items.addAll(articles);
                        goldAdapter.notifyDataSetChanged();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A body without an "article" array yields an empty list; non-object entries are skipped, so
     * [{..}, 5, {..}] gives two items.
     */
    private static List<JSONObject> parseArticles(String jsonString) {
        ArrayList<JSONObject> datas = new ArrayList<>(0);
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONArray articles = all.getJSONArray("article");
            int length = articles.length();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_swiperefresh_recycleview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the outstanding portal request by tag and frees the ad if one was created.
        httpClient.cancel(requestTag);
        if (videoAd != null) {
            videoAd.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoAd != null) {
            videoAd.pause();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh only hides the spinner; the list keeps what the first request loaded.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoAd != null) {
            videoAd.resume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_swipe_recycleview);
        swipeRefreshLayout.setOnRefreshListener(this);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.meta_size);
    }
}
