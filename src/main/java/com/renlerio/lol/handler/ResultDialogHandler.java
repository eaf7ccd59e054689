/*
 * Shows a request's outcome as a simple alert dialog through a FragmentManager that the caller
 * supplies. showResult turns a NetResult, or a JsonObject read by NetResultUICallback.parseResult,
 * into a success flag and a message. show replaces any dialog already showing under the same tag,
 * and ResultDialogFragment rebuilds the dialog from its arguments. destroy dismisses the current
 * dialog and drops the manager, after which show returns early.
 */
package com.renlerio.lol.handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.request.NetResultUICallback;

/**
 * 以对话框显示请求结果(成功/失败及提示信息)
 */
public class ResultDialogHandler {
    /**
     * All result dialogs share this tag, so a new one can find and dismiss the previous one.
     */
    static final String TAG = "result_dialog";
    /**
     * Must be set through setFragmentManager before anything is shown; while it is null, show does
     * nothing.
     */
    FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showResult(NetResult result) {
        if (result == null) {
            // A missing result is shown as a failure with the default failure text.
            show(false, null);
        } else {
            // Only statue 1 counts as success; statue 0 with msg "x" shows a failure dialog
            // reading "x".
            show(result.statue == 1, result.msg);
        }
    }

    /**
     * 解析 {"root":{"status":..,"msg":..}} 或 {"status":..,"msg":..}
     */
    public void showResult(JsonObject resultObj) {
        // A null object shows the default failure. Any non-null object serializes to valid JSON,
        // which parseResult always turns into a result.
        showResult(resultObj == null ? null : NetResultUICallback.parseResult(resultObj.toString()));
    }

    private void show(boolean success, String msg) {
        if (fragmentManager == null) {
            return;
        }
        // Dismissing the old dialog first keeps a single result dialog on screen; allowing state
        // loss avoids an exception once state is saved.
        Fragment old = fragmentManager.findFragmentByTag(TAG);
        if (old instanceof DialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        // The values travel as arguments so the fragment can rebuild the dialog after it is
        // recreated.
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        args.putString("msg", msg);
        ResultDialogFragment fragment = new ResultDialogFragment();
        fragment.setArguments(args);
        try {
            // show throws IllegalStateException when called after state is saved; the error is
            // logged and no dialog appears.
            fragment.show(fragmentManager, TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (fragmentManager != null) {
            Fragment old = fragmentManager.findFragmentByTag(TAG);
            if (old instanceof DialogFragment) {
                try {
                    ((DialogFragment) old).dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing the manager makes later show calls return at once.
        fragmentManager = null;
    }

    /**
     * Public, static and with no constructor arguments, so the framework can recreate it; it reads
     * everything from its arguments.
     */
    public static class ResultDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // Missing arguments mean failure; an empty msg is replaced by the default text for the
            // success flag.
            boolean success = args != null && args.getBoolean("success");
            String msg = args == null ? null : args.getString("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = success ? "操作成功" : "操作失败，请稍后重试";
            }
            return new AlertDialog.Builder(getActivity())
                    .setTitle(success ? "成功" : "失败")
                    .setMessage(msg)
                    .setPositiveButton("确定", null)
                    .create();
        }
    }
}
