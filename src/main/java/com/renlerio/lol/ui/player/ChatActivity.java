package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;

import org.json.JSONObject;

/**
 * Single chat screen opened from ChatListActivity with "uid" and "username" extras.
 */
public class ChatActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    XSHttpClient httpClient;

    private ChatAdapter adapter;

    private String logTag = "ChatActivity";

    private UserManager userManager;

    private String targetUid;

    private String targetUsername;

    ArrayMap<String, String> params = new ArrayMap<String, String>();

    /**
     * Tag 1 is the title bar back action.
     */
    @Override
    protected void handleTitleBarEvent(int tagEvent) {
        switch (tagEvent) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The shield button acts only when a sid exists. It opens UserSpaceActivity for the chat
     * partner's uid with type 10. super.onClick still runs for every view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_shield_image_button:
                String sid = userManager.getSid();
                if (!TextUtils.isEmpty(sid)) {
                    params.clear();
                    params.put("sid", sid);
                    params.put("uid", targetUid);
                    Intent intent = new Intent(this, UserSpaceActivity.class);
                    intent.putExtra("uid", targetUid);
                    intent.putExtra("type", 10);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        targetUid = intent.getStringExtra("uid");
        targetUsername = intent.getStringExtra("username");
        // The activity closes right after the target uid and username are read.
        finish();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject obj = (JSONObject) adapter.getItem(position);
        startActivity(new Intent("android.intent.action.SET_ALARM"));
        // Only a "relate2" value that is a JSON object is dispatched. Any other value under that
        // key is ignored.
        if (obj.has("relate2")) {
            JSONObject relate2Obj = obj.optJSONObject("relate2");
            if (relate2Obj != null) {
                new ParseXSObj(this).dispatch(relate2Obj);
            }

        }
    }

    @Override
    protected void onStop() {
        // Cancels only requests tagged with logTag.
        httpClient.cancel(logTag);
        super.onStop();
    }

}
