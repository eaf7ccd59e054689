/*
 * Collects a reason and an optional deposit for joining a fight and submits them to
 * forum_fighter_signup. At start it loads two pieces of account state: the spending-password
 * status (secretStatus and typeFlag) and a coin threshold (vipMinimum) from user_info. On confirm,
 * after validating the form, a deposit of 10 or more goes through at most one of three steps. If
 * the password status is still missing, it is fetched. If the deposit exceeds the threshold, the
 * user goes to VipListActivity. Otherwise SetPasswordActivity is asked for a password, and its
 * result sends the request. With no deposit the request goes out at once, without a password.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.VipListActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.lol.utils.WebUrlSpan;
import com.renlerio.mc.R;

import org.json.JSONObject;

public class ApplyActivity extends BaseActivity {
    EditText amountInput, reasonInput;
    CheckBox agreeCheckBox;
    /**
     * secret holds the key returned by SetPasswordActivity and is sent only when it is not empty.
     */
    String fightId, reason, sid, secret;
    UserManager userManager;
    ProgressDialog progressDialog;
    /**
     * typeFlag is true unless a spending password is already set; it chooses type 2 over type 1
     * for SetPasswordActivity.
     */
    boolean typeFlag = true, pending = false;
    String TAG = "ApplyActivity";
    /**
     * -2 means not yet loaded; the threshold check on confirm runs only after a non-negative jinbi
     * value has arrived.
     */
    int vipMinimum = -2;
    /**
     * 保险金,
     */
    int insurance = 0;
    /**
     * 是否有密码安全验证
     */
    int secretStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_apply_edittext);
        amountInput = (EditText) findViewById(R.id.view_apply_amount_et);
        reasonInput = (EditText) findViewById(R.id.view_apply_reason_et);
        agreeCheckBox = (CheckBox) findViewById(R.id.view_apply_agree_cb);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        setTitle("申请加入");

        final String text = getResources().getString(R.string.agree_xxs_reward);
        final String url = getString(R.string.agree_reward_url_owner);
        SpannableString spannableString = new SpannableString(text);
        // The span starts at index 1, so the first character of the agreement text stays plain and
        // the rest acts as the link.
        spannableString.setSpan(new WebUrlSpan(url), 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what makes the span clickable inside the checkbox label.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setText(spannableString);

        Intent intent = getIntent();
        fightId = intent.getStringExtra("fightId");
        userManager = UserManager.getInstance(getApplicationContext());
        sid = userManager.getSid();
        //如果 报名id为空就结束当前activity
        if (TextUtils.isEmpty(fightId)) {
            showToast("未获取到约战ID,请重新操作");
            finish();
        } else {
            // Both lookups start without a dialog; their results are only needed once the user
            // confirms.
            fetchSecret(false);
            prepareApplyInfo(false);
        }
    }

    public void applyClick(View view) {
        switch (view.getId()) {
            case R.id.view_apply_cancel_btn:
                finish();
                break;
            case R.id.view_apply_sure_btn:
                // Appending "" turns the Editable into a String.
                String insuranceStr = amountInput.getText() + "";
                // Reset on each press so a value from an earlier attempt cannot leak into a
                // submission with an empty amount field.
                insurance = 0;
                reason = reasonInput.getText() + "";
                if (TextUtils.isEmpty(reason)) {
                    reasonInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    return;
                }
                if (!agreeCheckBox.isChecked()) {//同意规则
                    agreeCheckBox.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    return;
                }
                //如果保证金不为空，则保证金验证
                if (!TextUtils.isEmpty(insuranceStr)) {
                    try {
                        insurance = Integer.parseInt(insuranceStr);
                        // Example: "5" parses to 5 and is rejected, while "10" passes.
                        if (insurance < 10) {
                            showToast("至少需要10保证金");
                            amountInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            return;
                        }
                        // If the password status has not arrived yet, it is fetched with a dialog
                        // and the press ends here; the user has to confirm again.
                        if (secretStatus == -1) {
                            fetchSecret(true);
                            return;
                        }
                        // Example: vipMinimum 50 and a deposit of 80 open VipListActivity under
                        // request 2000, and an OK result reloads the threshold.
                        if (vipMinimum >= 0 && vipMinimum < insurance) {
                            Intent intent = new Intent(this, VipListActivity.class);
                            intent.putExtra("type", 1);
                            this.startActivityForResult(intent, 2000);
                            return;
                        }
                        int moneyNum = insurance;
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        if (typeFlag) {
                            intent.putExtra("type", 2);
                        } else {
                            intent.putExtra("type", 1);
                        }
                        intent.putExtra("moneyNum", moneyNum);
                        intent.putExtra("title", "保证金\t" + moneyNum);
                        this.startActivityForResult(intent, 1000);
                        // The request is not sent here; onActivityResult sends it once a password
                        // comes back under request 1000.
                        break;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        amountInput.setText("");
                        showToast("保证金格式不正确");
                        amountInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        return;
                    }
                }
                // Reached only when the amount field is empty, so insurance is 0 and no insurance
                // parameter is sent.
                requestApply();
                break;
        }
    }

    private void requestApply() {
        // A single dialog is reused across requests; each response handler dismisses it through
        // hideApplyProgress.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "加载中...");
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("id", fightId);
        //固定加入位置
        params.put("pos", "-1");
        params.put("reason", reason);
        params.put("sid", sid);
        // The deposit parameter is added only when it is positive.
        if (insurance > 0) {
            params.put("insurance", insurance + "");
        }
        if (!TextUtils.isEmpty(secret)) {
            params.put("secret", secret);
        }
        AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("forum_fighter_signup?"),
                params, requestTag, new NetResultUICallback() {
                    @Override
                    public void handleResult(NetResult result) {
                        if (isDestroyed) {
                            return;
                        }
                        hideApplyProgress();
                        if (result == null) {
                            showToast("网络错误，请稍后再试");
                        } else {
                            showToast(result.msg);
                            // statue 1 means success: RESULT_OK is reported to the caller and the
                            // screen closes. Any other value shows the server message and keeps
                            // the form open.
                            if (result.statue == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                });
    }

    private void hideApplyProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // SetPasswordActivity returns the password under "key", and the sign-up is
                    // sent with it.
                    secret = data.getStringExtra("key");
                    requestApply();
                    break;
                case 2000:
                    // After the VIP step the threshold is loaded again, with a dialog.
                    prepareApplyInfo(true);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void fetchSecret(boolean showpro) {
        // Without a session id nothing is requested, so secretStatus stays -1 and each confirm
        // with a valid deposit comes back here.
        if (!TextUtils.isEmpty(sid)) {
            if (showpro) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(this, null, "加载中...");
                }
                progressDialog.show();
            }
            ArrayMap<String, String> params3 = new ArrayMap<String, String>();
            params3.put("sid", sid);
            AppManager.getInstance().getHttpClient().request(
                    UrlUtils.buildUrl("consume_fetch_secret?", params3), null, requestTag,
                    new JSONObjectUICallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (isDestroyed) {
                                return;
                            }
                            hideApplyProgress();
                            JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
                            if (root != null) {
                                // secret: 1 未设置消费密码, 2 已设置
                                secretStatus = AppUtils.str2Int(root.optString("secret"), 0);
                                // Only a status of 2, a password already set, makes typeFlag
                                // false.
                                typeFlag = secretStatus != 2;
                            }
                        }
                    });
        }
    }

    private void prepareApplyInfo(boolean needShowProgress) {
        if (needShowProgress) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, null, "加载中...");
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
        ArrayMap<String, String> params2 = new ArrayMap<String, String>();
        params2.put("sid", sid);
        // 账户金币, 保证金超过时需先购买金币
        AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("user_info?", params2),
                null, requestTag, new JSONObjectUICallback() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (isDestroyed) {
                            return;
                        }
                        hideApplyProgress();
                        JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
                        // Only a "success" status updates the threshold; otherwise the old value
                        // stays, and the initial -2 skips the VIP check.
                        if (root != null && TextUtils.equals("success", root.optString("status"))) {
                            vipMinimum = root.optInt("jinbi");
                        }
                    }
                });
    }

}
