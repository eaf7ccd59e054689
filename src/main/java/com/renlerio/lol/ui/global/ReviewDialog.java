/*
 * Bottom-sheet text input that returns the typed text through a CallBackHandler. The arguments
 * supply a message code ("type"), a hint, and an optional preference key for a draft. The draft is
 * restored into the input in onViewCreated and written back or removed in onDestroyView. Sending
 * non-empty text posts a message whose what is type and whose data holds "content", then
 * dismisses. Every dismissal also posts a message whose what is R.id.dismiss.
 */
package com.renlerio.lol.ui.global;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.lib.basic.base.BottomDialog;
import com.lib.basic.handler.CallBackHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

public class ReviewDialog extends BottomDialog implements View.OnClickListener {
    EditText inputEdit;
    /**
     * cacheKey is the preference key for the draft; when it is null or empty, no draft is read or
     * written.
     */
    String hint, cacheKey;
    int type;
    public CallBackHandler callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 when the caller passes no type, and that value becomes the send
            // message's what.
            type = bundle.getInt("type", -1);
            hint = bundle.getString("hint");
            cacheKey = bundle.getString("cache_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_review_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setMinimumWidth(6000);//设置宽度
        inputEdit = (EditText) view.findViewById(R.id.review_dialog_input_et);
        view.findViewById(R.id.review_dialog_send_btn).setOnClickListener(this);
        if (!TextUtils.isEmpty(hint)) {
            inputEdit.setHint(hint);
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            // A saved draft is put back into the input, so reopening the dialog with the same key
            // continues earlier text.
            String cache = AppManager.getInstance().getAppPrefs().getString(cacheKey, null);
            if (!TextUtils.isEmpty(cache)) {
                inputEdit.setText(cache);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!TextUtils.isEmpty(cacheKey)) {
            // Concatenating with "" turns the Editable into a String before it is stored.
            String text = "" + inputEdit.getText();
            if (TextUtils.isEmpty(text)) {
                // An empty input removes the key, so the next opening shows no stale draft; apply
                // writes asynchronously.
                AppManager.getInstance().getAppPrefs().edit().remove(cacheKey).apply();
            } else {
                AppManager.getInstance().getAppPrefs().edit().putString(cacheKey, text).apply();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check covers a dismissal that happens before onViewCreated has bound the input.
        if (inputEdit != null) {
            inputEdit.clearFocus();
        }
        if (callback != null) {
            Message message = Message.obtain();
            // This runs on every dismissal, including one after a send, so a send posts two
            // messages: first with what equal to type, then with what equal to R.id.dismiss.
            message.what = R.id.dismiss;
            callback.handleCallBack(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_dialog_send_btn:
                String text = "" + inputEdit.getText();
                if (!TextUtils.isEmpty(text)) {
                    if (callback != null) {
                        // The keyboard is hidden before the caller receives the text.
                        AppManager.getInstance().toggleKeyboard(View.GONE, inputEdit);
                        Message message = Message.obtain();
                        message.what = type;
                        Bundle bundle = new Bundle();
                        bundle.putString("content", text);
                        message.setData(bundle);
                        callback.handleCallBack(message);
                    }
                    // The dialog closes even when no callback is set; the text then survives only
                    // as the draft written in onDestroyView.
                    dismissAllowingStateLoss();
                } else {
                    // Empty input leaves the dialog open and plays a shake animation on the field.
                    inputEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                }
                break;
        }
    }
}
