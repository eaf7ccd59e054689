/*
 * Dialog fragment base that can show a nested progress dialog through its child fragment manager
 * and removes it when its view is destroyed. showProgress reuses a tagged progress fragment where
 * it can. dismissProgress hides or dismisses whatever is present. viewDestroyed lets subclasses
 * check whether the view is gone.
 */
package com.renlerio.lol.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lib.basic.view.ProgressDialogFragment;
import com.renlerio.lol.manager.AppManager;

public class BaseDialogFragment extends DialogFragment {
    ProgressDialog progressDialog;
    ProgressDialogFragment progressDialogFragment;
    public boolean viewDestroyed = false;

    /**
     * Static, so toasts go through AppManager's context rather than this fragment's.
     */
    public static void showToast(String msg) {
        AppManager.getInstance().showToast(msg);
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    public final void showProgress(String des) {
        des = new String[]{null, des}[1];
        Bundle arg = new Bundle();
        arg.putString("des", des);
        // Follows the same reuse rules as BaseActivity.showProgressFragment: a resumed dialog only
        // gets new text, a tagged one that is still added is updated and left, and otherwise it is
        // shown. show is not guarded here, so calling after state is saved throws
        // IllegalStateException.
        if (progressDialogFragment == null || !progressDialogFragment.isResumed()) {
            FragmentManager fm = getChildFragmentManager();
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
            progressDialogFragment.show(fm, "progress_dialog");
        } else {
            progressDialogFragment.updateArguments(arg);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress is dismissed before the flag is set, so a progress dialog does not outlive the
        // view.
        dismissProgress();
        viewDestroyed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
