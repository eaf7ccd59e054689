/*
 * Shows the private-message history with one user and sends new messages to them. onCreate reads
 * the target uid and username from the Intent and closes at once when the uid is missing or the
 * user is not logged in; otherwise it builds a ChatAdapter and calls loadHistory. sendMessage
 * posts to pm_send and, on a "success" status, calls loadHistory again, so the list is replaced by
 * the server's full history rather than appended locally. Both requests share the params map and
 * logTag, and onStop cancels everything under that tag.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared client from AppManager; it stays null when onCreate exits early, which is why onStop
     * checks it.
     */
    XSHttpClient httpClient;

    private ChatAdapter adapter;

    /**
     * Attached to every request from this screen so onStop can cancel them together.
     */
    private String logTag = "ChatActivity";

    private UserManager userManager;

    private String targetUid;

    private String targetUsername;

    /**
     * One map reused by every request; each caller clears it first so keys from an earlier request
     * are not sent again.
     */
    ArrayMap<String, String> params = new ArrayMap<String, String>();

    @Override
    protected void handleTitleBarEvent(int tagEvent) {
        switch (tagEvent) {
            // Event 1 is the back button created by setTitleBar("back", ...); other events are
            // ignored.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_shield_image_button:
                String sid = userManager.getSid();
                if (!TextUtils.isEmpty(sid)) {
                    params.clear();
                    params.put("sid", sid);
                    params.put("uid", targetUid);
                    // Opens the other user's UserSpaceActivity with type 10, and only when a
                    // session id exists; without one the click does nothing here.
                    Intent intent = new Intent(this, UserSpaceActivity.class);
                    intent.putExtra("uid", targetUid);
                    intent.putExtra("type", 10);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        // The base handler still runs for every click, after the shield button case.
        super.onClick(v);
    }

    private ListView listView;

    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        targetUid = intent.getStringExtra("uid");
        targetUsername = intent.getStringExtra("username");
        userManager = UserManager.getInstance(getApplicationContext());
        // 没有对方或没有登录时关闭
        if (TextUtils.isEmpty(targetUid) || !userManager.checkLogin(this)) {
            finish();
            return;
        }
        setView(R.layout.act_chat);
        setTitleBar("back", targetUsername, null);
        httpClient = AppManager.getInstance().getHttpClient();
        listView = (ListView) findViewById(R.id.chat_listview);
        listView.setOnItemClickListener(this);
        inputEdit = (EditText) findViewById(R.id.chat_input_et);
        findViewById(R.id.chat_send_btn).setOnClickListener(this);
        findViewById(R.id.chat_shield_image_button).setOnClickListener(this);
        // 登录时保存的用户名(重启后内存中的username为空)
        adapter = new ChatAdapter(this, GlobleVar.getPreference(getApplicationContext(), "username", userManager.username));
        listView.setAdapter(adapter);
        loadHistory();
    }

    /**
     * 和对方的私信记录
     */
    final void loadHistory() {
        params.clear();
        params.putAll(UrlUtils.getCommonParams());
        params.put("uid", targetUid);
        httpClient.request(UrlUtils.buildUrl("pm_history?"), params, logTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                // The response can arrive after the activity is destroyed; returning early keeps
                // the callback from touching views or showing toasts then.
                if (isDestroyed) {
                    return;
                }
                JSONObject root = json == null ? null : json.optJSONObject("root");
                JSONArray list = root == null ? null : root.optJSONArray("list");
                if (list == null) {
                    showToast(getString(R.string.error_try));
                    return;
                }
                // The whole array replaces the adapter data, then the list jumps to the last row;
                // with 12 messages that is position 11.
                adapter.data = list;
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /**
     * 发送私信，成功后刷新记录
     */
    final void sendMessage() {
        String message = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        params.clear();
        params.putAll(UrlUtils.getCommonParams());
        params.put("uid", targetUid);
        params.put("message", message);
        // The field is cleared as soon as the request is sent, whatever the outcome; on failure
        // the toast shows root.msg, or a generic retry text when there is no root.
        inputEdit.setText("");
        httpClient.request(UrlUtils.buildUrl("pm_send?"), params, logTag, new JSONObjectUICallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (isDestroyed) {
                    return;
                }
                JSONObject root = json == null ? null : json.optJSONObject("root");
                if (root != null && "success".equals(root.optString("status"))) {
                    loadHistory();
                } else {
                    showToast(root == null ? getString(R.string.error_try) : root.optString("msg"));
                }
            }
        });
    }

    @Override
    protected void checkOtherClick(View v) {
        // Only the send button is handled here; the base implementation is not called.
        if (v.getId() == R.id.chat_send_btn) {
            sendMessage();
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A message carrying a relate2 object is handed to ParseXSObj.dispatch; rows without one,
        // or with a non-object relate2, do nothing.
        JSONObject obj = (JSONObject) adapter.getItem(position);
        if (obj.has("relate2")) {
            JSONObject relate2Obj = obj.optJSONObject("relate2");
            if (relate2Obj != null) {
                new ParseXSObj(this).dispatch(relate2Obj);
            }

        }
    }

    @Override
    protected void onStop() {
        // Cancels pending history and send requests once the screen is hidden; loadHistory runs
        // only from onCreate and after a successful send, so coming back to the screen does not
        // reload.
        if (httpClient != null) {
            httpClient.cancel(logTag);
        }
        super.onStop();
    }

}
