/*
 * Feedback form whose right title bar button sends the trimmed content and contact text to the
 * feedback endpoint. submitIdea rejects empty content and uses submitting to block a second send
 * while one is pending. It adds the session id only when the user is logged in. On a reply it
 * shows a message and closes on status 1, and onDestroy cancels any request under the activity's
 * tag.
 */
package com.renlerio.lol.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.Map;

/**
 * 意见反馈：填写内容和联系方式，提交到服务器
 */
public class SubmitIdeaActivity extends BaseActivity {

    EditText contentEdit;
    EditText contactEdit;
    XSHttpClient httpClient;
    /**
     * Set when a request goes out and cleared when a reply reaches a live activity. While it is
     * true, further taps do nothing.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_submit_idea);
        setTitleBar("back", getString(R.string.submit_idea), getString(R.string.submit));
        contentEdit = (EditText) findViewById(R.id.submit_idea_content_et);
        contactEdit = (EditText) findViewById(R.id.submit_idea_contact_et);
        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        if (event == RIGHT_BUTTON) {
            submitIdea();
        } else {
            super.handleTitleBarEvent(event);
        }
    }

    private void submitIdea() {
        String content = contentEdit.getText().toString().trim();
        // Content made only of whitespace counts as empty after the trim.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写内容");
            return;
        }
        // This check comes after validation, so a tap with empty content still shows its toast
        // while a request is pending.
        if (submitting) {
            return;
        }
        submitting = true;
        showProgressDialog(getString(R.string.sending));
        Map<String, String> params = UrlUtils.getCommonParams();
        String sid = UserManager.getInstance(getApplicationContext()).getSid();
        // Feedback from a user who is not logged in is still sent, just without a sid parameter.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("content", content);
        // The contact field may be empty, in which case it is sent as an empty string.
        params.put("contact", contactEdit.getText().toString().trim());
        httpClient.request(UrlUtils.buildUrl("feedback?"), params, requestTag, new NetResultUICallback() {
            @Override
            public void onResult(Object obj) {
                NetResult result = (NetResult) obj;
                if (isDestroyed) {
                    return;
                }
                // Cleared before the result is checked, so both success and failure allow a new
                // send.
                submitting = false;
                hideProgressDialog();
                if (result == null) {
                    showToast(getString(R.string.error_try));
                    return;
                }
                // Server text wins. Without it, status 1 shows the success string and any other
                // status shows the retry string.
                showToast(!TextUtils.isEmpty(result.msg) ? result.msg : getString(result.statue == 1 ? R.string.success : R.string.error_try));
                // On failure the form keeps its text, so the user can retry right away.
                if (result.statue == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
