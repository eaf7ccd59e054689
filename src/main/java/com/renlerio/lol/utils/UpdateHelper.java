/*
 * Wraps a blocking version check in a FutureTask and reports the result on a chosen Looper. It
 * also keeps the last positive result so a dialog can offer the download. checkUpdate only builds
 * the task, and nothing happens until the caller runs it. check reads this app's versionCode, asks
 * the server, and stores root in updateInfo when an update with a url is offered. showUpdateDialog
 * relies on that stored info and does nothing before a positive check.
 */
package com.renlerio.lol.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.lib.basic.listener.XCallback;
import com.renlerio.lol.manager.AppManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 检查新版本: 请求 check_update?versionCode=<versionCode>, 返回 {"root":{"update":"1"|"0","versionName","url","des"}}.
 * 结果: 有新版本为 JSONObject(root), 已是最新为 String, 失败为 null.
 */
public class UpdateHelper {
    final Context context;
    JSONObject updateInfo;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    /** 返回的任务由调用方执行; 结果在 looper 所在线程交给 callback */
    public FutureTask<Object> checkUpdate(final XCallback<Object> callback, Looper looper) {
        // Creating the Handler here binds delivery to the given looper, whichever thread later
        // runs the task.
        final Handler handler = new Handler(looper);
        return new FutureTask<Object>(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                final Object result = check();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs on the looper's thread, while the same result is also
                        // the task's value for anyone waiting on get().
                        if (callback != null) callback.onResult(result);
                    }
                });
                return result;
            }
        });
    }

    Object check() {
        // If the package lookup fails, versionCode 0 is sent.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("versionCode", String.valueOf(versionCode));
        // With no callback, the reply comes back as the return value, so this call blocks the
        // thread running the task.
        String json = AppManager.getInstance().getHttpClient()
                .request(UrlUtils.buildUrl("check_update?", params), null, null, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject root = new JSONObject(json).optJSONObject("root");
            if (root == null) return null;
            // An update needs both update "1" and a non-empty url; update "1" without a url is
            // reported as "latest".
            if ("1".equals(root.optString("update")) && !TextUtils.isEmpty(root.optString("url"))) {
                updateInfo = root;
                return root;
            }
            return "latest";
        } catch (Exception e) {
            // Malformed JSON counts as a failed check (null), not as up to date.
            return null;
        }
    }

    /** 显示新版本说明, 确定后用浏览器下载 */
    public void showUpdateDialog(FragmentManager manager) {
        // Nothing is shown until a check has found an update, since updateInfo is set only on that
        // path.
        if (updateInfo == null || manager == null) return;
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("des", updateInfo.optString("des"));
        args.putString("url", updateInfo.optString("url"));
        // Passing the values as arguments lets the fragment rebuild its dialog after recreation
        // without the helper.
        fragment.setArguments(args);
        fragment.show(manager, "update_dialog");
    }

    public static class UpdateDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setTitle("发现新版本")
                    .setMessage(args.getString("des"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download opens in whatever app handles ACTION_VIEW for this url,
                            // typically a browser.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("url")));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .create();
        }
    }
}
