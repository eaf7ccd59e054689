/*
 * Dialog-style screen for entering a consume password in mode 1, or for setting one tied to an
 * email address in mode 2, chosen by the "type" extra. Clicks reach setPWClick through
 * checkOtherClick, which handles cancel, submit and the find-password button. Submit validates the
 * fields, then posts sid, secret and an optional email to consume_fetch_secret or
 * consume_set_secret under requestTagName. On a "success" status, mode 1 returns the password as
 * the "key" result and finishes, while mode 2 hides the inputs and sets resultState to 1 so the
 * next submit or cancel returns it. The requesting flag blocks a second submit while a request is
 * pending, and onStop cancels the request.
 */
package com.renlerio.lol.ui.player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONObject;

/**
 * 编辑密码页面
 * 
 */
public class SetPasswordActivity extends BaseActivity {

    /**
     * 编辑业务密码
     */
    EditText passwordInput;

    /**
     * 再次输入业务密码
     */
    EditText confirmInput;

    /**
     * Opens EditPWActivity; visible only in mode 1.
     */
    Button findPasswordButton;

    /**
     * Read and validated only in mode 2.
     */
    EditText emailInput;

    TextView resultInfo;

    /**
     * The same tag is used to send the request and to cancel it in onStop.
     */
    String requestTagName = "SetPasswordActivity";

    UserManager userManager;
    XSHttpClient httpClient;

    ProgressDialog progressDialog;

    /**
     * 1输入消费密码，2通过邮箱设置消费密码
     */
    int type = 1;

    int moneyNum = 0;

    String title;

    /**
     * 输入的密码及确认密码
     */
    String password, confirmPassword;

    /**
     * 结果标示，-1初始状态，0有结果且设置失败，1有结果且设置成功
     */
    int resultState = -1;

    /**
     * true表示正在请求结果,false表示没有,防止重复提交
     */
    boolean requesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_two_edittext);

        // 编辑业务密码
        passwordInput = (EditText) findViewById(R.id.dialog_twoet_one_et);
        // 再次输入业务密码
        confirmInput = (EditText) findViewById(R.id.dialog_twoet_two_et);
        // 找回密码按钮
        findPasswordButton = (Button) findViewById(R.id.dialog_twoet_findpw_btn);
        // 邮箱地址
        emailInput = (EditText) findViewById(R.id.dialog_twoet_third_et);
        // 结果信息
        resultInfo = (TextView) findViewById(R.id.dialog_result_info_tv);

        // If the layout lacks one of these buttons, findViewById returns null and the caught
        // exception lets setup continue.
        try {
            findViewById(R.id.dialog_twoet_cancel_btn).setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            findViewById(R.id.dialog_twoet_submit_btn).setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The activity is the click listener for all three buttons; checkOtherClick forwards each
        // clicked view to setPWClick.
        findPasswordButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Without extras the screen runs in mode 1 with no title.
        type = intent.getIntExtra("type", 1);
        title = intent.getStringExtra("title");
        moneyNum = intent.getIntExtra("moneyNum", 0);

        setTitle(title);

        // Mode 1 shows a single password field and the find-password button. Mode 2 keeps both
        // password fields and the email field, hides find-password and shows the email-link hint.
        // Any other type leaves the layout unchanged.
        switch (type) {
            case 1:
                confirmInput.setVisibility(View.GONE);
                findPasswordButton.setVisibility(View.VISIBLE);
                emailInput.setVisibility(View.GONE);
                break;
            case 2:
                findPasswordButton.setVisibility(View.GONE);
                resultInfo.setText("点击邮件里的验证链接后才可以使用消费密码");
                break;

            default:
                break;
        }

        userManager = UserManager.getInstance(getApplicationContext());

        httpClient = AppManager.getInstance().getHttpClient();

        httpClient = AppManager.getInstance().getHttpClient();
    }

    @Override
    protected void onStop() {
        httpClient.cancel(requestTagName);
        super.onStop();
    }

    public void setPWClick(View v) {
        // Becomes true only when the visible fields pass validation; nothing is sent otherwise.
        boolean readyForCommit = false;
        switch (v.getId()) {
            case R.id.dialog_twoet_findpw_btn:
                Intent intent = new Intent(this, EditPWActivity.class);
                intent.putExtra("type", true);
                startActivity(intent);
                break;
            case R.id.dialog_twoet_cancel_btn:
                // Cancel still reports RESULT_OK once the password has been set by email, and hands
                // the password back as "key" as submit does.
                if (resultState == 1) {
                    setResult(RESULT_OK, new Intent().putExtra("key", password));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.dialog_twoet_submit_btn:
                // After a mode-2 success, submit returns the password without sending another
                // request.
                if (resultState == 1) {
                    intent = new Intent();
                    intent.putExtra("key", password);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                // Taps arriving while a request is pending are ignored.
                if (requesting) {
                    break;
                }
                password = "" + passwordInput.getText();
                if (TextUtils.isEmpty(password)) {
                    passwordInput.startAnimation(AnimationUtils.loadAnimation(
                            this, R.anim.shake));
                } else {
                    // Confirmation is checked only when the confirm field is visible, which is
                    // mode 2. For example, "abc" and "abd" give a toast and no request.
                    if (confirmInput.getVisibility() != View.GONE) {
                        confirmPassword = "" + confirmInput.getText();
                        if (TextUtils.isEmpty(confirmPassword)) {
                            confirmInput.startAnimation(AnimationUtils
                                    .loadAnimation(this, R.anim.shake));
                        } else if (!TextUtils.equals(password, confirmPassword)) {
                            showToast("请输入相同的密码");
                        } else {
                            readyForCommit = true;
                        }
                    } else {
                        readyForCommit = true;
                    }
                    if (readyForCommit) {
                        String url = null;
                        String email = null;

                        String sid = userManager.getSid();
                        // Without a session id the method stops before setting requesting or
                        // showing the dialog.
                        if (TextUtils.isEmpty(sid)) {
                            showToast("无法识别示例账号信息");
                            break;
                        }

                        switch (type) {
                            case 1:
                                url = "consume_fetch_secret?";
                                break;
                            case 2:
                                // 判断邮箱地址
                                email = "" + emailInput.getText();

                                // An invalid email returns before requesting is set, so the user
                                // can correct it and submit again.
                                if (!Utils.isEmail(email)) {
                                    emailInput.startAnimation(AnimationUtils
                                            .loadAnimation(this, R.anim.shake));
                                    showToast("邮箱地址不正确");
                                    return;
                                } else {
                                    url = "consume_set_secret?";
                                }
                                break;

                            default:
                                break;
                        }

                        // Set before the request is sent and cleared when its response arrives.
                        requesting = true;
                        // The dialog is created on the first submit and shown again on later ones.
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(this, null,
                                    "加载中...");
                            progressDialog.setCancelable(true);
                        } else if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }

                        ArrayMap<String, String> params = new ArrayMap<String, String>();
                        params.put("sid", sid);
                        // The parameters travel as the request's params argument; the URL is built
                        // from the endpoint name alone.
                        params.put("secret", password);
                        if (!TextUtils.isEmpty(email)) {
                            params.put("email", email);
                        }
                        String requestUrl = UrlUtils.buildUrl(url);

                        httpClient.request(requestUrl, params, requestTagName,
                                new JSONObjectUICallback() {
                                    @Override
                                    public void onResponse(JSONObject data) {
                                        // The dialog is dismissed and the flag cleared for every
                                        // response, so a failed attempt can be resubmitted.
                                        if (progressDialog != null
                                                && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        requesting = false;
                                        if (data == null) {
                                            showToast("数据错误，稍后再试");
                                        } else {
                                            JSONObject jsonObject0 = data
                                                    .optJSONObject("root");
                                            // The server message, or "未知错误" when it is absent,
                                            // appears both as a toast and in resultInfo.
                                            if (jsonObject0 != null) {
                                                showToast(jsonObject0.optString(
                                                        "msg", "未知错误"));
                                                resultInfo
                                                        .setText(jsonObject0
                                                                .optString(
                                                                        "msg",
                                                                        "未知错误"));
                                                String resultCode = jsonObject0
                                                        .optString("status");
                                                // Only the exact status "success" counts; any other
                                                // value sets resultState to 0.
                                                if (TextUtils.equals("success",
                                                        resultCode)) {
                                                    Intent result;
                                                    switch (type) {
                                                        case 1:
                                                            result = new Intent();
                                                            result.putExtra(
                                                                    "key",
                                                                    password);
                                                            setResult(
                                                                    RESULT_OK,
                                                                    result);
                                                            finish();
                                                            break;
                                                        case 2:
                                                            // In mode 2 the inputs are hidden and resultState
                                                            // becomes 1, so the next submit or cancel returns
                                                            // the password with RESULT_OK.
                                                            passwordInput
                                                                    .setVisibility(View.GONE);
                                                            confirmInput
                                                                    .setVisibility(View.GONE);
                                                            emailInput
                                                                    .setVisibility(View.GONE);
                                                            resultState = 1;
                                                            break;

                                                        default:
                                                            break;
                                                    }
                                                } else {
                                                    // A failure leaves resultState at 0, so the next
                                                    // submit sends the request again.
                                                    resultState = 0;
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void checkOtherClick(View v) {
        // The base class handles the click first, then every clicked view goes to setPWClick; ids
        // it does not know fall to its default case.
        super.checkOtherClick(v);
        setPWClick(v);
    }
}
