/*
 * Builds and shows an AlertDialog chosen by the DialogType given at construction. The only type,
 * VIP, has a fixed title and message, a positive button that starts VipListActivity from the
 * stored context, and a negative button that only dismisses.
 */
package com.renlerio.support.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.renlerio.lol.ui.player.VipListActivity;

/**
 * Ready-made dialogs of the app. VIP: tells that the feature is a VIP privilege and offers to open
 * the VIP page.
 */
public class DialogMaster {

    public enum DialogType {
        VIP
    }

    final Context context;
    final DialogType type;

    public DialogMaster(Context context, DialogType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Each call builds and shows a new dialog, so calling it twice shows two dialogs.
     */
    public final void show() {
        switch (type) {
            case VIP:
                new AlertDialog.Builder(context)
                        .setTitle("VIP特权")
                        .setMessage("查看城市等更多信息是VIP会员特权，开通VIP即可享受。")
                        .setPositiveButton("开通VIP", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(new Intent(context, VipListActivity.class));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }
}
