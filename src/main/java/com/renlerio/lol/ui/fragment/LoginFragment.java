/*
 * Shows a username and password form and, after checking that neither is empty, passes them to a
 * submit listener as a login or a registration depending on the isLogin argument. The listener is
 * taken from the setter first, then from the parent fragment, then from the activity, so a page
 * rebuilt without the setter still reports to its host. Empty fields shake and show a toast
 * instead of submitting.
 */
package com.renlerio.lol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.renlerio.lol.base.BaseFragment;
import com.renlerio.mc.R;

/**
 * 登录/注册表单，参数isLogin为true时是登录，否则是注册
 * @ClassName: LoginFragment
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 表单提交监听
	 */
	public interface OnSubmitListener {
		void onLogin(String username, String password);

		void onRegister(String username, String password);
	}

	/**
	 * Defaults to login when no arguments are given or the isLogin key is missing.
	 */
	boolean isLogin = true;
	EditText usernameEdit;
	EditText passwordEdit;
	Button submitButton;
	OnSubmitListener onSubmitListener;

	public final void setOnSubmitListener(OnSubmitListener listener) {
		onSubmitListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			isLogin = args.getBoolean("isLogin", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		usernameEdit = (EditText) view.findViewById(R.id.login_username_et);
		passwordEdit = (EditText) view.findViewById(R.id.login_password_et);
		submitButton = (Button) view.findViewById(R.id.login_submit_btn);
		// The same layout serves both modes; only the button label changes.
		submitButton.setText(isLogin ? R.string.login : R.string.register);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The fragment is registered only on the submit button, but other ids are ignored in case
		// it is reused as a listener elsewhere.
		if (v.getId() != R.id.login_submit_btn) {
			return;
		}
		// The username is trimmed, but the password is taken as typed, so spaces count as password
		// characters and a spaces-only password is not empty.
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// The username is checked first, so when both are empty only the username field shakes.
		if (TextUtils.isEmpty(username)) {
			usernameEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
			showToast(getString(R.string.login_username_empty));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			passwordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
			showToast(getString(R.string.login_password_empty));
			return;
		}
		OnSubmitListener listener = onSubmitListener;
		// 翻页适配器重建的页面没有设置监听，交给所在的界面
		if (listener == null && getParentFragment() instanceof OnSubmitListener) {
			listener = (OnSubmitListener) getParentFragment();
		}
		if (listener == null && getActivity() instanceof OnSubmitListener) {
			listener = (OnSubmitListener) getActivity();
		}
		// With no listener found anywhere, the valid submit is silently dropped.
		if (listener == null) {
			return;
		}
		// isLogin picks which callback receives the same username and password.
		if (isLogin) {
			listener.onLogin(username, password);
		} else {
			listener.onRegister(username, password);
		}
	}
}
