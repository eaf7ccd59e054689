/*
 * Searches forum posts by keyword and lists their subjects, opening a post's detail screen when a
 * row is tapped. The hosting screen fills the public keyword and calls search(). The response's
 * root.forum array is handed, with the results list, to SearchGameFragment.collect, whose return
 * value fills the list adapter. Requests carry a per-view tag so they can be cancelled in
 * onDestroyView.
 */
package com.renlerio.lol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.lol.ui.gameold.SearchGameFragment;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 秀秀的搜索页：按关键字搜索帖子，页面上的按钮由所在界面(XiuActivity.onClickView)处理
 */
public class SearchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 搜索关键字
     */
    public StringBuilder keyword = new StringBuilder();
    /**
     * Public so the hosting screen can read or clear the typed text.
     */
    public EditText searchEdit;
    ListView resultList;
    ArrayAdapter<String> resultAdapter;
    /**
     * Holds the JSON of each post; onItemClick reads a post's id from it at the tapped row's
     * position, so it must line up with the adapter's rows.
     */
    List<JSONObject> results = new ArrayList<JSONObject>();
    XSHttpClient httpClient;
    String requestTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEdit = (EditText) view.findViewById(R.id.frag_search_et);
        resultList = (ListView) view.findViewById(R.id.frag_search_result_lv);
        resultAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);
        httpClient = AppManager.getInstance().getHttpClient();
        // Uses the creation time as a tag unique to this view, so cancel only stops this
        // fragment's requests.
        requestTag = "" + SystemClock.elapsedRealtime();
    }

    /**
     * 用keyword搜索帖子
     */
    public final void search() {
        // An empty keyword shows a prompt instead of sending a request.
        if (keyword.length() == 0) {
            showToast("请输入关键字");
            return;
        }
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("keyword", keyword.toString());
        // Only the first page of results is requested.
        params.put("p", "1");
        showProgressDialog(getString(R.string.loading));
        httpClient.request(UrlUtils.buildUrl("forum_search?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                // A response arriving after the fragment is destroyed is dropped before touching
                // views or dialogs.
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                // A null response or a missing root is passed on as a null array, so the list is
                // cleared and the not-found toast can show.
                JSONObject root = json == null ? null : json.optJSONObject("root");
                // Old rows are removed before the new subjects are added, so each search replaces
                // the previous list.
                resultAdapter.clear();
                resultAdapter.addAll(SearchGameFragment.collect(
                        root == null ? null : root.optJSONArray("forum"), "subject", results));
                if (results.isEmpty()) {
                    showToast("没有找到相关内容");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against taps on rows that have no matching entry in results.
        if (position < results.size()) {
            Intent intent = new Intent(getActivity(), XSNoteDetailActivity.class);
            intent.putExtra("noteId", results.get(position).optString("id"));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            // Cancels requests still in flight when the view goes away; httpClient is null if the
            // view was never created.
            httpClient.cancel(requestTag);
        }
    }
}
