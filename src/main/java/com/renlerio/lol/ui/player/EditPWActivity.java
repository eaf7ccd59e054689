/*
 * Lets a signed-in user either change a password or request a password-recovery email, switching
 * between the two with radio buttons in the title bar. onCreate disables the inputs behind a
 * cancelable loading dialog and asks the server whether a password is already set. If the reply's
 * secret flag is 1, it opens SetPasswordActivity for result 1000, and a RESULT_OK for that request
 * closes this screen too. Submitting checks the three fields and sends the old and new passwords
 * with the sid read in onCreate. The recovery request is sent each time that tab is chosen until
 * one succeeds, which hasExecuted records.
 */
package com.renlerio.lol.ui.player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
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

public class EditPWActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ViewTreeObserver.OnPreDrawListener {

@Override
protected void checkOtherClick(View v) {
	super.checkOtherClick(v);
	editPWClick(v);
}
    EditText oldPwEt;
    EditText newPwEt;
    EditText confirmPwEt;
    TextView findPwTv;
    RadioButton modifyRadio;
    RadioButton findPwRadio;
    Button submitBtn;
    UserManager userManager;

    /**
     * oldPassword and newPassword are refilled from the inputs on each submit; sid is read once in
     * onCreate and used for the change request.
     */
    String oldPassword;
    String newPassword;
    String sid;
    /**
     * Set once a recovery request returns status success. After that, choosing the recovery tab
     * shows a notice instead of sending again.
     */
    boolean hasExecuted = false;
    ProgressDialog progressDialog;
    XSHttpClient httpClient;

    /**
     * Checks the inputs in a fixed order and stops at the first failure: an empty old password,
     * then an empty confirmation, then an empty new password, then a mismatch (both fields shake),
     * then a new password equal to the old one (toast). Example: old "a", new "b", confirm "c"
     * shakes the new and confirm fields. Only when every check passes is the change request sent.
     */
    public void editPWClick(View view) {

        switch (view.getId()) {
            case R.id.editpw_submit_btn:
                String confirmPassword;
                oldPassword = "" + oldPwEt.getText();
                boolean go = true;
                if (TextUtils.isEmpty(oldPassword)) {
                    go = false;
                    oldPwEt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                } else {
                    confirmPassword = "" + confirmPwEt.getText();
                    newPassword = "" + newPwEt.getText();

                    if (TextUtils.isEmpty(confirmPassword)) {
                        go = false;
                        confirmPwEt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } else if (TextUtils.isEmpty(newPassword)) {
                        go = false;
                        newPwEt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                        go = false;
                        confirmPwEt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        newPwEt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } else if (TextUtils.equals(newPassword, oldPassword)) {
                        go = false;
                        showToast("新旧密码不能相同");
                    }
                }

                if (go) {
                    ArrayMap<String, String> params = new ArrayMap<String, String>();
                    params.put("sid", this.sid);
                    params.put("secret", oldPassword);
                    params.put("newsecret", newPassword);
                    String url = UrlUtils.buildUrl("consume_modify_secret?");
                    httpClient.request(url, params, requestTag,
                            new JSONObjectUICallback() {

                                @Override
                                public void onResponse(JSONObject object) {
                                    // The screen finishes only when root.status is success; any
                                    // other reply leaves it open with no message.
                                    JSONObject root = null == object ? null : object.optJSONObject("root");
                                    if (null != root && TextUtils.equals(
                                            "success",
                                            root.optString("status"))) {
                                        finish();
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Enables or disables the three text fields; the submit button is not included.
     */
    private void setFieldsEnabled(boolean enabled) {
    	oldPwEt.setEnabled(enabled);
    	newPwEt.setEnabled(enabled);
    	confirmPwEt.setEnabled(enabled);
    }
    
    /**
     * Shows or hides the three fields together with the submit button.
     */
    private void setFieldsVisibility(int v) {
    	oldPwEt.setVisibility(v);
    	newPwEt.setVisibility(v);
    	confirmPwEt.setVisibility(v);
    	submitBtn.setVisibility(v);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
			case 1000:
				finish();
				break;

			default:
				break;
			}
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	switch (buttonView.getId()) {
		case R.id.title_video_download_rg_running_rb:
			if(isChecked) {
				setFieldsVisibility(View.VISIBLE);
				findPwTv.setVisibility(View.GONE);
			}
			break;

		case R.id.title_video_download_rg_downloaded_rb:
			if(isChecked) {
				setFieldsVisibility(View.GONE);
				findPwTv.setVisibility(View.VISIBLE);
				if( hasExecuted ) {
					findPwTv.setText("已执行过此操作，请查收邮箱");
					return;
				}
		    	// The sid is read again from UserManager here instead of using the field. With an
		    	// empty sid no request is sent and the text is left unchanged.
		    	String sid = UserManager.getInstance(getApplicationContext()).getSid();
		    	if( !TextUtils.isEmpty(sid) ) {
		    		// Reuses the dialog created in onCreate.
		    		progressDialog.show();
		    		try {
						// The sid is URL-encoded into the query by hand and no params map is
						// passed. UTF-8 is always supported in Java, so the catch below is not
						// expected to run.
						String url = UrlUtils.buildUrl("consume_find_secret?sid=" + URLEncoder.encode(sid, "UTF-8"), (Map<String, String>) null);
						httpClient.request(url, null, requestTag, new JSONObjectUICallback() {
							@Override
							public final void onResponse(JSONObject object) {
			                    if (null != progressDialog && progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								if( null == object ) {
									findPwTv.setText("出现错误,稍后再试");
								} else {
									// The server's msg is shown whatever the status, or "ERROR"
									// when it is missing. hasExecuted is set only on success, so
									// after a failure the user can retry by choosing the recovery
									// tab again.
									JSONObject o = object.optJSONObject("root");
									if( null != o ) {
										findPwTv.setText((o.optString("msg", "ERROR")));
										if( TextUtils.equals("success", o.optString("status")) ) {
											hasExecuted=true;
										}
									} else {
										findPwTv.setText("出现错误,稍后再试");
									}
								}
							}
						});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
		    	}
	           }
			break;

		default:
			break;
		}
    }
    /**
     * Taken from the boolean "type" extra; when true, the screen opens on the recovery tab.
     */
    boolean openFindPw = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	openFindPw = getIntent().getBooleanExtra("type", false);
        super.onCreate(savedInstanceState);
        setView(R.layout.act_edit_pw);
        setTitleBar("back", null, null);
        setTitleBarMiddleView(R.layout.titlebar_download_middle);
        
        oldPwEt = (EditText) findViewById(R.id.editpw_first_et);
        newPwEt = (EditText) findViewById(R.id.editpw_second_et);
        confirmPwEt = (EditText) findViewById(R.id.editpw_third_et);
        findPwTv = (TextView) findViewById(R.id.editpw_findpw_tv);
        modifyRadio = (RadioButton) findViewById(R.id.title_video_download_rg_running_rb);
        findPwRadio = (RadioButton) findViewById(R.id.title_video_download_rg_downloaded_rb);
        submitBtn = (Button) findViewById(R.id.editpw_submit_btn);
        
        submitBtn.setOnClickListener(this);
        modifyRadio.setText("修改密码");
        findPwRadio.setText("找回密码");
        
        httpClient = AppManager.getInstance().getHttpClient();

        userManager = UserManager.getInstance(getApplicationContext());
        sid = userManager.getSid();
        
        setFieldsEnabled(false);// 数据加载完成前先禁用
        // Back can dismiss this dialog without closing the screen.
        progressDialog = ProgressDialog.show(this, null, "正在加载");
        progressDialog.setCancelable(true);
        if (!TextUtils.isEmpty(sid)) {
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            params.put("sid", sid);
            String url = UrlUtils.buildUrl("consume_fetch_secret?", params);
            // The sid goes into the URL, and UrlUtils.getCommonParams() is passed as the request
            // params.
            httpClient.request(url, UrlUtils.getCommonParams(), requestTag,
                    new JSONObjectUICallback() {
                        @Override
                        public final void onResponse(JSONObject object) {
		                    if (null != progressDialog && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
                            // A null reply closes the screen. Otherwise the fields are enabled,
                            // and a secret value of 1 opens SetPasswordActivity with type 2 for
                            // request 1000; 1 is also assumed when the key is missing. Example:
                            // {"root":{}} opens it, {"root":{"secret":0}} does not.
                            if (null == object) {
                                showToast("未读取到数据");
                                finish();
                            } else {
                                setFieldsEnabled(true);
                                JSONObject root = object
                                        .optJSONObject("root");
                                if (root != null
                                        && 1 == root.optInt("secret", 1)) {
                                    Intent intent = new Intent(
                                            EditPWActivity.this,
                                            SetPasswordActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("title", "初始化交易密码");
                                    startActivityForResult(intent, 1000);
                                }
                            }
                        }
                    });
        }
        // The listeners are attached before setChecked below, so checking the recovery radio
        // during onCreate already fires onCheckedChanged and sends the recovery request.
        modifyRadio.setOnCheckedChangeListener(this);
        findPwRadio.setOnCheckedChangeListener(this);
        if (openFindPw) {
        	findPwRadio.getViewTreeObserver().addOnPreDrawListener(this);
        	findPwRadio.setChecked(true);
		}
    }
    boolean pendingClick = false;//在装入时是否有click事件要处理
	@Override
	public boolean onPreDraw() {
		if( pendingClick && openFindPw ) {
        	findPwRadio.performClick();
        }
        pendingClick = false;
		return true;
	}
}
