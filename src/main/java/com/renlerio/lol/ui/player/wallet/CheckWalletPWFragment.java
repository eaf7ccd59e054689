/*
 * A bottom sheet asks for the wallet password, sends it with the session id to a server endpoint
 * and reports the result. onViewCreated wires the input, button and message view, and
 * onActivityCreated gets the shared HTTP client and a request tag. A tap on submit checks the
 * input, shows a progress dialog and posts the request. The response handler hides the dialog and
 * shows any server error text. It then either schedules a jump to WalletActivity after two seconds
 * or hands the parsed root to callBackHandler. The destroyed flag, set in onDestroyView, keeps
 * late responses and timers away from the view.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.basic.bean.AppTmpData;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.view.ProgressDialogFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部弹窗式验证密码输入框.
 */
public class CheckWalletPWFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Two-second delay before opening WalletActivity after the server answers with secret "1";
     * onDestroyView cancels it.
     */
    CountDownTimer countDownTimer;
    /**
     * Kept between clicks so a dialog that is already showing is updated instead of shown a second
     * time.
     */
    ProgressDialogFragment progressDialog;
    /**
     * Set once in onDestroyView and never reset; the response handler, the redirect timer and
     * onResume all check it.
     */
    boolean destroyed = false;

    /**
     * Assigned from outside and cleared in onDestroyView; each response handled while the view is
     * alive sends it one Message, whose obj is the root JSON when the status is not "error" and
     * null otherwise.
     */
    public CallBackHandler callBackHandler;
    XSHttpClient httpClient;
    /**
     * Same tag for every request from this fragment.
     */
    String requestTag;

    EditText passwordInput;
    Button submitButton;
    TextView messageView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpClient = AppManager.getInstance().getHttpClient();
        // The long thread-time value is turned into a String by concatenation with "".
        requestTag = "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_wallet_submit_btn:
                UserManager userManager = UserManager.getInstance(getContext().getApplicationContext());
                String sid = userManager.getSid();
                // Without a session id the click does nothing at all, not even a message.
                if (TextUtils.isEmpty(sid)) {
                    break;
                }
                // Concatenating with "" turns the Editable into a String.
                String pws = passwordInput.getText() + "";
                // An empty password shakes the field and sends no request.
                if (TextUtils.isEmpty(pws)) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                    passwordInput.startAnimation(shakeAnimation);
                    break;
                }
                String loadingText = getString(R.string.loading);
                Bundle bundle = new Bundle();
                bundle.putString("des", loadingText);
                // When no dialog is showing, one left in the child fragment manager under
                // "progress_dialog" is reused, for example after the fragment was recreated;
                // otherwise a new one is made. A dialog that is already resumed only gets its text
                // updated.
                if (progressDialog == null || !progressDialog.isResumed()) {
                    FragmentManager cfm = getChildFragmentManager();
                    Fragment progress = cfm.findFragmentByTag("progress_dialog");
                    if (progress != null && progress instanceof ProgressDialogFragment) {
                        progressDialog = (ProgressDialogFragment) progress;
                        progressDialog.setArguments(bundle);
                    } else {
                        progressDialog = new ProgressDialogFragment();
                        progressDialog.setArguments(bundle);
                    }
                    progressDialog.show(cfm, "progress_dialog");
                } else {
                    progressDialog.updateArguments(bundle);
                }
                Map<String, String> params = UrlUtils.getCommonParams();
                params.put("sid", sid);
                params.put("secret", pws);
                // The password stays in the shared temporary data only while the request is in
                // flight; the response handler clears it first.
                AppManager.getInstance().getTmpData().secret = pws;
                httpClient.request("https://x.appservice.example/sdk/consume_fetch_secret", params, requestTag, new JSONObjectUICallback() {
                    @Override
                    public final void onResponse(JSONObject result) {
                        // Cleared before the destroyed check, so the password is dropped even when
                        // the view is gone.
                        AppManager.getInstance().getTmpData().secret = "";
                        if (destroyed) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                        AppTmpData tmpData = AppManager.getInstance().getTmpData();
                        // A null result ends here with the secret set to null, nothing shown and
                        // no callback sent, because the return comes before the try block.
                        if (result == null) {
                            tmpData.secret = null;
                            return;
                        }
                        Message msg = Message.obtain();
                        try {
                            // A missing "root" throws JSONException; the finally block still sends
                            // the empty Message.
                            JSONObject root = result.getJSONObject("root");
                            String status = root.optString("status");
                            // Only the exact status "error" counts as failure; any other value,
                            // including an empty one, takes the success branch.
                            if (status.equals("error")) {
                                String error = root.optString("msg");
                                if (!TextUtils.isEmpty(error)) {
                                    messageView.setText(error);
                                }
                                String secret = root.optString("secret");
                                // Secret "1" locks the input and button and opens the password
                                // setup screen two seconds later.
                                if (secret.equals("1")) {
                                    submitButton.setEnabled(false);
                                    passwordInput.setEnabled(false);
                                    // Interval equals total time, so onTick has nothing to do and
                                    // only onFinish matters.
                                    countDownTimer = new CountDownTimer(2000, 2000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            if (!destroyed) {
                                                Intent intent = new Intent(getActivity(), WalletActivity.class);
                                                // The init_pw resource id is passed as the "type"
                                                // extra for WalletActivity to read.
                                                intent.putExtra("type", R.id.init_pw);
                                                startActivity(intent);
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            } else {
                                // On success the keyboard is hidden and the root object travels to
                                // the caller in msg.obj.
                                AppManager.getInstance().toggleKeyboard(View.GONE,
                                        getActivity().getCurrentFocus());
                                msg.obj = root;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success, on error status and after a JSONException, so the
                            // caller hears about every non-null response.
                            if (callBackHandler != null)
                                callBackHandler.handleCallBack(msg);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_wallet_pw, container, false);
    }

    /**
     * Marks the fragment dead, stops a pending redirect and drops the caller's handler, so no
     * later callback reaches it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        passwordInput.clearFocus();
        if (countDownTimer != null)
            countDownTimer.cancel();
        callBackHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard timer is started only while the view has not been destroyed.
        if (!destroyed) {
            // show the keyboard for the password input after a short delay
            new CountDownTimer(200, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    AppManager.getInstance().toggleKeyboard(View.VISIBLE, passwordInput);
                }
            }.start();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The message view is looked up by the id check_wallet_msg_btn and used as a plain
        // TextView.
        passwordInput = (EditText) view.findViewById(R.id.check_wallet_pw_et);
        submitButton = (Button) view.findViewById(R.id.check_wallet_submit_btn);
        messageView = (TextView) view.findViewById(R.id.check_wallet_msg_btn);
        // Clicks go to onClick, which reacts only to check_wallet_submit_btn.
        submitButton.setOnClickListener(this);
    }
}
