/*
 * Base class for the app's fragments that gathers a shared progress dialog, a result dialog
 * handler and a permission helper created on demand. Progress calls go through showProgressDialog
 * into showProgressFragment, which reuses a ProgressDialogFragment kept under the child fragment
 * manager tag "progress_dialog"; hideProgressDialog dismisses both it and mProgressDialog.
 * onViewCreated clears isDestroyed, and onDestroyView sets it, destroys the result handler,
 * dismisses mProgressDialog and drops the permission helper. Permission results are forwarded only
 * while a helper exists.
 */
package com.renlerio.lol.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.lib.basic.utils.PermissionHelper;
import com.lib.basic.view.ProgressDialogFragment;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.handler.ResultDialogHandler;
import com.renlerio.lol.manager.AppManager;

public class BaseFragment extends Fragment {
    /**
     * Created by getPermissionHelper and set back to null in onDestroyView, so a new view gets a
     * new helper.
     */
    PermissionHelper permissionHelper;
    /**
     * True from onDestroyView until the next onViewCreated; public, so other code can read it to
     * tell whether the view is gone.
     */
    public boolean isDestroyed = false;
    ResultDialogHandler resultDialogHandler;
    ProgressDialogFragment progressDialogFragment;
    /**
     * Dismissed by hideProgressDialog and onDestroyView when it is set.
     */
    ProgressDialog mProgressDialog;

    /**
     * Hides the progress dialog and the progress dialog Fragment.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        hideProgressFragment();
    }

    public void hideProgressFragment() {
        // The getFragmentManager check skips a fragment that is not attached;
        // dismissAllowingStateLoss still works after the host state is saved.
        if (progressDialogFragment != null && progressDialogFragment.getFragmentManager() != null) {
            try {
                progressDialogFragment.dismissAllowingStateLoss();
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
        if (resultDialogHandler != null) {
            resultDialogHandler.destroy();
        }
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        // Results that arrive after this are not forwarded, and getPermissionHelper will build a
        // new helper.
        permissionHelper = null;
    }

    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            // Only requestCode and grantResults are passed on; the permission names are dropped.
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestroyed = false;
    }

    public void showToast(String newToastText) {
        AppManager.getInstance().showToast(newToastText);
    }

    /**
     * Shows the progress dialog Fragment with the given content.
     */
    public void showProgressDialog(String content) {
        // The leading null makes a two-element array, so the varargs overload takes message[1],
        // which is the content.
        showProgressDialog(null, content);
    }

    public void showProgressDialog(String... message) {
        // With one element that element is shown; otherwise the second one is, e.g. ("Title",
        // "Loading") shows "Loading" and "Title" is ignored.
        if (message.length == 1)
            showProgressFragment(message[0]);
        else
            showProgressFragment(message[1]);
    }

    /**
     * 弹框提示
     */
    public void showProgressFragment(String des) {
        try {
            Bundle args = new Bundle();
            args.putString("des", des);
            // When the cached fragment is already added, only its "des" argument is refreshed, so
            // a second dialog is not stacked on top.
            if (progressDialogFragment != null
                    && progressDialogFragment.isAdded()) {
                progressDialogFragment.updateArguments(args);
            } else {
                FragmentManager fragmentManager = getChildFragmentManager();
                // After the fragment is recreated the field can be null while the dialog still
                // sits in the child manager, so it is found again by tag and adopted.
                Fragment fragment = fragmentManager.findFragmentByTag("progress_dialog");
                if (fragment != null && fragment instanceof ProgressDialogFragment) {
                    progressDialogFragment = (ProgressDialogFragment) fragment;
                    progressDialogFragment.updateArguments(args);
                    // If the adopted dialog is already added, updating its arguments is enough and
                    // show must not be called again.
                    if (progressDialogFragment.isAdded()) {
                        return;
                    }
                } else {
                    progressDialogFragment = new ProgressDialogFragment();
                    progressDialogFragment.setArguments(args);
                }
                progressDialogFragment.show(fragmentManager, "progress_dialog");
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

    }

    public void showResultDialog(NetResult result) {
        // Both overloads create the handler lazily, bind it to the child fragment manager and
        // share that one instance; onDestroyView destroys it.
        if (resultDialogHandler == null) {
            resultDialogHandler = new ResultDialogHandler();
            resultDialogHandler.setFragmentManager(getChildFragmentManager());
        }
        resultDialogHandler.showResult(result);
    }

    public void showResultDialog(JsonObject resultJson) {
        if (resultDialogHandler == null) {
            resultDialogHandler = new ResultDialogHandler();
            resultDialogHandler.setFragmentManager(getChildFragmentManager());
        }
        resultDialogHandler.showResult(resultJson);
    }
}
