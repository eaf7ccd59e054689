/*
 * Resolves the app-specific external pictures directory, using the context kept by AppManager.
 */
package com.renlerio.lol.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用的本地配置信息
 */
public class AppConfigInfo {

    /**
     * 图片保存目录; 没有可用存储时为 null
     */
    public String getSaveDir() {
        Context context = AppManager.getInstance().context;
        if (context == null) {
            return null;
        }
        File dir = null;
        // The result is null when there is no context, storage is not mounted, or
        // getExternalFilesDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return dir == null ? null : dir.getAbsolutePath();
    }
}
