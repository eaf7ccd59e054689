/*
 * Shows another user's space. At the top is a header with avatar, name, game info and a three-item
 * menu (chat, follow, give VIP), and below it are tabs listing that user's notes and comments.
 * onCreate reads the "uid" argument, then onActivityCreated requests the user's details and builds
 * the tabs. The reply fills the header through UserSpaceHandler and sets the follow label from
 * isFriend. Header clicks reach onClick through UserSpaceHeadView, and menu items are told apart
 * by their tag. Every request carries requestTag, so onStop and onDestroyView can cancel them
 * together.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.stream.JsonReader;
import com.lib.basic.base.BaseFragmentPagerAdapter;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.bean.UserDetailInfoParser;
import com.renlerio.lol.handler.UserSpaceHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class UserSpaceFragment extends BaseFragment implements
		View.OnClickListener{
	UserSpaceHeadView headView;
	CoordinatorLayout coordinatorLayout;
	TabLayout tabLayout;
	ViewPager viewPager;
	UserDetailInfo userInfo;
	String userId;
	BaseFragmentPagerAdapter pagerAdapter;
	Context context;
	String requestTag;
	XSHttpClient httpClient;
	/**
	 * The follow menu item that was tapped. It is disabled while its follow request is in flight
	 * and enabled again when the reply arrives.
	 */
	View pendingView;
	UserSpaceHandler spaceHandler;

	private void loadTabs() {
		String[] pagerTitles;
		List<Fragment> fragments = new ArrayList<Fragment>(3);
		Bundle args;
		Fragment fragment = null;

		// Each title in this array is compared with two strings to choose a page. Both pages are
		// XSNoteListFragment for the same uid and differ only in their "type" argument.
		pagerTitles = getResources().getStringArray(R.array.user_space_other_tabs);

		for (String s : pagerTitles) {

			if (TextUtils.equals(s, getString(R.string.his_xsnote))) {
				// 发表的帖子
				fragment = new XSNoteListFragment();
				args = new Bundle();
				args.putInt("type",
						R.string.published_note);
				args.putString("uid", userId);
				fragment.setArguments(args);
			}else if (TextUtils.equals(s, getString(R.string.his_commenatry))) {
				// 评论
				fragment = new XSNoteListFragment();
				args = new Bundle();
				args.putInt("type",
						R.string.replied_note);
				args.putString("uid", userId);
				fragment.setArguments(args);
			}

			if (fragment != null) {
				fragments.add(fragment);
			}
		}

		FragmentManager fragmentManager = getFragmentManager();
		pagerAdapter = new BaseFragmentPagerAdapter(
				fragmentManager, fragments);
		// Tab labels come from the same string array the pages were chosen from.
		pagerAdapter.titles = pagerTitles;
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(
				R.color.g_background_tab_pressed));
		tabLayout.setTabTextColors(
				getResources().getColorStateList(
						R.color.selec_color_gray_blue));
		// Tapping a tab jumps straight to its page without the smooth scroll animation.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition(), false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

		});
	}

	private void cancelRequests(Object requestTag) {
		httpClient.cancel(requestTag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A per-instance tag built from elapsed time. Every request in this fragment uses it, so
		// cancelRequests can drop them all at once.
		requestTag = "" + SystemClock.elapsedRealtime();
		httpClient = AppManager.getInstance().getHttpClient();
		String sessionId = UserManager.getInstance(
				context.getApplicationContext()).getSid();
		ArrayMap<String, String> nameValuePairs = new ArrayMap<>(3);
		// The session id is sent only when someone is logged in, while uid is always sent.
		if (!TextUtils.isEmpty(sessionId))
			nameValuePairs.put("sid", sessionId);
		nameValuePairs.put("uid", userId);
		String getInfoUrl = UrlUtils.buildUrl("user_info?", nameValuePairs);
		XSUICallback callback = new XSUICallback() {

			@Override
			public final Object parse(String jsonTxt) {
				UserDetailInfo userDetailInfo = null;
				if (!TextUtils.isEmpty(jsonTxt)) {
					JsonReader reader;
					try {
						reader = new JsonReader(new StringReader(jsonTxt));
						UserDetailInfoParser parser = new UserDetailInfoParser();
						UserDetailInfo resultObj = new UserDetailInfo();
						resultObj = parser.parserRootJson(reader, resultObj);
						userDetailInfo = resultObj;
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return userDetailInfo;
			}

			@Override
			public final void handleResult(Object result) {
				UserDetailInfo userDetailInfo = (UserDetailInfo) result;
				// Nothing is bound once the fragment is destroyed, since its views may already be
				// gone.
				if (!isDestroyed) {
					userInfo = userDetailInfo;
					if (userInfo != null) {
						// The handler is created on first use and given a Glide manager tied to
						// this fragment, so its image loads follow the fragment's lifecycle.
						if (spaceHandler == null) {
							spaceHandler = new UserSpaceHandler(
									context);
							spaceHandler.requestManager = Glide.with(UserSpaceFragment.this);
						}
						spaceHandler.bindUserInfo(headView,
								userInfo);
						// Index 1 is the follow item built in onViewCreated. isFriend equal to 1
						// shows the unfollow label, and any other value shows the follow label.
						View follow = headView.menuLayout.getChildAt(1);
						if (follow != null && follow instanceof TextView) {
							if (userInfo.isFriend == 1) {
								((TextView) follow).setText(getString(R.string.unfollow));
							} else {
								((TextView) follow).setText(getString(R.string.attent));
							}
						}

					}

				}
			}
		};
		httpClient.request(getInfoUrl, null,
				requestTag, callback);
		// The tabs are built right after the request is sent, without waiting for its reply.
		loadTabs();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for building intents, handlers and manager lookups after attach.
		this.context = context;
	}


	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Menu items are created without an id, so getId returns View.NO_ID (-1). Their index (0
		// to 2), stored under R.id.space_menu, then picks the action.
		if (v.getId() == -1) {
			Object tag = v.getTag(R.id.space_menu);
			if (tag != null && tag instanceof Integer) {
				int tagInt = (Integer) tag;
				switch (tagInt) {
				case 0:// 对话
					// Chat opens only when the user info has loaded and checkLogin returns true.
					// It passes the target uid and user name.
					if (userInfo != null) {
						boolean isLogin = UserManager.getInstance(
								getContext().getApplicationContext()).checkLogin(getActivity());
						if (isLogin) {
							intent = new Intent(
									context,
									ChatActivity.class);
							intent.putExtra("uid", userId);
							intent.putExtra("username",
									userInfo.userName);
						}
					}
					break;
				case 1:
					// Stored so the reply callback can re-enable this same item.
					pendingView = v;
					if (userInfo != null) {
						String sessionId = UserManager.getInstance(
								context.getApplicationContext()).getSid();
						if (!TextUtils.isEmpty(sessionId)) {
							String followUrl;
							if (pendingView != null)
								pendingView.setEnabled(false);
							ArrayMap<String, String> nameValuePairs = new ArrayMap<String, String>();
							nameValuePairs.put("sid", sessionId);
							nameValuePairs.put("friend", userId);
							// isFriend above 0 sends friend_remove and otherwise friend_add. Both
							// calls send the sid and the target uid as "friend".
							if (userInfo.isFriend > 0) {
								followUrl = UrlUtils.buildUrl(
										"friend_remove?", nameValuePairs);
							} else {
								followUrl = UrlUtils.buildUrl("friend_add?",
										nameValuePairs);
							}
							NetResultUICallback resultCalback = new NetResultUICallback() {

								@Override
								public final void onResult(Object o) {
									NetResult result = (NetResult) o;
									if (!isDestroyed) {
										if (result != null) {
											showToast(result.msg + "");
											// On success (statue 1) isFriend flips: after an
											// unfollow (1+1)%2 = 0, and after a follow (0+1)%2 =
											// 1. The header and label are then rebound as on the
											// first load.
											if (result.statue == 1) {
												userInfo.isFriend = (userInfo.isFriend + 1) % 2;
												if (userInfo != null) {
													if (spaceHandler == null) {
														spaceHandler = new UserSpaceHandler(
																context);
														spaceHandler.requestManager = Glide.with(UserSpaceFragment.this);
													}
													spaceHandler.bindUserInfo(headView,
															userInfo);
													View follow = headView.menuLayout.getChildAt(1);
													if (follow != null && follow instanceof TextView) {
														if (userInfo.isFriend == 1) {
															((TextView) follow).setText(getString(R.string.unfollow));
														} else {
															((TextView) follow).setText(getString(R.string.attent));
														}
													}
												}
											}
										}
										// The item is re-enabled whatever the result, as long as
										// the fragment is not destroyed.
										if (pendingView != null)
											pendingView.setEnabled(true);
									}
								}
							};
							httpClient.request(followUrl, null, requestTag,
									resultCalback);
						} else {
							// Follow needs a session id, so without one only a login prompt is
							// shown.
							showToast(getString(R.string.toast_prompt_to_login));
						}
					}
					break;
				case 2:// vip
					if (userInfo != null) {
						intent = new Intent(context,
								VipListActivity.class);
						// Opens the VIP list with type 0 and the target's user name.
						intent.putExtra(
								"type", 0);
						intent.putExtra("username", userInfo.userName);
					}
					break;
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
		}else{
			switch (v.getId()) {
			// Tapping the game info looks up the user's game server and nickname, but only once
			// the details have loaded.
			case R.id.user_space_head_gameinfo_tv:
				if(userInfo != null) {
					AppManager.getInstance();
					AppManager.queryGameServer(context, userInfo.gameServer, userInfo.gameNick);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// The uid comes from the arguments the activity passed, which are its intent extras.
			userId = args.getString("uid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_user_space_tmp,
				container, false);
		headView = (UserSpaceHeadView) root
				.findViewById(R.id.fragment_user_space_head_view);
		// Gives the header's certificate picture row a Glide manager bound to this fragment.
		headView.setRequestManager(Glide.with(this));
		// android 5.0及以上为状态栏留出高度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int statusHeight = Utils.getStatusBarHeight(getResources());
			// Goes with the activity's transparent status bar by reserving its height at the top
			// of the header.
			headView.headSpace.setMinimumHeight(statusHeight);

		}
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// When the view is torn down, pending requests are cancelled so their callbacks cannot
		// reach views being released. The adapter is released and the pager is then emptied.
		if (tabLayout != null) {
			tabLayout.clearFocus();
			tabLayout.removeAllViews();
		}
		cancelRequests(requestTag);
		if (pagerAdapter != null) {
			pagerAdapter.release();
		}
		if(viewPager != null){
			viewPager.removeAllViews();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Requests still pending when the fragment stops are cancelled.
		cancelRequests(requestTag);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view
				.findViewById(R.id.fragment_user_space_viewpager);
		tabLayout = (TabLayout) view
				.findViewById(R.id.fragment_user_space_tabs);
		coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.fragment_user_space_coordinatorLayout);
		// The head view stores this fragment as its listener. It passes on clicks from its inner
		// views and from the menu items.
		headView.setOnClickListener(this);

		// 菜单项：对话、关注、赠送VIP，没有id，点击时按tag区分
		UserSpaceHeadView head = headView;
		int[] menuTitles = {R.string.dialogue, R.string.attent, R.string.give_VIP};
		int[] menuIcons = {R.drawable.ic_chat_gray, R.drawable.ic_fav_gray, R.drawable.ic_vip_gray};
		Resources resources = head.getResources();
		int bottomPadding = resources.getDimensionPixelSize(R.dimen.pitch2);
		// Builds the three menu items with equal widths (width 0, weight 1). Each stores its index
		// as a tag for onClick to read and uses the head view as its click listener.
		for (int index = 0; index < 3; index++) {
			String title = resources.getString(menuTitles[index]);
			TextView menuText = new TextView(head.getContext());
			menuText.setTextSize(13.0F);
			menuText.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
			menuText.setTag(R.id.space_menu, Integer.valueOf(index));
			menuText.setGravity(Gravity.CENTER_HORIZONTAL);
			menuText.setPadding(0, 0, 0, bottomPadding);
			menuText.setText(title);
			menuText.setTextColor(resources.getColor(R.color.news_text_readed));
			menuText.setCompoundDrawablesWithIntrinsicBounds(0, menuIcons[index], 0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1.0F;
			head.menuLayout.addView(menuText, params);
			menuText.setOnClickListener(head);
		}
		// The signature line is hidden on this page.
		headView.signText.setVisibility(View.GONE);
	}
}
