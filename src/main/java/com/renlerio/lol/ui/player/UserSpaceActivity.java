/*
 * Hosts a user's space page. readIntent works out whether the "uid" extra names someone other than
 * the logged-in user. It then shows either UserSpaceFragment (type 10) or UserCenterFragment (type
 * 11). onNewIntent repeats the same read-and-replace, so a reused activity switches to the new
 * user. On Android 5.0 and later the status bar is made transparent and the back button is pushed
 * below it.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;

public class UserSpaceActivity extends BaseActivity {

	int userType;
	String userId;
	View backButton;
	Fragment contentFragment;
	Bundle extras;

	private void showContentFragment() {

		// Only type 10 receives the intent extras, which carry "uid" and the recomputed "type".
		// UserCenterFragment is created without arguments.
		if (userType == 10) {
			contentFragment = new UserSpaceFragment();
			contentFragment.setArguments(extras);
		} else {
			contentFragment = new UserCenterFragment();
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss lets the replace go through even if the activity state has
		// already been saved, as can happen when it runs from onNewIntent.
		fragmentManager
				.beginTransaction()
				.replace(R.id.activity_user_space_content_frame,
						contentFragment).commitAllowingStateLoss();
	}

	private void readIntent(Intent intent) {
		// Whatever "type" the caller sent is overwritten below, because only the uid decides the
		// final value.
		userType = intent.getIntExtra("type", 11);
		userId = intent.getStringExtra("uid");
		extras = intent.getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		// With no uid the page is treated as the user's own (11), and a login check is started.
		if (TextUtils.isEmpty(userId)) {
			userType = 11;
			UserManager.getInstance(getApplicationContext())
					.checkLogin(UserSpaceActivity.this);
		} else {
			UserManager mUserManager = UserManager
					.getInstance(getApplicationContext());
			String uidString = mUserManager.getUid();
			// Example: logged-in uid "5" and extra uid "7" give 10, and equal uids give 11. If
			// nobody is logged in, any non-empty uid gives 10.
			if (TextUtils.isEmpty(uidString)
					|| (!TextUtils.equals(uidString, userId))) {
				userType = 10;
			} else {
				userType = 11;
			}
		}
		// Writes the final type back so the fragment sees the same value the activity used.
		extras.putInt("type", userType);
	}

	@Override
	protected void checkOtherClick(View v) {
		switch (v.getId()) {
		case R.id.activity_user_space_back_ivbtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntent(getIntent());
		// readIntent runs before the layout is set, so userType is settled before the fragment is
		// chosen and before the status bar branch checks it.
		setView(R.layout.activity_user_sapce, true);
		backButton = findViewById(R.id.activity_user_space_back_ivbtn);
		hideTitleView();
		backButton.setOnClickListener(this);
		showContentFragment();

		// android 5.0及以上进行沉浸式设置
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int statusHeight = Utils.getStatusBarHeight(getResources());
			Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			win.setStatusBarColor(Color.TRANSPARENT);
			// Only the own page (11) lets content draw under the status bar.
			if (userType == 11) {
				baseLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backButton
					.getLayoutParams();
			// The back button is moved down by the status bar height so the transparent bar does
			// not cover it.
			lp.topMargin = statusHeight;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one that first
		// started the activity.
		setIntent(intent);
		readIntent(intent);
		showContentFragment();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
