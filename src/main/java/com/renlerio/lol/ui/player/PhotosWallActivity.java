/*
 * Shows the signed-in user's favourited attachments from the attachment_fav_list endpoint in a
 * pull-to-refresh, load-more waterfall list, and opens PhotosActivity for a tapped photo. page is
 * the shared cursor: onRefresh resets it to 1 and onLoadMore increments it before loadPhotos sends
 * it. The response handler reads page to decide whether to replace or append the adapter's items.
 * After a failed response or bad JSON, the page is stepped back so the next load-more asks for the
 * same page again. Without a session id, no request is sent and the list's refresh and load-more
 * indicators are stopped.
 */
package com.renlerio.lol.ui.player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.basic.http.XSRequest;
import com.lib.basic.http.XSUICallback;
import com.lib.support.xlist.PLA_AdapterView;
import com.lib.support.xlist.XListView;
import com.lib.support.xlist.XListView.IXListViewListener;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosWallActivity extends BaseActivity implements 
    PLA_AdapterView.OnItemClickListener, IXListViewListener {

    private UserManager userManager;
    
    XListView listView;
    PhotosAdapter adapter;

    /**
     * One-based page number; page 1 replaces the list contents and higher pages append to them.
     */
    int page = 1;

    /**
     * Gson target type for the "att" array: a list of string maps, the item shape PhotosAdapter
     * expects.
     */
    Type listType;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.fragment_water_fall_layout);
        setTitleBar("back", getString(R.string.gallery), null);
        userManager = UserManager.getInstance(this);

        listView = (XListView) findViewById(R.id.water_fall_list);
        adapter = new PhotosAdapter(PhotosWallActivity.this);
        listType = new TypeToken<List<HashMap<String, String>>>() {
        }.getType();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        // Cancellable loading dialog; the first response, or the missing-session branch, closes
        // it.
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();

        onRefresh();
    }

    /**
     * Sends sid, page and from=forum to attachment_fav_list. The callback's parse returns null for
     * a body that is not JSON, and handleResult merges the parsed "root.att" into the adapter.
     */
    private void loadPhotos() {
        XSUICallback callback = new XSUICallback() {

                    private JSONObject parseJson(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return jsonObject;
                    }

                    @Override
                    public Object parse(String result) {
                        return parseJson(result);
                    }

                    @Override
                    public void handleResult(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // Steps page back after a failure; for example, a load-more that raised
                        // page from 2 to 3 leaves it at 2, so the next load-more asks for page 3
                        // again. Both indicators are stopped because either one may be running.
                        if (jsonObject == null) {
                            showToast(getString(R.string.error_happen));
                            if (page > 1) {
                                page -= 1;
                            }
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            // A missing "root" or "att" throws JSONException, handled below. An
                            // empty or missing array keeps the items already shown.
                            if (page == 1) {
                                List<HashMap<String, String>> list = null;
                                PhotosAdapter ad = adapter;
                                jsonObject = jsonObject
                                        .getJSONObject("root");
                                list = gson.fromJson(
                                        jsonObject.getJSONArray("att")
                                                .toString(), listType);
                                if (list != null && !list.isEmpty()) {
                                    // The adapter's list is created on the first load and
                                    // afterwards cleared and refilled in place.
                                    if (ad.items == null) {
                                        ad.items = new ArrayList<>(list);
                                        ad.notifyDataSetChanged();
                                    } else {
                                        if (!ad.items.isEmpty()) {
                                            ad.items.clear();
                                        }
                                        ad.items.addAll(list);
                                        ad.notifyDataSetChanged();
                                    }
                                }
                                listView.stopRefresh();
                            } else {
                                List<HashMap<String, String>> list = null;
                                PhotosAdapter ad = adapter;
                                jsonObject = jsonObject
                                        .getJSONObject("root");
                                list = gson.fromJson(
                                        jsonObject.getJSONArray("att")
                                                .toString(), listType);
                                // Later pages append; an empty page changes nothing, but page
                                // keeps its incremented value.
                                if (list != null && !list.isEmpty()) {
                                    if (ad.items == null) {
                                        ad.items = new ArrayList<HashMap<String, String>>(list);
                                        ad.notifyDataSetChanged();
                                    } else {
                                        ad.items.addAll(list);
                                        ad.notifyDataSetChanged();
                                    }
                                }
                                listView.stopLoadMore();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),
                                    "数据异常，请稍后重试", Toast.LENGTH_SHORT)
                                    .show();
                            e.printStackTrace();
                            if (page > 1) {
                                page -= 1;
                            }
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }
                    }
                };
        // With no session id, the toast uses UserManager's application context, and the dialog and
        // both list indicators are closed so the list does not stay in a loading state.
        if (TextUtils.isEmpty(userManager.getSid())) {
            Toast.makeText(userManager.context.getApplicationContext(),
                    "请先登录账号", Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            listView.stopRefresh();
            listView.stopLoadMore();
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("sid", userManager.getSid());
            params.put("page", String.valueOf(page));
            params.put("from", "forum");
            XSRequest request = new XSRequest();
            request.url = UrlUtils.buildUrl("attachment_fav_list?", params);
            // Setting the callback routes the response through parse and then handleResult.
            request.callback = callback;
            AppManager.getInstance().getHttpClient().execute(request);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPhotos();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadPhotos();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subtracts one from the list position before the adapter lookup, so position 1 maps to item
     * 0. A position with no item, or an item without "tid", shows a toast instead.
     */
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
            long id) {
        HashMap<String, String> info = adapter.getItemMap(position - 1);
        if (info != null && info.get("tid") != null) {
            Intent intent = new Intent(PhotosWallActivity.this,
                    PhotosActivity.class);
            intent.putExtra("noteId", info.get("tid"));
            // PhotosActivity receives the item's tid as noteId and a one-element array holding the
            // photo's ico URL.
            intent.putExtra("highUrlArray", new String[] { info.get("ico") });
            intent.putExtra("from", "photosWall");
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "未获取到帖子ID，请刷新列表", Toast.LENGTH_SHORT).show();
        }
    }

}
