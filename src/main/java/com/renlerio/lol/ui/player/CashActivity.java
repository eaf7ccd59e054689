/*
 * Collects a withdrawal account and password, then posts them with the common parameters to the
 * consume_cash endpoint and shows the server's message as a toast. onCreate binds the two edit
 * fields and the confirm button. onStart reloads the session id from UserManager each time the
 * screen becomes visible. cashClick, reached through checkOtherClick, uses that cached id to
 * decide whether to send the user to the login screen instead of submitting.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

/**
 * 用户提现
 *
 */
public class CashActivity extends BaseActivity {

    private UserManager userManager;

    /**
     * Session id cached in onStart; an empty value makes the confirm button open the login screen
     * rather than submit.
     */
    private String userToken;
    String account;
    String password;
    EditText accountEdit;
    EditText passwordEdit;

    public void cashClick(View v) {
        switch (v.getId()) {
            case R.id.user_cash_besure_btn:
                if (TextUtils.isEmpty(userToken)) {
                    startActivity(new Intent(this, LoginAndRegisActivity.class));
                    return;
                }
                // Concatenating with "" turns the Editable into a String; empty input shakes the
                // field and stops before any request is built.
                account = accountEdit.getText() + "";
                if (TextUtils.isEmpty(account)) {
                    accountEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    return;
                }
                password = passwordEdit.getText() + "";
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    return;
                }
                // 提现申请: 账号和交易密码随会话发送, 显示服务器的答复
                ArrayMap<String, String> params = new ArrayMap<String, String>();
                params.putAll(UrlUtils.getCommonParams());
                params.put("account", account);
                params.put("secret", password);
                // The callback only toasts result.msg; a null result shows nothing, and both
                // fields keep their typed text.
                AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("consume_cash?"), params, null,
                        new NetResultUICallback() {
                            @Override
                            public void handleResult(NetResult result) {
                                if (result != null) {
                                    showToast(result.msg);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void checkOtherClick(View v) {
        super.checkOtherClick(v);
        // The base class handling runs first; any view id other than the confirm button falls
        // through to the default branch of cashClick.
        cashClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.act_user_cash, false);
        setTitleBar("back", getString(R.string.proposed_cash), null);
        accountEdit = (EditText) findViewById(R.id.user_cash_account_et);
        passwordEdit = (EditText) findViewById(R.id.user_cash_password_et);
        findViewById(R.id.user_cash_besure_btn).setOnClickListener(this);
        userManager = UserManager.getInstance(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Read before super.onStart so the token is current whenever the screen comes back, for
        // example after the login screen opened by cashClick closes.
        userToken = userManager.getSid();
        super.onStart();
    }

}
