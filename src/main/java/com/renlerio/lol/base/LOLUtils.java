/*
 * Lazily created singleton that builds and shows a VIP prompt dialog. showVipDialog stores the
 * context, the dialog and its text and buttons in fields, sets fixed button labels, and sets a
 * message that ends with tlp. Both buttons share one listener: the left opens login when no user
 * id is stored and the VIP list otherwise, and the right opens a web page activity with "url" and
 * "title" extras. The fields are cleared when the dialog's view detaches, but only if no later
 * call has replaced the dialog.
 */
package com.renlerio.lol.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.player.VipListActivity;
import com.renlerio.mc.R;

/**
 * Process-wide singleton. It keeps the context, dialog and views from the latest showVipDialog
 * call while that dialog's window is attached.
 */
public class LOLUtils {

    /**
     * Context from the latest call; the click listener reads this field, not the ctx argument.
     */
    Context context;

    /**
     * volatile so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile LOLUtils instance;


    Dialog dialog;

    public static LOLUtils getInstance() {
        // The outer check avoids locking after creation; the inner check, under the lock, stops
        // two threads from each creating an instance.
        if (instance == null) {
            synchronized (LOLUtils.class) {
                if (instance == null) {
                    instance = new LOLUtils();
                }
            }
        }
        return instance;
    }


    private TextView contentText;
    private Button leftButton;
    private Button rightButton;

    /**
     * 显示vip提示
     */
    public final void showVipDialog(Context ctx, String tlp) {
        this.context = ctx;
        // Each call builds a new dialog and overwrites the shared fields.
        dialog = new Dialog(this.context, R.style.dialog_custom_style);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_custom_view, null);
        dialog.setContentView(dialogView);
        // Local copy that lets the detach listener tell whether the field still refers to this
        // dialog.
        final Dialog shown = dialog;
        dialogView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // If a newer call has already replaced dialog, the fields belong to that one and
                // are kept, e.g. A shown, then B shown: when A detaches, dialog is B, so nothing
                // is cleared.
                if (dialog == shown) {
                    context = null;
                    dialog = null;
                    contentText = null;
                    leftButton = null;
                    rightButton = null;
                }
            }
        });
        contentText = (TextView) dialogView.findViewById(R.id.dialog_vip_content);
        leftButton = (Button) dialogView.findViewById(R.id.dialog_vip_btn_left);
        rightButton = (Button) dialogView.findViewById(R.id.dialog_vip_btn_right);
        Window window = dialog.getWindow();
        // Wrap content, so the dialog sizes itself to its layout.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        leftButton.setText("加入VIP");
        rightButton.setText("查看VIP特权");
        contentText.setText("成为VIP会员," + tlp);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.dialog_vip_btn_left:
                        // An empty uid means no user is logged in, so the login screen is opened
                        // instead of the VIP list.
                        if (TextUtils.isEmpty(UserManager.getInstance(context).getUid())) {

                            intent.setClass(context, LoginAndRegisActivity.class);
                        } else {
                            intent.setClass(context, VipListActivity.class);
                        }



                        context.startActivity(intent);
                        // isShowing is checked before dismiss, so a dialog that is already closed
                        // is left alone.
                        if (dialog.isShowing())
                            dialog.dismiss();
                        break;
                    case R.id.dialog_vip_btn_right:
                        intent.setClass(context, WebViewActivity.class);
                        // The page address goes into the "url" extra, and a fixed title goes into
                        // "title".
                        intent.putExtra("url", "http://www.app.example/static/html/app/huiyuan.html");
                        intent.putExtra("title", "会员特权");
                        context.startActivity(intent);
                        if (dialog.isShowing())
                            dialog.dismiss();
                        break;
                }
            }
        };
        leftButton.setOnClickListener(onClickListener);
        rightButton.setOnClickListener(onClickListener);
        dialog.show();
    }
}
