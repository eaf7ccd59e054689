/*
 * Installs multidex, then sets up app-wide singletons only when running in the app's main process,
 * which is the process whose name equals the package name. Each app process gets its own
 * Application instance, so this check keeps the managers, image loader and chat SDK from being set
 * up in other processes. In the main process the application context goes to the managers and
 * preferences first, then the image loader and chat SDK start. If a session id was saved earlier,
 * the chat login and user refresh are repeated. The public static fields hold state shared across
 * the app.
 */
package com.renlerio.lol.ui.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.lib.basic.BaseManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.common.ShareDataUtil;

import java.util.Iterator;
import java.util.List;

public class AppApplication extends Application {
    public static Context appContext;

    String processName;

    public static int foregroundCount = 0, backgroundCount = 0;

    public static boolean debugEnabled = true, logEnabled = true;

    public static int memoryLevel = -1;

    final String TAG = "AppApplication";

    public static String appChannel = "";

    /**
     * 当前登录用户的头像地址,登录/刷新用户信息时写入
     */
    public static String userIcon = "";

    /**
     * 用户状态,退出登录时置0
     */
    public static int userState = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded by everything that follows.
        MultiDex.install(this);
        processName = getCurrentProcessName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new StringBuilder("onCreate——").append(processName);
        processName = getCurrentProcessName();

        String pkName = this.getPackageName();
        // A null name means no running process matched this pid; that case counts as not the main
        // process, so nothing is initialized.
        boolean isMainProcess = !TextUtils.isEmpty(processName)
                && pkName.equals(processName);

        // only the main process initializes the managers
        if (isMainProcess) {
            appContext = this;
            AppManager appManager = AppManager.getInstance();
            appManager.setContext(this);
            appManager.lastLoadState = DipUtils.dipToPx(48.0F);

            BaseManager.getInstance().context = this;

            ShareDataUtil.getInstance().init(this);

            // image loader used by the list rows (NewsView, VideoView, banners)
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            // IM: conversations and the new-message broadcast MainActivity listens to
            EMChat.getInstance().init(this);
            // a login saved before this start logs in to the chat server again (user name = uid)
            UserManager users = UserManager.getInstance(this);
            // The saved sid is passed as the chat login credential. The null callback means the
            // login result is not observed here.
            if (!TextUtils.isEmpty(users.getSid())) {
                EMChatManager.getInstance().login(users.getUid(), users.getSid(), null);
                users.refreshUserInfoInBackground(); // the account row and the user's figures
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Looks up this process's name by matching its pid against the running app processes. Returns
     * null when the list is null or empty, or when no entry has this pid.
     */
    private String getCurrentProcessName() {
        ActivityManager mActivityManager = null;
        int pid = android.os.Process.myPid();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> allProcesses = mActivityManager
                .getRunningAppProcesses();
        if (allProcesses != null && !allProcesses.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo runningProcessInfo : allProcesses) {
                if (runningProcessInfo.pid == pid) {
                    return runningProcessInfo.processName;
                }
            }
        }
        return null;

    }
}
