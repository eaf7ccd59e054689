/*
 * Shows one game's detail screen. A list header holds the image, name, description and score,
 * followed by a pinned tab row and a paged list of posts or comments. onRefresh resets page to 1
 * and runs loadGameInfo and loadList. A tab click reaches checkOtherClick with the tapped view's
 * Integer tag and reloads page 1. onScroll asks for the next page when the list end is visible.
 * Both list request types report through onListData; on page 1 it resets the adapter's list to the
 * tab-row marker, and later pages are appended.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSUICallback;
import com.lib.support.sectionlv.PinnedSectionListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.GameInfo;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.bean.XSNoteDepth;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.CommentaryListCallBack;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.mc.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailActivity extends BaseActivity implements
		OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		XSItemViewClickListener {

	/**
	 * 游戏简介显示列表
	 */
	PinnedSectionListView listView;

	ImageView headerImageView;

	TextView titleTextView, subtitleTextView, highlightTextView;
	EditText searchEditText;
	ImageView searchIconView;
	/**
	 * 添加游戏按钮
	 */
	ImageButton addButton;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Tag for every request from this screen; resetSearchState renews it whenever a new game is
	 * loaded.
	 */
	String timestamp;

	/**
	 * The game key read from the "game_name" intent extra; it is sent as game or currentgame in
	 * every request.
	 */
	String gameName;

	/**
	 * Stays null until game_info returns a game object; the add button does nothing before then.
	 */
	GameInfo gameInfo;

	GameDetailListAdapter adapter;

	UserManager userManager;

	/**
	 * 广告view
	 */
	RelativeLayout adContainer;

	int itemPadding;

	@Override
	protected void checkOtherClick(View view) {
		Object tagObj = view.getTag();
		view.getTag(R.id.tag_url);
		// Views without an Integer tag are routed by id. Radio buttons in the tab row carry their
		// index as an Integer tag and go to the else branch.
		if (tagObj == null || !(tagObj instanceof Integer)) {
			switch (view.getId()) {
			case R.id.game_detail_header_back_imgbtn:
				finish();
				break;
			case R.id.game_detail_header_add_imgbtn:
				if (gameInfo == null) {
					break;
				}
				FragmentManager fragmentManager = getSupportFragmentManager();
				Fragment f = fragmentManager
						.findFragmentByTag("add_game");
				// No status argument is passed, so the dialog sends its default status of 1.
				if (f == null) {
					f = new AddGameDialogFragment();
					Bundle arg = new Bundle();
					arg.putString("gameName", gameInfo.name);
					arg.putString("gameTitle", gameInfo.gamename);
					f.setArguments(arg);
				}
				((AddGameDialogFragment) f).show(fragmentManager,
						"add_game");
				break;
			}
		} else {
			int checkId = (Integer) tagObj;
			// selectedIndex starts at -1, so a tag of 0 maps to the initial value and causes no
			// reload. Example: tag 2 gives 1, page returns to 1, and the list reloads. The request
			// itself reads the adapter's selectedIndex, which the tab row's checked-change
			// listener updates.
			if (selectedIndex != checkId - 1) {
				selectedIndex = checkId - 1;
				page = 1;
				loadList();
			}
		}
	}

	private void loadGameName(Intent intent) {
		gameName = intent.getStringExtra("game_name");
	}

	/**
	 * 重置搜索框状态
	 */
	private void resetSearchState() {
		// A fresh tag for the requests that follow, then the search field is unfocused and shown
		// with its icon.
		timestamp = String.valueOf(System.currentTimeMillis());
		searchEditText.clearFocus();
		searchIconView.setVisibility(View.VISIBLE);
		searchEditText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadGameName(getIntent());
		setView(R.layout.g_swipe_refresh);
		hideTitleView();
		int w = AppManager.getInstance().screenWidth;
		// The header image is half as tall as the screen is wide. Example: width 1080 gives 540.
		int h = (int) (w * 0.5f);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.g_swipe_refresh);
		refreshLayout.setDistanceToTriggerSync(96);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(getResources().getIntArray(
				R.array.sun_color_array));
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated into the refresh layout so the pinned list becomes the view that the
		// pull-to-refresh gesture wraps.
		inflater.inflate(R.layout.pinned_section_listview, refreshLayout);
		
		listView = (PinnedSectionListView) findViewById(R.id.base_pinned_section_lv);

		// Inflated against listView only for layout parameters; addHeaderView attaches it. The
		// header shifts list positions by one, so list item lookups go through getItemAtPosition.
		headerView = inflater.inflate(R.layout.act_game_detail, listView,
				false);
		listView.addHeaderView(headerView);
		headerImageView = (ImageView) headerView.findViewById(R.id.game_detail_header_iv);
		titleTextView = (TextView) headerView.findViewById(R.id.game_detail_title_tv);
		subtitleTextView = (TextView) headerView.findViewById(R.id.game_detail_subtitle_tv);
		highlightTextView = (TextView) headerView.findViewById(R.id.game_detail_highlight_tv);
		searchEditText = (EditText) headerView.findViewById(R.id.game_detail_search_et);
		searchIconView = (ImageView) headerView.findViewById(R.id.game_detail_search_iv);
		addButton = (ImageButton) headerView.findViewById(R.id.game_detail_header_add_imgbtn);

		adContainer = (RelativeLayout) findViewById(R.id.base_ad_rl);
		adContainer.removeAllViews();
		// The ad container's content is replaced with the fast review layout.
		inflater.inflate(R.layout.view_fast_review, adContainer, true);

		headerImageView.getLayoutParams().height = h;

		// An opaque yellow ARGB color for the score text.
		this.highlightTextView.setTextColor(0xffffff00);
		this.titleTextView.setTextColor(Color.WHITE);
		this.subtitleTextView.setTextColor(Color.WHITE);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setBackgroundColor(getResources().getColor(
				R.color.dark_gray_bg));
		listView.setOnItemClickListener(this);
		searchEditText.clearFocus();
		findViewById(R.id.game_detail_header_back_imgbtn)
				.setOnClickListener(this);
		addButton.setOnClickListener(this);
		itemPadding = getResources().getDimensionPixelSize(R.dimen.pitch2);
		adapter = new GameDetailListAdapter(this);
		adapter.glideManager = Glide.with(this);
		listView.setAdapter(adapter);
		// The adapter's userId stays 0 when there is no uid or it is not a number; the parse error
		// is only logged.
		adapter.userId = 0;
		this.userManager = UserManager.getInstance(getApplicationContext());
		listView.setOnScrollListener(this);
		String uidStr = this.userManager.getUid();
		if (!TextUtils.isEmpty(uidStr)) {
			try {
				adapter.userId = Integer.parseInt(uidStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		// Renews the tag before the first requests are sent.
		resetSearchState();
		onRefresh();
	}

	/**
	 * 游戏信息(game_info): 名称、简介, 之后加载当前标签的列表
	 */
	private void loadGameInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("game", gameName);
		AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("game_info?", params), null,
				timestamp, new JSONObjectUICallback() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (isDestroyed) {
							return;
						}
						JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
						JSONObject game = root == null ? null : root.optJSONObject("game");
						// Without a game object the header and gameInfo keep their previous
						// values.
						if (game != null) {
							gameInfo = new GameInfo();
							gameInfo.name = game.optString("game");
							gameInfo.gamename = game.optString("gamename");
							titleTextView.setText(gameInfo.gamename);
							subtitleTextView.setText(game.optString("des"));
							highlightTextView.setText(game.optString("score"));
							String ico = game.optString("ico");
							// Glide loads the header image only when an icon URL is given;
							// otherwise the previous image stays.
							if (!TextUtils.isEmpty(ico)) {
								adapter.glideManager.load(ico).centerCrop().into(headerImageView);
							}
						}
					}
				});
	}

	/**
	 * 当前标签的列表: 0 攻略, 1 视频 (深度帖 xiume_group/post_list), 2 评论 (game_comment_list)
	 */
	private void loadList() {
		// Set before the request and cleared in onListData; onScroll checks it so only one page
		// load is outstanding.
		loading = true;
		// The page and tab are captured now, so the callback knows which request it answers even
		// if they change before the response.
		final int requestPage = page;
		// 标签栏的选中项(adapter 随 RadioGroup 更新)
		final int tab = adapter.selectedIndex;
		Map<String, String> params = new HashMap<String, String>();
		params.put("p", String.valueOf(requestPage));
		String url;
		// Tab 2 loads comments by game. Tabs 0 and 1 load posts with type tab+1, so tab 0 sends
		// type 1 and tab 1 sends type 2.
		if (tab == 2) {
			params.put("game", gameName);
			url = UrlUtils.buildUrl("game_comment_list?", params);
			AppManager.getInstance().getHttpClient().request(url, null, timestamp, new CommentaryListCallBack() {
				@Override
				public void onCommentaryResponse(NetResponse<List<Commentary>> response) {
					onListData(requestPage, response == null ? null : response.data);
				}
			});
		} else {
			params.put("currentgame", gameName);
			params.put("type", String.valueOf(tab + 1));
			url = UrlUtils.buildUrl("xiume_group/post_list?", params);
			AppManager.getInstance().getHttpClient().request(url, null, timestamp, new XSUICallback<List<XSNoteDepth>>() {
				@Override
				public List<XSNoteDepth> parse(String data) {
					List<XSNoteDepth> list = new ArrayList<XSNoteDepth>();
					try {
						// A missing root or a malformed body throws inside the try. The exception
						// is logged and the posts parsed so far (possibly none) are returned.
						JsonObject root = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("root");
						JsonArray posts = root.getAsJsonArray("post");
						Gson gson = new Gson();
						for (int i = 0; posts != null && i < posts.size(); i++) {
							list.add(gson.fromJson(posts.get(i), XSNoteDepth.class));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return list;
				}

				@Override
				public void handleResult(List<XSNoteDepth> data) {
					onListData(requestPage, data);
				}
			});
		}
	}

	private void onListData(int requestPage, List<?> data) {
		// Cleared before the destroyed check so the flag is reset even when the response is
		// dropped.
		loading = false;
		if (isDestroyed) {
			return;
		}
		refreshLayout.setRefreshing(false);
		// Page 1 rebuilds the list with listTypeTag at index 0, where the adapter always draws the
		// tab row. Later pages only append. A null page-1 result leaves only the tab row.
		if (requestPage <= 1) {
			adapter.dataList.clear();
			// 第0项是标签栏
			adapter.dataList.add(listTypeTag);
		}
		if (data != null) {
			adapter.dataList.addAll(data);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Placeholder stored at index 0 of the adapter's list; only its position matters, since the
	 * adapter returns type 0 for position 0.
	 */
	final Object listTypeTag = new Object();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object o = parent.getItemAtPosition(position);
		if (o != null) {
			// Only posts open a detail screen; comments and the tab row ignore taps here.
			if (o instanceof XSNoteDepth) {
				Intent intent = new Intent(this, XSNoteDepthDetailActivity.class);
				intent.putExtra("noteid", ((XSNoteDepth) o).id);
				intent.putExtra("gamename", gameName);
				startActivity(intent);
			}
		}
	}

	@Override
	public final void onItemViewClick(Adapter adapter, View view, Object object,
			int position) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		String game_name = intent.getStringExtra("game_name");
		// An empty game name closes the screen, and the same name changes nothing. A different
		// name resets the tag and reloads everything.
		if (TextUtils.isEmpty(game_name)) {
			finish();
		} else if (!TextUtils.equals(gameName, game_name)) {
			loadGameName(intent);
			resetSearchState();
			onRefresh();

		}
	}

	@Override
	public void onRefresh() {
		// onRefresh goes back to page 1 and shows the spinner until the first list response turns
		// it off.
		page = 1;
		refreshLayout.setRefreshing(true);
		loadGameInfo();
		loadList();
	}

	@Override
	protected void onRestart() {
		// Focus is taken off the search field and handed to the ad container when the activity
		// restarts.
		searchEditText.clearFocus();
		adContainer.setFocusable(true);
		adContainer.setFocusableInTouchMode(true);
		super.onRestart();
	}

	int page = 1;

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItems, int totalItems) {
		// The next page is requested only when the list is taller than the screen and the last row
		// is visible. Example: first 10, visible 5, total 15 triggers page+1. totalItems includes
		// the header view.
		if (totalItems > 0 && visibleItems < totalItems) {
			if ((firstVisibleItem + visibleItems) >= totalItems && !loading) {
				page++;
				loadList();
			}
		}
	}

	int selectedIndex = -1;
	boolean loading = false;
	View headerView;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
