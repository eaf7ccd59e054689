/*
 * Shows a list dialog of four coin amounts for tipping a note's author. Picking one checks the
 * login, then posts the note id and the chosen amount to the gratuity endpoint. The server's
 * status message is shown as a toast on both success and error, and a cancelled request shows
 * nothing.
 */
package com.renlerio.lol.ui.notedepth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.lib.basic.http.OnRequest;
import com.lib.basic.http.OnRequestListener;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

/**
 * 打赏深度帖作者: 选择金币数(参数 "noteId" 为帖子id), 发送 xiume_group/post_gratuity
 */
public class GratuityDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * A list position passed to onClick indexes this array: for example, the third item sends 10
     * coins.
     */
    final int[] amounts = {1, 5, 10, 50};
    int noteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, noteId stays 0.
            noteId = args.getInt("noteId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[amounts.length];
        for (int i = 0; i < amounts.length; i++) {
            // Each label formats one amount with gratuity_format, in the same order as amounts, so
            // the label positions match the array indexes.
            labels[i] = getString(R.string.gratuity_format, amounts[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gratuity_title)
                .setItems(labels, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative values, which are dialog buttons, and out-of-range positions send nothing.
        if (which < 0 || which >= amounts.length) {
            return;
        }
        UserManager userManager = UserManager.getInstance(getActivity().getApplicationContext());
        // Nothing is sent unless checkLogin passes.
        if (!userManager.checkLogin(getActivity())) {
            return;
        }
        // The callbacks toast through the application context, so they do not keep the activity
        // that hosted the dialog.
        final android.content.Context appContext = getActivity().getApplicationContext();
        ArrayMap<String, String> params = new ArrayMap<>();
        // The common parameters go in first, so postid and jinbi overwrite any keys of the same
        // name.
        params.putAll(UrlUtils.getCommonParams());
        params.put("postid", String.valueOf(noteId));
        params.put("jinbi", String.valueOf(amounts[which]));
        AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("xiume_group/post_gratuity?"),
                params, null, new OnRequestListener() {
                    @Override
                    public void onResponse(OnRequest request) {
                        Toast.makeText(appContext, request.nowStatue.message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorResponse(OnRequest request) {
                        Toast.makeText(appContext, request.nowStatue.message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(OnRequest request) {
                    }
                });
    }
}
