/*
 * Starts recovery of the signed-in user's consume password as soon as the screen opens and shows
 * the server's reply. onCreate shows a progress dialog, URL-encodes the session id, builds the
 * "consume_find_secret" URL and sends the request under requestTag. The callback dismisses the
 * dialog and writes root.msg, or a retry message, into resultText. onStop cancels the request by
 * the same tag.
 */
package com.renlerio.lol.ui.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.TextView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class ResetBussinessPWActivity extends BaseActivity {

    /**
     * Shown in onCreate; dismissed when the response arrives or the activity is destroyed.
     */
    ProgressDialog progressDialog;
    TextView resultText;

    XSHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_reset_bussiness_pw);
        setTitleBar("back", getString(R.string.forgot_password), null);
        resultText = (TextView) findViewById(R.id.act_reset_business_pw_tv);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setCancelable(true);
        progressDialog.setTitle(null);
        // The dialog is shown before the session check, so with an empty sid no request is sent
        // and the dialog stays up until it is cancelled or the activity is destroyed.
        progressDialog.show();

        httpClient = AppManager.getInstance().getHttpClient();

        String sid = UserManager.getInstance(getApplicationContext()).getSid();
        if (!TextUtils.isEmpty(sid)) {
            String findPasswordUrl = "consume_find_secret?";
            try {
                // The sid is encoded as UTF-8 before it is placed in the params map used to build
                // the URL.
                String encodeSid = URLEncoder.encode(sid, "UTF-8");
                Map<String, String> params = new ArrayMap<String, String>();
                params.put("sid", encodeSid);
                findPasswordUrl = UrlUtils.buildUrl(findPasswordUrl, params);

                // Sending under requestTag lets onStop cancel this request.
                httpClient.request(findPasswordUrl, null, requestTag,
                        new JSONObjectUICallback() {
                            @Override
                            public void onResponse(JSONObject data) {
                                if (progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // A null response and a response without "root" both show the same
                                // retry text; a root without "msg" shows "ERROR".
                                if (data == null) {
                                    resultText.setText("出现错误,稍后再试");
                                } else {
                                    JSONObject jsonObject = data
                                            .optJSONObject("root");
                                    if (jsonObject != null) {
                                        resultText.setText(jsonObject.optString(
                                                "msg", "ERROR"));
                                    } else {
                                        resultText.setText("出现错误,稍后再试");
                                    }
                                }
                            }
                        });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancelling by tag stops the pending request when the screen leaves view.
        httpClient.cancel(requestTag);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog created in onCreate is dismissed so it does not outlive the activity.
        progressDialog.dismiss();
    }
}
