/*
 * Shows login and register pages as two tabs, each a LoginFragment that the pager creates with an
 * isLogin flag and this fragment as its submit listener. onLogin and onRegister fill the shared
 * loginParams map and call submit, which posts the map to the chosen endpoint. If UserManager
 * accepts the reply as login info, a background refresh starts and RESULT_OK goes to
 * fragmentListener. Requests carry one tag per view, which onDestroyView cancels.
 */
package com.renlerio.lol.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.fragment.LoginFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

import org.json.JSONObject;

/**
 * “我”tab未登录时的登录，注册界面，登录成功后通知fragmentListener
 * @ClassName: LoginMainFragment
 */
public class LoginMainFragment extends BaseFragment implements
		LoginFragment.OnSubmitListener {
	/**
	 * Set by the host. If it is null, a successful login is still saved but nobody is notified.
	 */
	public FragmentListener fragmentListener;

	SlidingTabLayout slidingTab;
	ViewPager vp;
	String[] tabTitles = { "登录", "注册" };
	UserManager userManager;
	XSHttpClient httpClient;
	String requestTag;
	/**
	 * One map is reused by both actions. Each action clears it first, so register fields never
	 * leak into a login.
	 */
	ArrayMap<String, String> loginParams = new ArrayMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_page_sliding_tab, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		slidingTab = (SlidingTabLayout) view.findViewById(R.id.lib_sliding_tabs);
		vp = (ViewPager) view.findViewById(R.id.lib_sliding_tab_viewpager);
		userManager = UserManager.getInstance(getActivity().getApplicationContext());
		httpClient = AppManager.getInstance().getHttpClient();
		// Elapsed time makes the tag differ each time the view is created.
		requestTag = "" + SystemClock.elapsedRealtime();

		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				getChildFragmentManager()) {

			@Override
			public CharSequence getPageTitle(int position) {
				return tabTitles[position];
			}

			@Override
			public int getCount() {
				return tabTitles.length;
			}

			@Override
			public Fragment getItem(int position) {
				LoginFragment result = new LoginFragment();
				Bundle b = new Bundle();
				// Page 0 is login and page 1 is register, matching tabTitles.
				b.putBoolean("isLogin", position == 0);
				result.setArguments(b);
				// Pages created here report their submits back to this fragment.
				result.setOnSubmitListener(LoginMainFragment.this);
				return result;
			}
		};
		vp.setAdapter(adapter);
		slidingTab.setViewPager(vp);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels requests under this view's tag when the view goes away.
		if (httpClient != null) {
			httpClient.cancel(requestTag);
		}
	}

	@Override
	public final void onLogin(String username, String password) {
		// 登录
		loginParams.clear();
		loginParams.put("username", username);
		loginParams.put("password", password);
		submit("login?");
	}

	@Override
	public final void onRegister(String username, String password) {
		// 注册
		loginParams.clear();
		loginParams.put("username", username);
		loginParams.put("password", password);
		// Register adds a device id and the app key on top of the username and password.
		loginParams.put("code", GlobleVar.getDeviceId2(getActivity().getApplicationContext()));
		loginParams.put("appinfo", AppManager.getInstance().getAppKey());
		submit("register?");
	}

	/**
	 * 提交登录/注册，成功后保存登录信息并通知“我”tab切换到个人中心
	 */
	private void submit(String action) {
		// The progress dialog stays up until a reply arrives while the fragment is still alive.
		showProgressDialog(getString(R.string.sending));
		httpClient.request(UrlUtils.buildUrl(action), loginParams, requestTag,
				new JSONObjectUICallback() {
					@Override
					public void onResponse(JSONObject json) {
						if (isDestroyed) {
							return;
						}
						hideProgressDialog();
						JSONObject root = json == null ? null : json.optJSONObject("root");
						// Success is whatever saveLoginInfo returns for the root object, which may
						// be null.
						if (userManager.saveLoginInfo(root)) {
							userManager.refreshUserInfoInBackground(); // the account row and the user's figures
							Bundle result = new Bundle();
							result.putInt("result", Activity.RESULT_OK);
							if (fragmentListener != null) {
								// The host receives code 800 and a bundle whose "result" is
								// RESULT_OK.
								fragmentListener.onFragmentResult(800, result);
							}
						} else if (root != null) {
							// A failed reply shows the server's msg, or the generic retry text
							// when msg is absent or there is no root.
							showToast(root.optString("msg", getString(R.string.error_try)));
						} else {
							showToast(getString(R.string.error_try));
						}
					}
				});
	}
}
