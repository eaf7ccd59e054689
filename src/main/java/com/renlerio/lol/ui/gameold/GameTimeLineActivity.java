/*
 * Shows the logged-in user's game list. updateUserHeader fills the header with the user name and
 * one image slot per cert entry. onRefresh needs a session id, or it triggers the login check
 * instead. It loads game_account and rebuilds the adapter's items: a heading row (type 0), one
 * type 1 row per game, then two type 2 button rows for adding playing (btnType 0) and wanted
 * (btnType 1) games. Tapping a button row opens AddGameActivity with status 1 or 2.
 * Delete-checkbox clicks track game names in selectedGames.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.support.sectionlv.PinnedSectionListView;
import com.lib.support.view.FlowLayout;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.Game;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;
import com.renlerio.support.view.GameViewScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameTimeLineActivity extends BaseActivity implements
		OnRefreshListener, AdapterView.OnItemClickListener, XSItemViewClickListener {

	PinnedSectionListView listView;

	SwipeRefreshLayout refreshLayout;
	ImageView userIconView;
	TextView userNameView;
	LinearLayout certLayout;
	FlowLayout gameCertLayout;
	View headView;

	UserManager userManager;

	String timestamp;

	GameTimeLineAdapter adapter;

	ArrayList<String> selectedGames;

	/**
	 * Works from the user info cached in the user manager; nothing happens while it is null.
	 */
	private void updateUserHeader() {
		JSONObject userInfo = userManager.userInfo;
		if (userInfo != null) {
			userInfo.optString("icon");
			userNameView.setText(userInfo.optString("username"));
			try {
				// A missing cert array or bad entry throws and is logged; image views added before
				// the error stay in place.
				JSONArray certs = userInfo.getJSONArray("cert");
				int len = certs.length();
				int childCount = certLayout.getChildCount();
				// Removes from the end so indexes stay valid, keeping the first two children of
				// the cert layout.
				for (int i = childCount - 1; i >= 2; i--) {
					certLayout.removeViewAt(i);
				}
				for (int i = 0; i < len; i++) {
					certs.getJSONObject(i).getString("ico");
					ImageView img = new ImageView(this);
					certLayout.addView(img);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onItemViewClick(Adapter adapter, View view, Object object,
			int position) {
		// Only the delete checkbox is handled; its checked state decides whether the game's name
		// is added or removed.
		switch (view.getId()) {
		case R.id.game_score_view_delete_cb:
			Game game = (Game) object;
			CheckBox cb = (CheckBox) view;
			boolean isChecked = cb.isChecked();
			if (isChecked) {
				if (selectedGames == null) {
					// Created lazily on the first check, with room for three names.
					selectedGames = new ArrayList<String>(3);
				}
				selectedGames.add(String.valueOf(game.name));
			} else {
				// Unchecking also resets the selected flag of the adapter item at this position.
				this.adapter.items.get(position).selected = 0;
				if (selectedGames != null && !selectedGames.isEmpty()) {
					// remove drops one matching name, so a name added twice needs two unchecks to
					// disappear.
					selectedGames.remove(String.valueOf(game.name));
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.g_swipe_refresh);
		setTitleBar("back", "GAME", null);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.g_swipe_refresh);
		LayoutInflater.from(this).inflate(R.layout.g_pinned_listview,
				refreshLayout);
		listView = (PinnedSectionListView) findViewById(R.id.g_pinned_listview);
		headView = LayoutInflater.from(this).inflate(
				R.layout.view_game_timeline_head, listView, false);
		// The header shifts positions, so onItemClick fetches items through getItemAtPosition.
		listView.addHeaderView(headView);
		userIconView = (ImageView) headView
				.findViewById(R.id.game_timeline_user_ico_iv);
		userNameView = (TextView) headView
				.findViewById(R.id.game_timeline_name_tv);
		certLayout = (LinearLayout) headView
				.findViewById(R.id.game_timeline_user_certs_ll);
		gameCertLayout = (FlowLayout) headView
				.findViewById(R.id.game_timeline_user_gamecert_fl);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		// One request tag for the activity's whole lifetime.
		timestamp = String.valueOf(System.currentTimeMillis());
		userManager = UserManager.getInstance(getApplicationContext());
		// Filled from cached user info before the list request is sent.
		updateUserHeader();
		adapter = new GameTimeLineAdapter(this, this);
		adapter.requestManager = Glide.with(this);
		listView.setAdapter(adapter);
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		headView = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object o = parent.getItemAtPosition(position);
		if (o != null && o instanceof Game) {
			Game game = (Game) o;
			// A score row opens its swipe layout on tap. Otherwise only type 2 button rows react.
			if (view instanceof GameViewScore) {
				((GameViewScore) view).swipeLayout.open(true);
			} else if (game.type == 2) {
				Intent intent = new Intent(this, AddGameActivity.class);
				// btnType 0 sends status 1 and btnType 1 sends status 2. Any other value sends no
				// extra, so AddGameActivity uses its default of 1.
				if (game.btnType == 0) {
					intent.putExtra("status", 1);
				} else if (game.btnType == 1) {
					intent.putExtra("status", 2);
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * 我的游戏(game_account): 分组标题, 每个游戏一行, 最后是添加在玩/想玩的按钮行
	 */
	@Override
	public void onRefresh() {
		String sid = userManager.getSid();
		if (TextUtils.isEmpty(sid)) {
			// Without a session id the spinner stops, the login check runs, and no request is
			// made.
			refreshLayout.setRefreshing(false);
			userManager.checkLogin(this);
			return;
		}
		refreshLayout.setRefreshing(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("game_account?", params),
				null, timestamp, new JSONObjectUICallback() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (isDestroyed) {
							return;
						}
						// The spinner stops even when the response is null.
						refreshLayout.setRefreshing(false);
						JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
						JSONArray games = root == null ? null : root.optJSONArray("game");
						// The items are always rebuilt with the heading and both button rows, so
						// even an empty or failed response leaves three rows.
						adapter.items.clear();
						Game head = new Game();
						head.type = 0;
						head.gamename = getString(R.string.my_games);
						adapter.items.add(head);
						if (games != null) {
							for (int i = 0; i < games.length(); i++) {
								JSONObject item = games.optJSONObject(i);
								if (item == null) {
									continue;
								}
								Game game = new Game();
								game.type = 1;
								game.game = item.optString("game");
								game.gamename = item.optString("gamename");
								game.name = item.optString("nick");
								// For these rows the status field holds the account's server
								// value, and name holds the nickname.
								game.status = item.optString("server");
								adapter.items.add(game);
							}
						}
						Game playing = new Game();
						playing.type = 2;
						playing.btnType = 0;
						playing.gamename = getString(R.string.add_playing_game);
						adapter.items.add(playing);
						Game wanted = new Game();
						wanted.type = 2;
						wanted.btnType = 1;
						wanted.gamename = getString(R.string.add_wanted_game);
						adapter.items.add(wanted);
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
