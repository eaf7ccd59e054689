/*
 * Searches games by keyword and opens the detail screen for a tapped result. A search starts from
 * the search button, from the keyboard's search action, or once in onActivityCreated when a
 * "keyword" argument is present. search() checks the text and load() sends the request tagged with
 * requestTag. The response's root.game array goes through collect(), which refills games, and the
 * titles it returns go to show(), which refills the adapter. A row position therefore indexes
 * games directly, and onDestroyView cancels any request still pending under the tag.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索游戏: 按关键字(参数 "keyword" 可预先给出)查找, 点击结果打开游戏详情
 */
public class SearchGameFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    EditText keywordEdit;
    ListView listView;
    TextView emptyText;
    ArrayAdapter<String> adapter;
    /**
     * Parsed result objects in list order. collect keeps this list aligned with the adapter rows,
     * so row i is games.get(i).
     */
    List<JSONObject> games = new ArrayList<>();
    protected XSHttpClient httpClient;
    protected String requestTag = "search_game";
    protected int hint = R.string.search_game_hint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keywordEdit = (EditText) view.findViewById(R.id.search_list_keyword_et);
        keywordEdit.setHint(hint);
        keywordEdit.setOnEditorActionListener(this);
        listView = (ListView) view.findViewById(R.id.search_list_lv);
        emptyText = (TextView) view.findViewById(R.id.search_list_empty_tv);
        view.findViewById(R.id.search_list_btn).setOnClickListener(this);
        view.findViewById(R.id.search_list_back_imgbtn).setOnClickListener(this);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The client is fetched here, after the views exist, and onDestroyView checks it for null
        // in case this step never ran.
        httpClient = AppManager.getInstance().getHttpClient();
        Bundle args = getArguments();
        // A missing or empty keyword argument leaves the field blank and sends nothing.
        if (args != null && !TextUtils.isEmpty(args.getString("keyword"))) {
            keywordEdit.setText(args.getString("keyword"));
            search();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_list_btn:
                search();
                break;
            case R.id.search_list_back_imgbtn:
                getActivity().finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            // Returning true consumes the search key, and any other editor action gets default
            // handling.
            return true;
        }
        return false;
    }

    void search() {
        String keyword = keywordEdit.getText().toString().trim();
        // The text is trimmed first, so blank or whitespace-only input returns before any dialog
        // is shown or request is sent.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The dialog is hidden in show(), which the response reaches unless the fragment is
        // already destroyed.
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        load(params);
    }

    /** 请求搜索结果, 回来后交给 {@link #show(List)} */
    protected void load(Map<String, String> params) {
        httpClient.request(UrlUtils.buildUrl("game_search?", params), null, requestTag,
                new JSONObjectUICallback() {
                    @Override
                    public void onResponse(JSONObject json) {
                        if (isDestroyed) {
                            return;
                        }
                        // A null response, or one without root, yields a null array. collect
                        // treats that as empty, so the empty text appears.
                        JSONObject root = json == null ? null : json.optJSONObject("root");
                        show(collect(root == null ? null : root.optJSONArray("game"), "gamename", games));
                    }
                });
    }

    /** 把 array 中的对象放进 items (先清空), 返回它们的 titleKey 值 */
    public static List<String> collect(JSONArray array, String titleKey, List<JSONObject> items) {
        // Clearing first keeps only the latest response. Non-object entries are skipped in both
        // lists, so for [a, 5, b] items becomes [a, b] and titles holds their two names.
        items.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(item);
                // optString gives an empty string for a missing key, so such a game still gets a
                // blank row.
                titles.add(item.optString(titleKey));
            }
        }
        return titles;
    }

    /** 列出结果的标题, 没有结果时显示空提示 */
    protected void show(List<String> names) {
        hideProgressDialog();
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        open(position);
    }

    /** 打开第 position 个结果 */
    protected void open(int position) {
        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
        // The detail screen receives the "game" field, not the "gamename" shown in the row, and a
        // missing field sends an empty string.
        intent.putExtra("game_name", games.get(position).optString("game"));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
