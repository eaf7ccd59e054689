/*
 * Abstract base for activities. setView wraps a content layout in a BaseLayout with a title bar,
 * an optional ad container and a swipe-back layout. It routes the title bar's back and save
 * buttons through onClick to handleTitleBarEvent. The class also offers progress dialogs kept as a
 * tagged fragment, centered toasts, a lazily opened database session and result dialogs. It feeds
 * a permission helper from onRequestPermissionsResult and makes analytics session calls in
 * onResume and onPause. Several title-bar methods use baseLayout without a null check, so setView
 * must run before them.
 */
package com.renlerio.lol.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lib.basic.utils.PermissionHelper;
import com.lib.basic.view.ProgressDialogFragment;
import com.tendcloud.tenddata.TCAgent;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.handler.ResultDialogHandler;
import com.renlerio.lol.ui.database.DaoMaster;
import com.renlerio.lol.ui.database.DaoSession;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.mc.R;
import com.renlerio.support.view.BaseLayout;
import com.renlerio.support.swipback.SwipeBackLayout;
import com.renlerio.support.swipback.SwipeBackLayout.DragListener;

public abstract class BaseActivity extends AppCompatActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    public static final String TAG = "BaseActivity";
    /**
     * Event codes for handleTitleBarEvent: RIGHT_BUTTON comes from the save button, LEFT_BUTTON
     * from the back button.
     */
    public static final int RIGHT_BUTTON = 0;
    public static final int LEFT_BUTTON = 1;
    public BaseLayout baseLayout;
    /**
     * Set true in onDestroy after the superclass call; it is separate from Activity's isDestroyed
     * method.
     */
    public boolean isDestroyed = false;
    /**
     * Captured once when the object is constructed, as milliseconds since boot, so each activity
     * instance gets its own tag.
     */
    public String requestTag = String.valueOf(SystemClock.elapsedRealtime());
    /**
     * Opened by initDB and closed by closeDB; daoMaster and daoSession are rebuilt whenever initDB
     * finds it null or closed.
     */
    public SQLiteDatabase db;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    ProgressDialogFragment progressDialogFragment;
    ResultDialogHandler resultDialogHandler;

    PermissionHelper permissionHelper;
    private ProgressDialog progressDialog;

    /**
     * Finishing takes two steps. Crossing the drag threshold sets the layout's finish flag, and
     * the activity finishes only once scrolling settles to idle with that flag set. The
     * isFinishing/isDestroyed check stops a second finish when another idle state arrives.
     */
    private void initSWipeBack() {
        if (baseLayout != null && baseLayout.swipeBackLayout != null) {
            baseLayout.swipeBackLayout.setSwipeListener(new DragListener() {
                @Override
                public void onScrollStateChange(int oldState, int state) {
                    if (state == SwipeBackLayout.STATE_IDLE && baseLayout.swipeBackLayout.isFinishFlag()
                            && !(isFinishing() || isDestroyed())) {
                        finish();
                    }
                }

                @Override
                public void onEdgeTouch(int oritationEdgeFlag) {

                }

                @Override
                public void onScrollOverThreshold() {
                    baseLayout.swipeBackLayout.setFinishFlag(true);
                }
            });
        }
    }

    /**
     * Returns "WIFI" for an available Wi-Fi network that is connected or connecting. Any other
     * available network, including Wi-Fi that is not connecting, gives "NO_WIFI", and no available
     * active network gives null, which callers must handle.
     */
    public String WifiStat() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String state;
        state = networkInfo != null && networkInfo.isAvailable() ? (networkInfo
                .getTypeName().equals("WIFI") && networkInfo
                .isConnectedOrConnecting()) ? "WIFI" : "NO_WIFI" : null;
        return state;

    }

    /**
     * Hook for clicks on views other than the title bar buttons; empty by default.
     */
    protected void checkOtherClick(View view) {

    }

    /**
     * 关闭数据库链接
     */
    public void closeDB() {
        // Only an open connection is closed; daoSession keeps pointing at it until initDB runs
        // again and reopens it.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public BaseLayout getBaseLayout() {
        return baseLayout;
    }

    public PermissionHelper getPermissionHelper() {
        // Created on first request; onDestroy clears it, so a call after destroy creates a new
        // helper.
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        return permissionHelper;
    }

    public void goBack() {
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            // With two or more entries the top fragment is popped; with one or none the activity
            // finishes instead of leaving an empty container. For example, 2 entries become 1, and
            // a back press at 1 entry finishes. If the immediate pop fails, the activity finishes
            // as well.
            if (fm.getBackStackEntryCount() > 1) {
                if (!fm.popBackStackImmediate()) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 处理返回按钮和home键事件
     *
     * @param event 点击事件
     */
    protected void handleBackAndHomeEvent(int event) {
        // LEFT finishes this screen. RIGHT returns to MainActivity, and CLEAR_TOP closes the
        // activities above an existing MainActivity in the task. Other codes do nothing.
        if (event == LEFT_BUTTON) {
            finish();
        } else if (event == RIGHT_BUTTON) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 处理标题栏按钮事件
     *
     * @param event 按钮事件
     */
    protected void handleTitleBarEvent(int event) {
        // Subclasses override this to change what the title bar buttons do; by default they act as
        // back and home.
        handleBackAndHomeEvent(event);
    }

    public void hideEmptyView(View listView, View emptyView) {
        // Does nothing if either view is missing.
        if (emptyView == null || listView == null) {
            return;
        }

        emptyView.setVisibility(View.GONE);

        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏等待
     */
    public void hideProgressDialog() {
        // hide keeps the dialog object for reuse; the progress fragment is dismissed as well.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
        hideProgressFragment();
    }

    public void hideProgressFragment() {
        // getFragmentManager is null when the fragment is not attached, so a dialog that was never
        // shown or is already gone is skipped. dismissAllowingStateLoss works even after state is
        // saved.
        if (progressDialogFragment != null &&
                progressDialogFragment.getFragmentManager() != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }


    public void hideTitleView() {
        if (baseLayout != null) {
            baseLayout.titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据库链接
     */
    public DaoSession initDB(Context appContext) {
        // Reuses an open connection and its session. Otherwise it opens "LOL-db" with the given
        // context and builds a new master and session, so calling it after closeDB reconnects.
        // Passing the application context keeps the helper from holding this activity.
        if (db == null || !db.isOpen()) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "LOL-db", null);
            db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // Buttons are compared by identity; without a layout every click goes to checkOtherClick.
        if (baseLayout != null) {
            if (v == baseLayout.backButton) {
                handleTitleBarEvent(LEFT_BUTTON);
            } else if (v == baseLayout.saveButton) {
                handleTitleBarEvent(RIGHT_BUTTON);
            } else {
                checkOtherClick(v);
            }
        } else {
            checkOtherClick(v);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy. The result dialog handler is destroyed and the
        // permission helper dropped, so later permission results are not forwarded.
        isDestroyed = true;
        if (resultDialogHandler != null) {
            resultDialogHandler.destroy();
        }
        permissionHelper = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics agent's page session, paired with the call in onResume.
        TCAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach the helper only if getPermissionHelper created it and onDestroy has not
        // cleared it.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dismissed on stop, whereas hideProgressDialog only hides.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setBackgroundRes(int id) {
        if (baseLayout != null)
            baseLayout.setBackgroundResource(id);
    }

    public void setBottomViewStat(int stat) {
        if (baseLayout != null)
            baseLayout.adContainer.setVisibility(stat);
    }

    /**
     * No null check: calling this or the title-bar view setters below before setView throws
     * NullPointerException.
     */
    public void setSlidingEnable(boolean enable) {
        baseLayout.setSlidingEnable(enable);
    }

    public void setTitleBar(String lText, String titleText, String rText) {
        if (this.baseLayout != null) {
            BaseLayout baseLayout = this.baseLayout;
            Resources resources = baseLayout.getResources();
            // For lText, null or empty hides the back button and the layout's own backText shows
            // the back icon. The "off" string resource shows the off drawable with no text, and
            // any other text is shown as is.
            if (TextUtils.isEmpty(lText)) {
                baseLayout.backButton.setVisibility(View.GONE);
            } else {
                baseLayout.backButton.setVisibility(View.VISIBLE);
                if (TextUtils.equals(baseLayout.backText, lText)) {
                    baseLayout.backButton.setBackgroundDrawable(null);
                    baseLayout.backButton.setBackgroundResource(R.drawable.ic_back_white_48);
                } else if (TextUtils.equals(resources.getString(R.string.off), lText)) {
                    baseLayout.backButton.setBackgroundResource(R.drawable.off);
                    baseLayout.backButton.setText("");
                } else {
                    baseLayout.backButton.setText(lText);
                }
            }
            // rText separates null from empty: null hides the save button, "" shows it with no
            // label, and any other value becomes the label.
            if (rText == null) {
                baseLayout.saveButton.setVisibility(View.GONE);
            } else if (rText.equals("")) {
                baseLayout.saveButton.setVisibility(View.VISIBLE);
                baseLayout.saveButton.setText("");
            } else {
                baseLayout.saveButton.setVisibility(View.VISIBLE);
                baseLayout.saveButton.setText(rText);
            }
            // An empty or null title keeps the current title.
            if (!TextUtils.isEmpty(titleText)) {
                baseLayout.setTitle(titleText);
            }
        }
    }

    public void setTitleBarLeftView(int layoutId) {
        baseLayout.setTitleBarLeftView(layoutId);
    }

    public void setTitleBarMiddleView(int layoutId) {
        baseLayout.setTitleBarMiddleView(layoutId);
    }

    public void setTitleBarMiddleView(View view) {
        baseLayout.setTitleBarMiddleView(view);
    }

    public void setTitleBarRightView(int layoutId) {
        baseLayout.setTitleBarRightView(layoutId);
    }

    public void setTitleBarStat(int stat) {
        if (baseLayout != null)
            baseLayout.setTitleViewVisibilty(stat);
    }

    protected void setTitleLabel(String titleLabel) {
        if (baseLayout != null)
            baseLayout.setTitle(titleLabel);
    }

    /**
     * 设置titleMenu
     */
    public void setTitleMenu(View... buttons) {

        // Needs setView first. The menu container is found by its id, so repeated calls reuse it
        // and clear its old buttons rather than adding a second container. The default save button
        // is hidden.
        RelativeLayout titleBar = baseLayout.titleBar;
        View menuRoot = titleBar.findViewById(R.id.title_bar_menu_ll);
        View titleSave = titleBar.findViewById(R.id.titleSave);
        if (titleSave != null) {
            titleSave.setVisibility(View.GONE);
        }
        LinearLayout menuLl;
        if (menuRoot == null) {
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            menuLl = new LinearLayout(this);
            menuLl.setOrientation(LinearLayout.HORIZONTAL);
            menuLl.setId(R.id.title_bar_menu_ll);
            menuLl.setGravity(Gravity.CENTER_VERTICAL);
            // Pinned to the title bar's right edge at full height.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleBar.addView(menuLl, layoutParams);
        } else {
            menuLl = (LinearLayout) menuRoot;
            menuLl.removeAllViews();
        }

        // Buttons with no minimum size get pitch2 × 16 in both directions, e.g. a pitch2 of 3 px
        // gives 48 × 48 px; a minimum that is already set is kept. Reading the minimums needs API
        // 16, hence the version checks.
        final int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        for (View button : buttons) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int minimumHeight = button.getMinimumHeight();
                if (minimumHeight <= 0) {
                    button.setMinimumHeight(pitch * 16);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int minimumWidth = button.getMinimumWidth();
                if (minimumWidth <= 0) {
                    button.setMinimumWidth(pitch * 16);
                }
            }
            // Each view must not already have a parent, or addView throws IllegalStateException.
            menuLl.addView(button);
        }
    }

    public void setView(int id) {
        // Defaults to showing the ad container.
        setView(id, true);
    }

    public void setView(int contentLayoutId, int leftViewId, int middleViewId, int rightViewId) {
        setView(contentLayoutId, leftViewId, middleViewId, rightViewId, true);

    }

    public void setView(int contentLayoutId, int leftViewId, int middleViewId, int rightViewId, boolean isNeedAdView) {
        // Custom title bar views are installed before the layout becomes the content view. Both
        // setView variants then wire the back and save buttons to this activity's onClick and set
        // up swipe-back.
        baseLayout = new BaseLayout(this, contentLayoutId, isNeedAdView);
        setTitleBarLeftView(leftViewId);
        setTitleBarMiddleView(middleViewId);
        this.setTitleBarRightView(rightViewId);
        setContentView(baseLayout);
        baseLayout.backButton.setOnClickListener(this);
        baseLayout.saveButton.setOnClickListener(this);
        initSWipeBack();
    }

    public void setView(int id, boolean isNeedAdView) {
        baseLayout = new BaseLayout(this, id, isNeedAdView);
        setContentView(baseLayout);
        baseLayout.backButton.setOnClickListener(this);
        baseLayout.saveButton.setOnClickListener(this);
        initSWipeBack();
    }

    public void showEmptyView(View listView, View emptyView, View errorView, final Intent err_intent) {
        // The list is swapped for the empty view only when both views exist.
        if (listView != null && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // errorView is dereferenced unconditionally, so it must be non-null. When it is on screen
        // it gets a click listener with an empty body, which makes it clickable without any
        // action.
        if (errorView.isShown()) {
            errorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 长Toast
     */
    public void showLongToast(String msg) {
        Toast toast;
        // A null or empty message is replaced by a generic "data error, please try again later"
        // text; the toast is centered on screen.
        if (TextUtils.isEmpty(msg)) {
            toast = Toast.makeText(this, "数据异常，请稍后重试", Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示等待流程框
     */
    public ProgressDialog showProgressDialog(String des) {
        // All work goes to the fragment dialog; the return value is null in every case, so callers
        // cannot use it.
        showProgressFragment(des);
        return null;
    }

    public void showProgressFragment(String des) {
        Bundle arg = new Bundle();
        arg.putString("des", des);
        // If the current fragment is resumed, only its text is updated. Otherwise the tag lookup
        // finds a dialog that survived recreation. A found dialog that is still added is updated
        // and left as is, while one that is not added is shown again. With no match, a new dialog
        // is created.
        if (progressDialogFragment == null || !progressDialogFragment.isResumed()) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("progress_dialog");
            if (fragment != null && fragment instanceof ProgressDialogFragment) {
                progressDialogFragment = (ProgressDialogFragment) fragment;
                progressDialogFragment.updateArguments(arg);
                if (progressDialogFragment.isAdded()) {
                    return;
                }
            } else {
                progressDialogFragment = new ProgressDialogFragment();
                progressDialogFragment.setArguments(arg);
            }
            // show throws IllegalStateException once the activity's state is saved; the exception
            // is logged and no dialog appears.
            try {
                progressDialogFragment.show(fm, "progress_dialog");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            progressDialogFragment.updateArguments(arg);
        }
    }

    public void showResultDialog(JsonObject resultObj) {
        // The handler is created once and shared by both overloads, bound to this activity's
        // support fragment manager; onDestroy destroys it.
        if (resultDialogHandler == null) {
            resultDialogHandler = new ResultDialogHandler();
            resultDialogHandler.setFragmentManager(getSupportFragmentManager());
        }
        resultDialogHandler.showResult(resultObj);
    }

    public void showResultDialog(NetResult result) {
        if (resultDialogHandler == null) {
            resultDialogHandler = new ResultDialogHandler();
            resultDialogHandler.setFragmentManager(getSupportFragmentManager());
        }
        resultDialogHandler.showResult(result);
    }


    /**
     * 短Toast
     *
     * @param resId 要显示的文本
     */
    public void showToast(int resId) {
        // Unlike the String overload, there is no fallback text.
        Toast toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 短Toast
     *
     * @param msg 要显示的文本
     */
    public void showToast(String msg) {
        Toast toast;
        if (TextUtils.isEmpty(msg)) {
            toast = Toast.makeText(this, "数据异常，请稍后重试", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
