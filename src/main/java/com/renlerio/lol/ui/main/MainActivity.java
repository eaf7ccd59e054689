/*
 * Hosts the tab fragment MCMainFragment and keeps its unread badge current. onCreate reuses the
 * fragment the FragmentManager restored under MAIN_FRAGMENT_TAG, or adds a new one. It then
 * registers a receiver for the chat library's new-message action, which pushes the unread count to
 * the fragment. onDestroy unregisters that receiver, and Back shows a quit dialog instead of
 * closing.
 */
package com.renlerio.lol.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.easemob.chat.EMChatManager;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

/**
 * 主界面:承载底部tab导航 MCMainFragment。
 * 由 SplashActivity 打开。
 */
public class MainActivity extends BaseActivity {

    static final String MAIN_FRAGMENT_TAG = "main_tabs";
    static final String QUIT_DIALOG_TAG = "quit_dialog";
    MCMainFragment mainFragment;
    /**
     * 新私信广播接收,更新“我”tab的未读提示
     */
    BroadcastReceiver newMessageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the tab pages size their grids from the screen metrics
        AppManager.getInstance().updateScreenMetrics();
        setContentView(R.layout.activity_main);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the manager restores the fragment under its tag. Reusing it avoids
        // stacking a second copy over the first.
        Fragment fragment = fm.findFragmentByTag(MAIN_FRAGMENT_TAG);
        if (fragment instanceof MCMainFragment) {
            mainFragment = (MCMainFragment) fragment;
        } else {
            mainFragment = new MCMainFragment();
            fm.beginTransaction().replace(R.id.main_content_fl, mainFragment, MAIN_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }

        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The update is skipped before the fragment has a view and after its view is torn
                // down.
                if (mainFragment != null && mainFragment.getView() != null) {
                    mainFragment.updateUnreadBadge(EMChatManager.getInstance().getUnreadMsgsCount());
                }
            }
        };
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 places this receiver relative to others for the same ordered broadcast.
        filter.setPriority(3);
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver to
        // it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newMessageReceiver, filter);
        }
    }

    /**
     * 返回键弹出退出对话框
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Back never calls super, so it never finishes the activity here. The tag check keeps a
        // second press from opening a second dialog.
        if (fm.findFragmentByTag(QUIT_DIALOG_TAG) == null) {
            new QuitDialogFragment().show(fm, QUIT_DIALOG_TAG);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super runs the rest of the teardown.
        if (newMessageReceiver != null) {
            unregisterReceiver(newMessageReceiver);
            newMessageReceiver = null;
        }
        super.onDestroy();
    }
}
