/*
 * Shows one of three user screens (gold, messages or friends) as a swipeable tab pager, chosen by
 * the SlidingTabEnum passed in the "type" extra. onCreate reads that value once into tabType. It
 * then picks the title text, decides whether the title bar's right button becomes a search icon,
 * and tells UserTabsPagerAdapter which pages to build. In friends mode the search icon reuses the
 * titleSave id, so checkOtherClick opens SearchUserActivity from it.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

public class UserSlidingTabActivity extends BaseActivity {
	SlidingTabLayout slidingTabLayout;
	ViewPager viewPager;
	TextView titleText;
	SlidingTabEnum tabType;
	UserTabsPagerAdapter pagerAdapter;
	FragmentManager fragmentManager;

	@Override
	protected void checkOtherClick(View v) {
		switch (v.getId()) {
		// Matches both the normal title bar button and the friends-mode search icon, because the
		// icon is given the same id.
		case R.id.titleSave:
			Intent searchIntent = new Intent(UserSlidingTabActivity.this,
					SearchUserActivity.class);
			startActivity(searchIntent);
			break;
		}
		super.checkOtherClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			switch (tabType) {
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.base_page_sliding_tab);
		setTitleBar("back", getString(R.string.xxs), null);

		slidingTabLayout = (SlidingTabLayout) findViewById(R.id.lib_sliding_tabs);
		viewPager = (ViewPager) findViewById(R.id.lib_sliding_tab_viewpager);
		titleText = (TextView) findViewById(R.id.titleText);

		// The extra must hold a SlidingTabEnum, since both switches below and the adapter all
		// depend on tabType.
		tabType = (SlidingTabEnum) getIntent()
				.getSerializableExtra("type");
		// Fallback title for any tab type not listed below.
		String titleStr = "星乐";
		switch (tabType) {
		case USER_GOLDEN:
			titleStr = "我的金币";
			break;
		case USER_MESSAGE:
			titleStr = "我的消息";
			break;
		case USRE_FRIENDS:
			titleStr = "我的小伙伴";
			break;
		}
		titleText.setText(titleStr);

		slidingTabLayout.setDividerColors(getResources().getColor(
				R.color.g_background_tab_pressed));
		slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.g_background_tab_pressed));

		switch (tabType) {
		case USRE_FRIENDS:
			// 用搜索图标替换标题栏右侧的按钮
			View saveView = findViewById(R.id.titleSave);
			RelativeLayout.LayoutParams rlp = null;
			RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.base_title_bar_rl);

			// The new view takes over the old button's id so the titleSave case in checkOtherClick
			// handles its clicks. It is MinH wide, the full bar height, and pinned to the right
			// edge.
			ImageView saveText = new ImageView(this);
			saveText.setScaleType(ImageView.ScaleType.CENTER);
			saveText.setId(saveView.getId());
			int mixHeight = getResources().getDimensionPixelSize(R.dimen.MinH);
			rlp = new RelativeLayout.LayoutParams(mixHeight,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The old view is removed before the new one is added, so the bar never holds two
			// views with the same id.
			titleBar.removeView(saveView);
			titleBar.addView(saveText, rlp);
			saveText.setImageResource(R.drawable.ic_search_white);
			saveText.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
			saveText.setOnClickListener(this);
			break;

		default:
			break;
		}

		// The adapter is set on the pager first and the tab strip is bound afterwards, so the
		// strip sees the pager's pages and titles.
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new UserTabsPagerAdapter(
				fragmentManager, tabType);
		viewPager.setAdapter(pagerAdapter);
		slidingTabLayout.setViewPager(viewPager);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
