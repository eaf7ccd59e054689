/*
 * Login and registration screen shown in a resized window with two tabs, each a LoginFragment told
 * by its isLogin argument which form to show. The fragments report submits through onLogin and
 * onRegister. Each fills the shared loginParams map, shows the progress dialog and calls submit
 * with its endpoint prefix. The reply either stores the login and closes with RESULT_OK or shows
 * the server's message. onDestroy cancels any pending request by its tag.
 */
package com.renlerio.lol.ui.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.json.JSONObject;

import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.fragment.LoginFragment;
import com.renlerio.lol.ui.fragment.LoginFragment.OnSubmitListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

/**
 * 登录，注册界面
 * @ClassName: LoginAndRegisActivity
 */
@Deprecated
public class LoginAndRegisActivity extends BaseActivity implements
		OnSubmitListener {
	@InjectView(R.id.lib_sliding_tabs)
	SlidingTabLayout slidingTab;
	@InjectView(R.id.lib_sliding_tab_viewpager)
	ViewPager vp;
	@InjectView(R.id.lib_sliding_tab_parent_ll)
	LinearLayout rootLL;

	/**
	 * Tab order matters, because getItem sets isLogin true only for position 0, the first title.
	 */
	String[] tabTitles = { "登录", "注册" };
	UserManager userManager;
	ArrayMap<String, String> loginParams = new ArrayMap<String, String>();
	ProgressDialog progressDialog;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_page_sliding_tab);
		ButterKnife.inject(this);

		// Only the height is changed, to six times the MinH dimension; the other window attributes
		// are written back unchanged.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.height = this.getResources().getDimensionPixelSize(
				R.dimen.MinH)*6;
		this.getWindow().setAttributes(params);
		rootLL.setBackgroundResource(R.drawable.sa_item_single);

		fragmentManager = getSupportFragmentManager();
		// One dialog is reused for every submit. Because it is cancelable, the user can dismiss it
		// while the request keeps running.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setTitle(null);
		userManager = UserManager.getInstance(getApplicationContext());

		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				fragmentManager) {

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
				// Each position gets a new fragment, and the activity itself receives its submits.
				LoginFragment result = new LoginFragment();
				Bundle b = new Bundle();
				b.putBoolean("isLogin", position == 0);
				result.setArguments(b);
				result.setOnSubmitListener(LoginAndRegisActivity.this);
				return result;
			}
		};
		vp.setAdapter(adapter);
		slidingTab.setViewPager(vp);
	}

	@Override
	public final void onLogin(String username, String password) {
		// 登录
		progressDialog.show();
		// The map is cleared first so that code and appinfo left over from a register attempt are
		// not sent with a login.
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
		// Registration sends the device id and app key in addition to the username and password
		// that login sends.
		loginParams.put("code", GlobleVar.getDeviceId2(getApplicationContext()));
		loginParams.put("appinfo", AppManager.getInstance().getAppKey());
		progressDialog.show();
		submit("register?");
	}

	/**
	 * 提交登录/注册:成功后保存登录信息并以 RESULT_OK 关闭,否则提示服务器消息
	 */
	private void submit(String action) {
		AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl(action), loginParams,
				requestTag, new JSONObjectUICallback() {
					@Override
					public void onResponse(JSONObject json) {
						// Once the activity is flagged destroyed, the reply is ignored, so no
						// dialog or toast is touched for a closed screen.
						if (isDestroyed) {
							return;
						}
						progressDialog.dismiss();
						// A null reply, or one without a root object, yields null. If
						// saveLoginInfo then returns false, the generic error toast is shown.
						JSONObject root = json == null ? null : json.optJSONObject("root");
						if (userManager.saveLoginInfo(root)) {
							userManager.refreshUserInfoInBackground(); // the account row and the user's figures
							setResult(RESULT_OK);
							finish();
						} else if (root != null) {
							// Uses the server's msg when present, otherwise the generic retry
							// text.
							showToast(root.optString("msg", getString(R.string.error_try)));
						} else {
							showToast(getString(R.string.error_try));
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still in flight under this activity's tag. Dismissing the dialog
		// here keeps it from outliving its window.
		AppManager.getInstance().getHttpClient().cancel(requestTag);
		progressDialog.dismiss();
	}
}
