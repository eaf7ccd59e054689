/*
 * Lets the logged-in user submit a phone number from the title bar's right button. submitPhone
 * checks the number's format and the session id, then sends both with the common parameters to the
 * setting endpoint. On status 1 it returns the number as the "phone" extra with RESULT_OK and
 * closes. onDestroy cancels any request under the activity's tag.
 */
package com.renlerio.lol.ui.more;

import android.content.Intent;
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
 * 关联手机：提交手机号到服务器，成功后把手机号作为结果"phone"返回
 */
public class PhoneVerifyActivity extends BaseActivity {

    EditText phoneEdit;
    XSHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_phone_verify);
        setTitleBar("back", getString(R.string.phone_verify), getString(R.string.submit));
        phoneEdit = (EditText) findViewById(R.id.phone_verify_phone_et);
        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        // Other title bar events, such as back, go to the base handling.
        if (event == RIGHT_BUTTON) {
            submitPhone();
        } else {
            super.handleTitleBarEvent(event);
        }
    }

    private void submitPhone() {
        // Trimmed so that surrounding spaces do not fail the format check.
        final String phone = phoneEdit.getText().toString().trim();
        // A 1 followed by exactly ten digits passes. Ten or twelve digits, or any other first
        // digit, fail.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return;
        }
        String sid = UserManager.getInstance(getApplicationContext()).getSid();
        // Without a session id the user is told to log in and nothing is sent.
        if (TextUtils.isEmpty(sid)) {
            showToast(getString(R.string.toast_prompt_to_login));
            return;
        }
        showProgressDialog(getString(R.string.sending));
        Map<String, String> params = UrlUtils.getCommonParams();
        params.put("sid", sid);
        params.put("phone", phone);
        httpClient.request(UrlUtils.buildUrl("setting?"), params, requestTag, new NetResultUICallback() {
            @Override
            public void onResult(Object obj) {
                // The cast happens before the destroyed check, and a null result passes through it
                // unchanged.
                NetResult result = (NetResult) obj;
                if (isDestroyed) {
                    return;
                }
                hideProgressDialog();
                if (result == null) {
                    showToast(getString(R.string.error_try));
                    return;
                }
                // Any server message is shown, whether or not the call succeeded.
                if (!TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                }
                // Any other status keeps the screen open so the user can try again.
                if (result.statue == 1) {
                    Intent data = new Intent();
                    data.putExtra("phone", phone);
                    setResult(RESULT_OK, data);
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
