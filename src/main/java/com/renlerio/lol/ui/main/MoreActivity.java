/*
 * Settings screen that routes row taps through checkOtherClick: most rows fill an intent that is
 * started at the end, some handle the tap and return, the update row runs a check on the shared
 * thread pool, and the path row opens a directory picker whose result returns in onActivityResult.
 * The network-picture switch is applied and saved at once, while the message switch only sets
 * msgStatus, which onPause saves. The "from" extra, read before super.onCreate and again on new
 * intents, decides whether the data row and quit-account button show. onResume refreshes the
 * download badge, and onDestroy cancels any running update task.
 */
package com.renlerio.lol.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.basic.http.XSHttpClient;
import com.lib.support.switchbtn.SwitchButton;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ui.common.ShareDataUtil;
import com.renlerio.lol.ui.fighting.FightActivity;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.lol.ui.more.SubmitIdeaActivity;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.video.VideoDownloadActivity;
import com.renlerio.lol.ui.video.VideosListActivity;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.renlerio.lol.utils.UpdateHelper;
import com.renlerio.mc.R;
import com.renlerio.support.DirectoryPicker;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;

import org.json.JSONObject;

import java.util.concurrent.FutureTask;

public class MoreActivity extends BaseActivity implements
        ViewTreeObserver.OnPreDrawListener,
        CompoundButton.OnCheckedChangeListener {
    // last clicked view, re-enabled in onPause
    private View clickedView;
    private String versionPrefix = "当前版本 \t";
    private boolean unusedFlag = false;
    TextView versionText;
    String source;
    TextView updateText;
    LinearLayout dataLayout;
    /**
     * Consumed at most once by onPreDraw; pendingTab picks which row gets clicked.
     */
    boolean pendingClick = false;
    String pendingTab;
    TextView videoPathText;
    TextView downloadCountView;
    UpdateHelper updateHelper;
    /**
     * Kept so repeat taps do not start a second check while one is running, and so onDestroy can
     * cancel it.
     */
    FutureTask<Object> updateTask;
    SwitchButton msgSwitch, netImgSwitch;

    int msgStatus = -1;// -1 无效值，0 关闭，1 打开

    XSHttpClient httpClient;

    /**
     * Returning cases skip the clickedView assignment, so onPause does not re-enable those views;
     * this keeps the quit-account button disabled after logout.
     */
    @Override
    protected void checkOtherClick(View view) {
        super.checkOtherClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.more_accounts_rl:
                AppConfig config = AppManager.getInstance().getAppConfig();
                // With no config or an empty shopUrl, intent stays null and the tap only records
                // the view.
                if (null != config && !TextUtils.isEmpty(config.shopUrl)) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(config.shopUrl));
                }
                break;
            case R.id.more_offical_app:
                intent = new Intent(MoreActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.vendor.example/client/apps_androd.html");
                break;
            case R.id.rl_set_update:
                updateText.setText(R.string.updating);
                // In this branch only the progress bar is shown; no check is started from this
                // screen.
                if (AppManager.getInstance().isInitialized) {
                    findViewById(R.id.more_update_pb).setVisibility(View.VISIBLE);
                } else {
                    // A new check starts only if none exists yet or the last one finished; taps
                    // during a running check just reset the label.
                    if (updateTask == null || updateTask.isDone()) {
                        if (updateHelper == null) {
                            updateHelper = new UpdateHelper(getApplicationContext());
                        }
                        // The callback is posted to the main looper. A JSONObject result opens the
                        // update dialog, a String means the app is current, and null means
                        // failure. The label is restored in every case, but the progress bar is
                        // hidden only for the String and null outcomes.
                        updateTask = updateHelper.checkUpdate(new XCallback<Object>() {

                            @Override
                            public void onResult(Object t) {
                                updateText.setText(getString(R.string.check_update) + "\t\t(V" + getVersionName() + ")");
                                if (null != t) {
                                    if (t instanceof JSONObject) {
                                        updateHelper.showUpdateDialog(getSupportFragmentManager());
                                    } else if (t instanceof String) {
                                        showToast("已是最新版本");
                                        findViewById(R.id.more_update_pb).setVisibility(View.GONE);
                                    }
                                } else {
                                    showToast(getString(R.string.error_try));
                                    findViewById(R.id.more_update_pb).setVisibility(View.GONE);
                                }
                            }
                        }, Looper.getMainLooper());
                        // The returned task runs on AppManager's shared thread pool.
                        AppManager.getInstance().getThreadPool().execute(updateTask);
                    }
                }
                break;
            case R.id.more_news_tv:
                intent = new Intent(this, MoreNewsActivity.class);
                break;
            case R.id.rl_set_video_path_rl:
                try {
                    Intent pickerIntent = new Intent(this,
                            DirectoryPicker.class);
                    pickerIntent.putExtra("onlyDirs", true);
                    // Request code 101 links the picker's result to the matching case in
                    // onActivityResult.
                    startActivityForResult(pickerIntent, 101);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    showToast("未发现文件管理器");
                }
                break;
            case R.id.more_clear_LL:
                showLongToast(getString(R.string.success));
                break;
            case R.id.rl_set_about:
                intent = new Intent(this, AppWebViewActivity.class);
                intent.putExtra("url",
                        "http://www.vendor.example/client/about.html");
                intent.putExtra("loadHtml", 0);
                intent.putExtra("title", getString(R.string.about));
                break;
            case R.id.rl_set_down:
                intent = new Intent(this, VideoDownloadActivity.class);
                intent.putExtra("url", "https://www.vendor.example/client/about.html");
                intent.putExtra("title",
                        getString(R.string.video_download));
                break;
            case R.id.more_submit_idea_tv:
                intent = new Intent(MoreActivity.this, SubmitIdeaActivity.class);
                break;
            case R.id.more_go_market_ll:
                AppManager.getInstance().openAppMarket(this);
                return;
            case R.id.more_quit_account_btn:
                UserManager.getInstance(getApplicationContext()).logout();
                view.setEnabled(false);
                return;
            case R.id.more_data_ll:
                intent = new Intent(this, FightActivity.class);
                break;
            case R.id.more_video_fav_tv:
                intent = new Intent(this, VideosListActivity.class);
                // This case starts its own activity and returns, so clickedView is left unchanged.
                intent.putExtra("type", 12);
                startActivity(intent);
                return;
        }
        // Recorded so that onPause can re-enable it.
        this.clickedView = view;
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results other than RESULT_OK skip both the handling and the call to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The picker returns the folder in the "chosenDir" extra; an empty value keeps
                    // the old path.
                    String chosenDir = data.getStringExtra("chosenDir");
                    if (!TextUtils.isEmpty(chosenDir)) {
                        videoPathText.setText("设置视频路径\n" + chosenDir);
                        // The path goes into the shared DateEnum singleton for current use and
                        // into default preferences under video_dir_path; commit writes
                        // synchronously.
                        DateEnum.INSTANCE.videoSavePath = chosenDir;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit().putString("video_dir_path", chosenDir)
                                .commit();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.more_netimg_set_switchbtn:
                // 0 loads network pictures, 1 does not
                int picType = 0;
                if (!isChecked) {
                    picType = 1;
                }
                AppManager manager = AppManager.getInstance();
                manager.netPicType = picType;
                manager.getAppPrefs().edit().putInt("loadNetPicType_key", picType).commit();
                // Called after netPicType is set and saved, so initNetwork runs with the new value
                // in place.
                manager.initNetwork();
                break;
            case R.id.more_msg_set_switchbtn:
                // Only the in-memory status changes here. onPause writes it to msg_statue, and the
                // starting value of -1 means nothing is written if the switch was never toggled.
                if (msgSwitch.isChecked()) {
                    msgStatus = 1;
                } else {
                    msgStatus = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // source is read before super.onCreate, so it is set before any base-class setup and
        // before the visibility check at the end of this method.
        readFromIntent(getIntent());
        super.onCreate(savedInstanceState);

        setView(R.layout.layout_activity_more, false);

        versionText = ((TextView) findViewById(R.id.more_verTV));
        downloadCountView = (TextView) findViewById(R.id.txt_pop);

        dataLayout = ((LinearLayout) findViewById(R.id.more_data_ll));

        videoPathText = ((TextView) findViewById(R.id.set_video_path_tv));

        msgSwitch = (SwitchButton) findViewById(R.id.more_msg_set_switchbtn);

        dataLayout.setOnClickListener(this);
        findViewById(R.id.rl_set_video_path_rl).setOnClickListener(this);
        findViewById(R.id.more_accounts_rl).setOnClickListener(this);
        findViewById(R.id.more_clear_LL).setOnClickListener(this);
        findViewById(R.id.more_news_tv).setOnClickListener(this);
        findViewById(R.id.more_share_tv).setOnClickListener(this);
        findViewById(R.id.rl_set_about).setOnClickListener(this);
        findViewById(R.id.rl_set_down).setOnClickListener(this);
        findViewById(R.id.rl_set_update).setOnClickListener(this);
        findViewById(R.id.more_offical_app).setOnClickListener(this);
        findViewById(R.id.more_submit_idea_tv).setOnClickListener(this);
        findViewById(R.id.more_msg_set_ll).setOnClickListener(this);
        updateText = (TextView) findViewById(R.id.text_set_update);
        netImgSwitch = (SwitchButton) findViewById(R.id.more_netimg_set_switchbtn);

        findViewById(R.id.more_video_fav_tv).setOnClickListener(this);

        // Outside debug builds the accounts row is hidden, so its click case cannot be reached.
        if (!AppApplication.debugEnabled) {
            findViewById(R.id.more_accounts_rl).setVisibility(View.GONE);
        }

        httpClient = AppManager.getInstance().getHttpClient();

        setTitleBar("back", getString(R.string.more), null);
        versionPrefix = getString(R.string.version) + "\t";
        versionText.setText(versionPrefix + getVersionName());
        updateText.setText(getString(R.string.check_update) + "\t\t(V"
                + getVersionName() + ")");
        // With no saved path, the layout's default label stays.
        if (!TextUtils.isEmpty(DateEnum.INSTANCE.videoSavePath)) {
            videoPathText.setText(getString(R.string.download_path)
                    + "\n" + DateEnum.INSTANCE.videoSavePath);
        }

        findViewById(R.id.more_go_market_ll).setOnClickListener(this);
        View view2 = findViewById(R.id.more_quit_account_btn);
        view2.setOnClickListener(this);

        // Both switches get their state before listeners are attached, so these initial setChecked
        // calls do not trigger onCheckedChanged and rewrite preferences.
        int type = AppManager.getInstance().loadNetPicType();
        if (type == 0) {
            netImgSwitch.setChecked(true);
        } else {
            netImgSwitch.setChecked(false);
        }
        netImgSwitch.setOnCheckedChangeListener(this);

        // A missing msg_statue key defaults to 1, so the message switch starts on.
        if (ShareDataUtil.getInstance().preferences.getInt("msg_statue", 1) == 0) {
            msgSwitch.setChecked(false);
        } else {
            msgSwitch.setChecked(true);
        }
        msgSwitch.setOnCheckedChangeListener(this);

        // the quit account button is only shown from the user center with a logged-in user
        if (TextUtils.equals("user_center", source)) {
            findViewById(R.id.more_data_ll).setVisibility(View.GONE);
            // A user_center source with a non-empty sid returns here and keeps the quit button
            // visible; every other case falls through and hides it.
            if (!TextUtils.isEmpty(UserManager.getInstance(getApplicationContext()).getSid())) {
                return;
            }
        }
        view2.setVisibility(View.GONE);
    }

    /**
     * Returns the installed package's versionName, or the empty default if the package lookup
     * throws.
     */
    final String getVersionName() {
        String versionString = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionString = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionString;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a check that has not finished, interrupting its thread if it is running.
        if (null != updateTask && !updateTask.isCancelled()) {
            updateTask.cancel(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the newest intent; source is updated, but the
        // visibility logic in onCreate does not run again.
        setIntent(intent);
        readFromIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Saving here writes only the final switch state, not every toggle; msgStatus stays -1
        // until the message switch changes.
        if (msgStatus >= 0) {
            ShareDataUtil.getInstance().getEditor().putInt("msg_statue", msgStatus).commit();
        }
        super.onPause();
        if (null != clickedView) {
            clickedView.setEnabled(true);
        }
    }

    /**
     * Runs before a draw; the flag is cleared so the click fires at most once. Only the
     * zi_liao_zhan tab maps to a click on the data row, and any other tab just clears the flag.
     * Returning true lets the draw go ahead.
     */
    @Override
    public boolean onPreDraw() {
        if (pendingClick) {
            if (TextUtils.equals("zi_liao_zhan", pendingTab)) {
                dataLayout.performClick();
            }
            pendingClick = false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume so the badge reflects downloads added on other screens; a count
        // of zero hides it.
        int count = VideoDownloadMaster.getInstance().downloadTasks.size();
        if (count > 0) {
            downloadCountView.setText(String.valueOf(count));
            downloadCountView.setVisibility(View.VISIBLE);
        } else {
            downloadCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void readFromIntent(Intent intent) {
        source = intent.getStringExtra("from");
    }
}
