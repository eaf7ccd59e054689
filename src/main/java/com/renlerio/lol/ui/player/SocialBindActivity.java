/*
 * Lists the user's bound social accounts and unbinds one when its switch is turned off. onCreate
 * makes this activity the adapter's switch listener. It loads the list only for a logged-in user
 * and finishes otherwise. A successful unbind reloads the whole list, while a failed one puts the
 * switch back on. onDestroy cancels the requests sent under requestTag.
 */
package com.renlerio.lol.ui.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.SocialBindInfo;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.adapter.SocialsAdapter;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已绑定的社交账号列表，关闭开关即解除绑定
 */
public class SocialBindActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    ListView listView;
    SocialsAdapter adapter;
    /**
     * This list is shared with the adapter, so refilling it in place and calling
     * notifyDataSetChanged redraws the rows.
     */
    List<SocialBindInfo> items = new ArrayList<SocialBindInfo>();
    XSHttpClient httpClient;
    String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_social_bind);
        setTitleBar("back", getString(R.string.social_bind), null);
        listView = (ListView) findViewById(R.id.social_bind_listview);
        adapter = new SocialsAdapter(this, items);
        adapter.requestManager = Glide.with(this);
        adapter.checkListener = this;
        listView.setAdapter(adapter);
        httpClient = AppManager.getInstance().getHttpClient();
        // Read once here and reused for every request in this activity.
        sid = UserManager.getInstance(getApplicationContext()).getSid();
        if (UserManager.getInstance(getApplicationContext()).checkLogin(this)) {
            loadSocials();
        } else {
            finish();
        }
    }

    final void loadSocials() {
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("sid", sid);
        httpClient.request(UrlUtils.buildUrl("social_bind_list?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                JSONObject root = json == null ? null : json.optJSONObject("root");
                // Any status other than success counts as a failure. The server's msg is shown, or
                // a generic error when root is missing, and the list is left as it was.
                if (root == null || !"success".equals(root.optString("status"))) {
                    showToast(root == null ? getString(R.string.error_try) : root.optString("msg"));
                    return;
                }
                JSONArray list = root.optJSONArray("list");
                // Cleared only after a successful reply. Null list entries are skipped and each
                // object is mapped by Gson.
                items.clear();
                if (list != null) {
                    Gson gson = new Gson();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.optJSONObject(i);
                        if (obj != null) {
                            items.add(gson.fromJson(obj.toString(), SocialBindInfo.class));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // Only switching off unbinds. This also keeps the setChecked(true) rollback below from
        // starting another request.
        if (isChecked) {
            return;
        }
        // The id sent to the server is whatever the switch carries under tag_adapter_obj; a switch
        // without it is ignored.
        Object id = buttonView.getTag(R.id.tag_adapter_obj);
        if (id == null) {
            return;
        }
        // 解除绑定
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("sid", sid);
        params.put("id", String.valueOf(id));
        // The switch stays disabled until the reply arrives, so it cannot be toggled again
        // mid-request.
        buttonView.setEnabled(false);
        httpClient.request(UrlUtils.buildUrl("social_unbind?"), params, requestTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (isDestroyed) {
                    return;
                }
                JSONObject root = json == null ? null : json.optJSONObject("root");
                // A non-empty msg is shown whether the unbind worked or not.
                if (root != null && !TextUtils.isEmpty(root.optString("msg"))) {
                    showToast(root.optString("msg"));
                }
                if (root != null && "success".equals(root.optString("status"))) {
                    loadSocials();
                } else {
                    // On failure or a missing reply, the switch is re-enabled and set back on to
                    // match the still-bound account.
                    buttonView.setEnabled(true);
                    buttonView.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
