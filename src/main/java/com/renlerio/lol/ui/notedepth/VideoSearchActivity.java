package com.renlerio.lol.ui.notedepth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 为深度帖选择一个视频: 按关键字(初始为 extra "video_tag")搜索视频, 选中后以结果返回
 * url, id, pic, title, user_id, user_name
 */
public class VideoSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {
    EditText keywordEdit;
    ListView listView;
    TextView emptyText;
    XSHttpClient httpClient;
    List<JSONObject> videos = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_video_search);
        setTitleBar("back", getString(R.string.video_search_title), null);
        keywordEdit = (EditText) findViewById(R.id.video_search_keyword_et);
        listView = (ListView) findViewById(R.id.video_search_lv);
        emptyText = (TextView) findViewById(R.id.video_search_empty_tv);
        findViewById(R.id.video_search_btn).setOnClickListener(this);
        keywordEdit.setOnEditorActionListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        httpClient = AppManager.getInstance().getHttpClient();
        String tag = getIntent().getStringExtra("video_tag");
        if (!TextUtils.isEmpty(tag)) {
            keywordEdit.setText(tag);
            search();
        }
    }

    @Override
    protected void checkOtherClick(View view) {
        if (view.getId() == R.id.video_search_btn) {
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    void search() {
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showProgressDialog(getString(R.string.loading));
        String url = UrlUtils.buildUrl("Portal/p_search/word/" + Uri.encode(keyword) + "/p/1", true);
        httpClient.request(url, null, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                videos.clear();
                adapter.clear();
                JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray("article");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            videos.add(item);
                            adapter.add(item.optString("title"));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= videos.size()) {
            return;
        }
        JSONObject video = videos.get(position);
        Intent data = new Intent();
        data.putExtra("url", video.optString("url"));
        data.putExtra("id", video.optString("id"));
        data.putExtra("pic", video.optString("ico"));
        data.putExtra("title", video.optString("title"));
        data.putExtra("user_id", video.optString("uid"));
        data.putExtra("user_name", video.optString("from"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
