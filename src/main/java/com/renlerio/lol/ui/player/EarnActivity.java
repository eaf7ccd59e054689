/*
 * Shows the points-earning screen: the user's gold, a rating bar of completed tasks, and a list of
 * ad-wall rows that each open the matching ad wall when tapped. onCreate closes the screen at once
 * unless AppApplication.logEnabled is set. Otherwise it sends a task-count request when a sid
 * exists. It then either reuses the ad-wall array cached in DateEnum or fetches that array behind
 * a progress dialog. Both network callbacks use requestTag, which onDestroy cancels, and both
 * return early once isDestroyed is set. Share results from OnekeyShare are posted through
 * UIHandler to handleMessage, which turns the what code into a toast.
 */
package com.renlerio.lol.ui.player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.mob.tools.utils.UIHandler;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.manager.AdWallManager;
import com.renlerio.lol.manager.AdWallManager.ADType;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.AdWallInitUICallback;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.main.AppApplication;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;
import com.renlerio.support.view.AdWallItemView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "赚取积分"界面
 */
public class EarnActivity extends BaseActivity implements Handler.Callback,
        PlatformActionListener {

    String logTag = "EarnActivity";
    TextView goldenTv;
    LinearLayout rootLayout;
    RatingBar chestRatingBar;
    TextView adWallTaskLabel;
    UserManager userManager;
    AdWallManager adWallManager;
    OnekeyShare oneKeyShare;@Override
    protected void checkOtherClick(View v) {
        if (TextUtils.isEmpty(userManager.getSid())) {
            startActivity(new Intent(this, LoginAndRegisActivity.class));
            finish();
            return;
        }
        final Object object = v.getTag();
        if (null != object && (object instanceof String)) {
            final String action = (String) object;
            if (TextUtils.equals("MiDi", action)) {
                adWallManager.show(ADType.MIDI);
            } else if (TextUtils.equals("Waps", action)) {
                adWallManager.show(ADType.WAPS);
            } else if (TextUtils.equals("YiJiFen", action)) {
                adWallManager.show(ADType.YIJIFEN);
            } else if (TextUtils.equals("PunchBox", action)) {
                adWallManager.show(ADType.PunchBox);
            } else if (TextUtils.equals("DianJoy", action)) {
                adWallManager.show(ADType.DianLe);
            }
        }
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        // 标题栏右键是“任务说明”
        if (event == RIGHT_BUTTON) {
            // earnOnClick switches on the view id, so this opens the help page only when the title
            // bar's save button carries R.id.titleSave.
            earnOnClick(baseLayout.saveButton);
        } else {
            super.handleTitleBarEvent(event);
        }
    }

    /**
     * Opens the help web page or the exchange screen, depending on the clicked view's id. Any
     * other id leaves intent null, so nothing is started.
     */
    public void earnOnClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.titleSave:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url",
                        "http://www.earnapp.example/client/html/taskshuoming.html");
                intent.putExtra("title", "任务说明");
                break;
            case R.id.earn_excharge_btn:
                intent = new Intent(this, ExchangeActivity.class);
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * Receives the ad-wall list fetched in onCreate when no cached array exists. It closes the
     * loading dialog first. A null result shows an error and finishes the screen; otherwise the
     * rows are built.
     */
    AdWallInitUICallback uiCallback = new AdWallInitUICallback() {

        @Override
        public final void onAdWallLoaded(JSONArray arr) {
            if (isDestroyed) {
                return;
            }
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (null == arr) {
                showToast("数据错误，稍后再试");
                finish();
            } else {
                addAdWallItems(arr);
            }
        }
    };
    ProgressDialog progressDialog;
    /**
     * Ad-wall list taken from DateEnum.INSTANCE.adWallArray; null means onCreate must fetch it.
     */
    JSONArray adWallArray;
    /**
     * Appends one AdWallItemView for each entry whose action is non-empty and listed in
     * R.array.adwalllist, so unknown actions never get a row. A JSONException on one entry is
     * logged and skips only that entry. Each row is full width and R.dimen.MinW pixels tall.
     * Example: entries with actions Waps, Foo and an empty string give one row if only Waps is
     * listed.
     */
    final void addAdWallItems(JSONArray arr) {
        for (int i = 0, len = arr.length(); i < len; i++) {
            try {
                JSONObject obj = arr.getJSONObject(i);
                String action = obj.optString("action");
                if (!TextUtils.isEmpty(action) && adWallActions.contains(action)) {
                    AdWallItemView v = new AdWallItemView(this);
                    v.requestManager = Glide.with(this);
                    // The tag is the action string that checkOtherClick matches to pick the ad
                    // wall.
                    v.setTag(action);
                    v.bindData(obj);
                    v.setOnClickListener(this);
                    rootLayout.addView(v, LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(
                                    R.dimen.MinW));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the task-count response. root.total sets the number of stars and root.havetask sets
     * the filled rating; both are also stored in the shared DateEnum.INSTANCE. A missing root key
     * throws, and that error is only logged, leaving the bar unchanged.
     */
    JSONObjectUICallback requestCallback = new JSONObjectUICallback() {

        @Override
        public final void onResponse(JSONObject object) {
            if (isDestroyed) {
                return;
            }
            if (null == object) {
                showToast("出现错误，稍后再试");
            } else {
                try {
                    JSONObject root = object.getJSONObject("root");
                    DateEnum.INSTANCE.taskTotal = root.optInt("total", 0);
                    DateEnum.INSTANCE.taskDone = root.optInt("havetask", 0);
                    chestRatingBar.setNumStars(DateEnum.INSTANCE.taskTotal);
                    // Converts the int count to a float through its string form. Example: total 5
                    // and havetask 3 give five stars with three filled.
                    chestRatingBar.setRating(Float.parseFloat(String
                            .valueOf(DateEnum.INSTANCE.taskDone)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs through UIHandler. The what codes 1, 0 and -1 come from onComplete, onCancel and
     * onError. Any other code shows nothing, and returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 成功
                showToast("分享成功");
                break;
            case 0:// 取消
                showToast("取消分享");
                break;
            case -1:// 错误
                showToast("分享失败");
                break;
        }
        return true;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = platform.getName();
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = platform.getName();
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = -1;
        msg.obj = platform.getName();
        UIHandler.sendMessage(msg, this);
    }

    XSHttpClient httpClient;
    /**
     * Allowed ad-wall actions, loaded from R.array.adwalllist in onCreate; addAdWallItems filters
     * against this list.
     */
    List<String> adWallActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closes the screen before any view, manager or request is set up when the flag is off.
        if (!AppApplication.logEnabled) {
            finish();
            return;
        }

        setView(R.layout.act_earn, false);
        setTitleBar("back", "赚取积分", "任务说明");

        goldenTv = (TextView) findViewById(R.id.earn_golden_tv);
        rootLayout = (LinearLayout) findViewById(R.id.act_earn_root_ll);
        chestRatingBar = (RatingBar) findViewById(R.id.earn_chest_ratingbar);
        adWallTaskLabel = (TextView) findViewById(R.id.earn_adwall_task_lable_tv);

        goldenTv.setTextColor(Color.YELLOW);
        adWallTaskLabel.setTextColor(Color.YELLOW);

        adWallArray = DateEnum.INSTANCE.adWallArray;
        adWallActions = Arrays.asList(getResources().getStringArray(
                R.array.adwalllist));
        userManager = UserManager.getInstance(getApplicationContext());
        httpClient = AppManager.getInstance().getHttpClient();

        ArrayMap<String, String> loginParams = new ArrayMap<String, String>();
        String sid = userManager.getSid();
        // The task count is requested only when a sid exists. Without one, the shared taskDone
        // count is reset to 0.
        if (!TextUtils.isEmpty(sid)) {
            loginParams.put("sid", sid);
            String url = UrlUtils.buildUrl("consume_jinbi_tasknum?", loginParams);
            httpClient.request(url, null, requestTag,
                    requestCallback);
        } else {
            DateEnum.INSTANCE.taskDone = 0;
        }

        // The dialog is created only on this fetch path, which is why uiCallback and onDestroy
        // both null-check it.
        if (null == adWallArray) {
            progressDialog = new ProgressDialog(this);
            progressDialog.show();
            String url = UrlUtils.buildUrl("Portal/p_jifenqianglist", true);
            httpClient.request(url, null, requestTag,
                    uiCallback);
        } else {
            addAdWallItems(adWallArray);
        }
        refreshUserPoints();

        adWallManager = new AdWallManager();
        adWallManager.init(this);

        // Share results are delivered to this activity's PlatformActionListener methods.
        oneKeyShare = new XSShare().getOnekeyShare();
        oneKeyShare.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Marks the manager as destroyed, dismisses a loading dialog that is still open, and
        // cancels every request sent with requestTag, all before the base teardown runs.
        if (null != adWallManager) {
            adWallManager.destroyed = true;
        }
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (null != httpClient) {
            httpClient.cancel(requestTag);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshes the gold count each time the screen comes back to the front, so points earned
        // on other screens are shown.
        refreshUserPoints();
        super.onResume();
    }


    /**
     * Reads gold from the cached userInfo JSON, not from the server; a null userInfo or a missing
     * jinbi key shows "0". Without a sid only the rating bar is cleared, and the gold text is left
     * as it was.
     */
    private void refreshUserPoints() {
        if (TextUtils.isEmpty(userManager.getSid())) {
            chestRatingBar.setRating(0);
        } else {
            JSONObject object = userManager.userInfo;
            String gold = object != null ? object.optString("jinbi", "0") : "0";
            goldenTv.setText(gold);
        }
    }
}
