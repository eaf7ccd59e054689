/*
 * Records uncaught exceptions and then ends the app. When installed as a thread's handler, it
 * collects the app version and the readable Build fields into extraInfo, reports the throwable
 * through TCAgent, appends a text report to a log file and kills the process. context must be set
 * before a crash, since both the version lookup and the file path depend on it. One instance is
 * created eagerly and shared, and its log path, date format and collected fields persist across
 * calls.
 */
package com.renlerio.lol.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.renlerio.lol.base.DateEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created at class load, so getInstance never returns null.
     */
    private static CrashHandler instance = new CrashHandler();
    public Context context;// 程序Context对象
    HashMap<String, String> headerInfo = new HashMap<String, String>();
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Entries are written into every report in HashMap iteration order, which need not match the
     * order they were put in.
     */
    private Map<String, String> extraInfo = new HashMap<String, String>();
    private DateFormat dateFormat;
    /**
     * Computed by the first crash that reaches the write step and then reused, so later reports
     * append to the same file.
     */
    String crashFilePath;

    /**
     * 保证只有一个CrashHandler 实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     */
    private void saveCrashInfo(Throwable ex) {
        // The throwable is reported before any file work, so the report is sent even when writing
        // the log fails.
        TCAgent.onError(context, ex);
        final StringBuffer sb = new StringBuffer();
        AppManager appManager = AppManager.getInstance();
        sb.append("appinfo=" + appManager.getAppKey());

        // Created lazily on the first crash and kept, using the device's default locale.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        sb.append("time=" + dateFormat.format(new Date()));
        Set<Map.Entry<String, String>> entrySet = extraInfo.entrySet();
        for (Map.Entry<String, String> key : entrySet) {
            sb.append(key.getKey() + "=" + key.getValue() + "\n");
        }

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // The full trace goes into the report buffer, and a second copy goes to standard error.
        // The loop below then prints each cause again on its own, on top of the "Caused by"
        // sections printStackTrace already wrote, so nested causes appear more than once.
        ex.printStackTrace(printWriter);
        ex.printStackTrace();
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(result.toString());
        sb.append("\n\n\n");

        try {
            // The file name carries the version code, e.g. crash_42.log, so each app version gets
            // its own log. With external storage mounted, the file goes under a crash subfolder of
            // the external cache; otherwise it goes straight into the internal cache dir.
            if (TextUtils.isEmpty(crashFilePath)) {
                String fileName = "crash_" + appManager.versionCode + ".log";
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        crashFilePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + "crash" + File.separator + fileName;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    crashFilePath = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
                }
            }

            if (!TextUtils.isEmpty(crashFilePath)) {
                File file = new File(crashFilePath);
                // mkdirs creates the crash subfolder on first use, and opening in append mode
                // keeps earlier reports.
                file.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(crashFilePath, true);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            // Any failure while writing is swallowed, so the handler still reaches the process
            // kill.
            e.printStackTrace();
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件中,然后退出程序.
     *
     * @param thread
     * @param ex
     */
    @Override
    @SuppressLint("InlinedApi")
    public void uncaughtException(Thread thread, Throwable ex) {
        // Set first, before any step below that could throw.
        DateEnum.INSTANCE.hasCrashed = true;
        boolean handler = false;
        // handler becomes true for every non-null throwable, so defaultHandler only runs when ex
        // is null. In either case the process is killed afterwards.
        if (ex != null) {
            Context ctx = context;

            // 获取软件版本号
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    // A missing versionName is stored as the text "null".
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    extraInfo
                            .put("versionName",
                                    versionName);
                    extraInfo
                            .put("versionCode",
                                    versionCode);

                    headerInfo.put("version", versionName);
                    headerInfo.put("client", "android");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 反射获取其他设备信息
            Field[] fields = Build.class.getDeclaredFields();
            // A field that cannot be read, or that holds null and fails on toString, is skipped by
            // the empty catch, so only fields with a value reach extraInfo.
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = field.get(null);
                    extraInfo.put(name, value.toString());
                } catch (Exception e) {
                }
            }

            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);

            saveCrashInfo(ex);

            handler = true;
        }

        if (!handler && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }

        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
