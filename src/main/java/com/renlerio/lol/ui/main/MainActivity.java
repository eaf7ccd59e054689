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
 * 由 SplashActivity 打开,其它界面的 home 键以 FLAG_ACTIVITY_CLEAR_TOP 回到这里。
 */
public class MainActivity extends BaseActivity {

    static final String MAIN_FRAGMENT_TAG = "main_tabs";
    static final String QUIT_DIALOG_TAG = "quit_dialog";
    /**
     * 登录界面的请求码,结果交给 MCMainFragment 的“我”tab
     */
    public static final int REQUEST_LOGIN = 800;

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
                if (mainFragment != null && mainFragment.getView() != null) {
                    mainFragment.updateUnreadBadge(EMChatManager.getInstance().getUnreadMsgsCount());
                }
            }
        };
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        filter.setPriority(3);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newMessageReceiver, filter);
        }
    }

    /**
     * 以 FLAG_ACTIVITY_CLEAR_TOP 再次进入时,保留当前的tab,只关掉退出对话框
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment quitDialog = getSupportFragmentManager().findFragmentByTag(QUIT_DIALOG_TAG);
        if (quitDialog instanceof QuitDialogFragment) {
            ((QuitDialogFragment) quitDialog).dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && mainFragment != null) {
            Bundle result = new Bundle();
            result.putInt("result", resultCode);
            mainFragment.onFragmentResult(requestCode, result);
        }
    }

    /**
     * 返回键弹出退出对话框
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(QUIT_DIALOG_TAG) == null) {
            new QuitDialogFragment().show(fm, QUIT_DIALOG_TAG);
        }
    }

    @Override
    public void onDestroy() {
        if (newMessageReceiver != null) {
            unregisterReceiver(newMessageReceiver);
            newMessageReceiver = null;
        }
        super.onDestroy();
    }
}
