/*
 * Shows a searchable list of games on a single tab page. loadGames fetches game_list, passing the
 * session id when there is one, and rebuilds allGames from the response. filterGames then copies
 * the matching entries into the adapter's items. Typing in the search box stores searchText and
 * filters the cached allGames again without a new request. Tapping the status button of a game
 * whose status parses to zero or less opens AddGameDialogFragment under the tag "add_game". After
 * a successful add, that dialog calls loadGames on this activity, which refreshes the list.
 */
package com.renlerio.lol.ui.gameold;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.view.ViewGroup;

import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.lol.bean.Game;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGameActivity extends BaseActivity implements TextWatcher,
		XSItemViewClickListener {
	/**
	 * 搜索框
	 */
	EditText searchEditText;

	/**
	 * fragment管理器
	 */
	FragmentManager fragmentManager;
	/**
	 * Request tag handed to the HTTP client; onCreate prefixes it with the current time in
	 * milliseconds, so each instance sends a different tag.
	 */
	String tag = "AddGameActivity";

	/**
	 * 游戏标签页
	 */
	SlidingTabLayout tabLayout;

	/**
	 * 搜索显示view
	 */
	RelativeLayout titleBarLayout;

	/**
	 * Only clicks from a GamesAdapter on the status button are handled, and the item object is
	 * cast to Game. Example: status "0" or "-1" opens the dialog, "1" does nothing, and a
	 * non-numeric status is logged and ignored.
	 */
	@Override
	public final void onItemViewClick(Adapter adapterView, View view, Object o,
			int position) {
		if (adapterView instanceof GamesAdapter) {
			Game game = (Game) o;
			switch (view.getId()) {
			case R.id.game_item_statue_btn:
				try {
					int statue = Integer.parseInt(game.status);
					if (statue <= 0) {
						// An existing fragment under "add_game" is reused as is, and only a newly
						// created one gets arguments. The status argument is this activity's
						// status field, not the game's own status.
						Fragment f = fragmentManager
								.findFragmentByTag("add_game");
						if (f == null) {
							f = new AddGameDialogFragment();
							Bundle arg = new Bundle();
							arg.putString("gameName", game.game);
							arg.putString("gameTitle", game.gamename);
							arg.putInt("status", status);
							f.setArguments(arg);
						}
						((AddGameDialogFragment) f).show(fragmentManager,
								"add_game");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Mode forwarded to the dialog. It defaults to 1 and is replaced in onCreate by the "status"
	 * intent extra; GameTimeLineActivity sends 1 or 2.
	 */
	int status = 1;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void clickEvent(View view) {
		view.getId();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.base_page_sliding_tab);
		titleBarLayout = (RelativeLayout) findViewById(R.id.base_title_bar_rl);
		// The default title bar content is cleared so the search layout can be inflated into it
		// and become its only content.
		titleBarLayout.removeAllViews();
		LayoutInflater.from(this).inflate(R.layout.view_title_search_layout,
				titleBarLayout, true);
		status = getIntent().getIntExtra("status", 1);
		searchEditText = (EditText) findViewById(R.id.title_search_et);
		tabLayout = (SlidingTabLayout) findViewById(R.id.lib_sliding_tabs);
		viewPager = (ViewPager) findViewById(R.id.lib_sliding_tab_viewpager);
		gamesAdapter = new GamesAdapter(this, this);
		ListView gamesList = new ListView(this);
		gamesList.setAdapter(gamesAdapter);
		// The pager has one page; pages and pageTitles must stay the same length, because getCount
		// uses pages.length while getPageTitle indexes pageTitles.
		final View[] pages = {gamesList};
		final String[] pageTitles = {getString(R.string.all_games)};
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return pageTitles[position];
			}
		});
		tabLayout.setViewPager(viewPager);

		tabLayout.setDividerColors(getResources().getColor(
				R.color.g_background_tab_pressed));

		// 搜索框输入监听
		searchEditText.addTextChangedListener(this);
		fragmentManager = getSupportFragmentManager();
		this.tag = String.valueOf(System.currentTimeMillis()) + tag;
		// Called last because the response callback runs filterGames, which needs gamesAdapter to
		// exist already.
		loadGames();
	}

	ViewPager viewPager;
	GamesAdapter gamesAdapter;
	/**
	 * Full, unfiltered result of the latest game_list response; filterGames reads from it every
	 * time the search text changes.
	 */
	List<Game> allGames = new ArrayList<Game>();

	/**
	 * 游戏列表(game_list), status 为当前用户的状态(0 未添加)
	 */
	final void loadGames() {
		Map<String, String> params = new HashMap<String, String>();
		String sid = UserManager.getInstance(getApplicationContext()).getSid();
		// The sid parameter is added only when the user manager returns a non-empty session id.
		if (!TextUtils.isEmpty(sid)) {
			params.put("sid", sid);
		}
		AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("game_list?", params), null,
				tag, new JSONObjectUICallback() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// Once the activity is destroyed the response is dropped, so no views or
						// lists are touched.
						if (isDestroyed) {
							return;
						}
						JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
						JSONArray games = root == null ? null : root.optJSONArray("game");
						// The list is cleared even when root or the game array is missing, so a
						// failed or empty response empties the shown list.
						allGames.clear();
						if (games != null) {
							for (int i = 0; i < games.length(); i++) {
								JSONObject item = games.optJSONObject(i);
								if (item != null) {
									Game game = new Game();
									game.game = item.optString("game");
									game.gamename = item.optString("gamename");
									// A missing status becomes "0", which counts as not added, so
									// the status button will open the dialog.
									game.status = item.optString("status", "0");
									allGames.add(game);
								}
							}
						}
						filterGames();
					}
				});
	}

	/**
	 * 按搜索框的内容筛选游戏
	 */
	private void filterGames() {
		// Rebuilds the adapter's items from allGames. A null or empty searchText keeps every game;
		// otherwise the match is a case-sensitive substring test on gamename. Example: "Craft"
		// matches "StarCraft" but not "starcraft". Games with a null gamename are dropped while a
		// search is active.
		gamesAdapter.items.clear();
		for (Game game : allGames) {
			if (TextUtils.isEmpty(searchText) || (game.gamename != null && game.gamename.contains(searchText))) {
				gamesAdapter.items.add(game);
			}
		}
		gamesAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	String searchText;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchText = String.valueOf(s);
		// The filter runs only once the adapter has been created.
		if (gamesAdapter != null) {
			filterGames();
		}
	}
}
