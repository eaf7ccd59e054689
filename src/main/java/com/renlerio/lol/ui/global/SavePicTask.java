/*
 * Saves one image URL into the app's save directory on a background thread and reports the outcome
 * as a toast. doInBackground downloads the file through Glide, copies it to the save directory
 * under a name built from the URL's hash, and asks the gallery to rescan it. It returns one of
 * "success", "noSD" or "error". onPostExecute turns that string into a message, but only while the
 * fragment is still alive. The fragment's context must already be set by onAttach when the task
 * runs.
 */
package com.renlerio.lol.ui.global;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lib.basic.utils.FileHelper;
import com.lib.basic.utils.ImageHelper;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.AsyncHelper;
import com.renlerio.mc.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

class SavePicTask extends AsyncHelper {
    final PhotosFragment fragment;
    final String path;

    SavePicTask(PhotosFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    protected Object doInBackground(Object... objs) {
        String result = "error";
        try {
            // get() blocks this background thread until Glide has the source file. An interruption
            // or a failed download goes to the catch blocks and leaves result as "error".
            File srcFile = Glide.with(fragment.context.getApplicationContext()).load(path).downloadOnly(10240, 10240).get();
            if (srcFile != null && srcFile.exists()) {
                String savePath = AppManager.getInstance().getAppConfigInfo().getSaveDir();
                // An empty save path is reported as "noSD" and nothing is copied.
                if (!TextUtils.isEmpty(savePath)) {
                    new ImageHelper();
                    // The name comes from the URL's hashCode, so the same URL always maps to the
                    // same file name; a negative hash gives a name such as "-12345.png".
                    String fileName = path.hashCode() + ".png";
                    File dest = new File(savePath, fileName);
                    // Creates the save directory if it does not exist yet, before the copy.
                    dest.getParentFile().mkdirs();
                    new FileHelper();
                    boolean success = FileHelper.copyFile(srcFile, dest);
                    if (success) {
                        // The gallery rescan is skipped when the fragment's context is null, but
                        // the save still counts as a success.
                        if (fragment.context != null) {
                            ImageHelper.refreshGallery(dest.getAbsolutePath(), fragment.context.getApplicationContext());
                        }
                        result = "success";
                    }
                } else {
                    result = "noSD";
                }
            } else {
                result = "error";
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // No toast is shown once the fragment is destroyed or detached, so getString is never
        // called without a host.
        if (!fragment.isDestroyed && !fragment.isDetached()) {
            if (result instanceof String) {
                // The default message covers "error" and any other string; only "success" and
                // "noSD" replace it.
                String msg = fragment.getString(R.string.error_happen);
                if (result.equals("success")) {
                    msg = fragment.getString(R.string.success_save_pic);
                } else if (result.equals("noSD")) {
                    msg = fragment.getString(R.string.not_find_sd);
                }
                fragment.showToast(msg);
            }
        }
    }
}
