/*
 * Lists VIP or coin offers with pull-down refresh and load-more, and opens a payment page for the
 * tapped offer. onCreate reads type and username, requires a session id and starts the first load;
 * onPullDownRefresh resets page to 1 and onLoadMore advances it, both through loadData, whose
 * callback either replaces or appends to the adapter. A successful payment result closes this
 * screen, and finish always reports RESULT_OK to its caller.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.pulldownview.PullDownView;
import com.renlerio.support.pulldownview.PullDownView.OnPullDownListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipListActivity extends BaseActivity implements
		OnItemClickListener, OnPullDownListener {
	XSHttpClient httpClient;
	ListView listView;
	PullDownView pullDownView;
	VipListAdapter adapter;
	private Context context;
	private UserManager userManager;
	String sid;
	/**
	 * page is the page last requested; it is stepped back when a load-more fails.
	 */
	int page = 1, type = 0;
	/**
	 * Reused for the type 1 list query and for the payment query, cleared before each.
	 */
	private ArrayMap<String, String> params;
	String username;

	/**
	 * Tips:在监听器中刷新数据
	 */
	@Override
	public final void onPullDownRefresh() {
		page = 1;
		loadData();
	}

	/**
	 * Tips:在监听器中获取更多数据
	 */
	@Override
	public final void onLoadMore() {
		// The page goes with the request. Page 1 replaces the list and later pages are appended.
		page++;
		loadData();
	}

	private void loadData() {
		String url = null;
		switch (type) {
		case 0:
			// Type 0 sends only the page. Type 1 rebuilds params with consume_type=xdd each time.
			url = UrlUtils.buildUrl("consume_list?p=" + page);
			break;
		case 1:
			if (params == null) {
				params = new ArrayMap<String, String>();
			} else {
				params.clear();
			}
			params.put("consume_type", "xdd");
			params.put("p", "" + page);
			url = UrlUtils.buildUrl("consume_list?", params);
			break;
		}
		// No tag is passed, so these requests are not cancelled with the activity; handleResult
		// checks isDestroyed instead.
		httpClient.request(url, null, null,
				new XSUICallback() {

					@Override
					public final Object parse(String res) {
						JSONArray items = null;
						if (!TextUtils.isEmpty(res)) {
							try {
								JSONObject obj = new JSONObject(res);
								items = obj.getJSONObject(
										"root").getJSONArray(
										"item");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						return items;
					}

					@Override
					public final void handleResult(Object obj) {
						JSONArray items = (JSONArray) obj;
						// Stops before touching dialogs or views once the activity is gone.
						if (isDestroyed) {
							return;
						}
						hideProgressDialog();
						if (items != null) {
							// On success the indicator of the current request is reset here.
							if (page == 1) {
								adapter = new VipListAdapter(
										VipListActivity.this,
										items);
								listView.setAdapter(adapter);
								pullDownView.notifyRefreshComplete();
							} else {
								adapter.addData(items);
								pullDownView.notifyLoadMoreComplete();
							}
						} else {
							// A failed first page only stops the refresh; a failed later page
							// undoes onLoadMore's increment, e.g. a failed page 3 sets page back
							// to 2 so the next load-more asks for 3 again.
							if (page == 1) {
								pullDownView.notifyRefreshComplete();
							} else {
								page--;
								pullDownView.notifyLoadMoreComplete();
							}
							showToast(getString(R.string.error_happen));
						}
					}

				});
	}

	@Override
	public void finish() {
		// Every exit, including the empty-sid exit in onCreate, reports RESULT_OK.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void handleBackAndHomeEvent(int event) {
		// Event 0 opens the VIP privileges page in the in-app web view; event 1 closes the screen.
		if (event == 0) {
			Intent intent = new Intent(VipListActivity.this,
					AppWebViewActivity.class);
			intent.putExtra("url",
					"http://www.vendor.example/static/html/vendor/huiyuan.html");
			intent.putExtra("title", getResources()
					.getString(R.string.vip_privileges));
			startActivity(intent);
		} else if (event == 1) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from PayActivity closes this screen too, which passes OK on through finish.
		if (resultCode == RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate so type and username are set before any
		// base-class setup runs.
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		username = intent.getStringExtra("username");
		super.onCreate(savedInstanceState);
		context = this;
		setView(R.layout.base_pull_listview);
		setTitleBar("back", getString(R.string.join_vip),
				 getString(R.string.vip_privileges));
		pullDownView = (PullDownView) findViewById(R.id.listview);
		httpClient = AppManager.getInstance().getHttpClient();
		userManager = UserManager.getInstance(context);
		sid = userManager.getSid();
		// Without a session id nothing can be bought, so the screen closes before any list setup
		// or request.
		if (TextUtils.isEmpty(sid)) {
			finish();
		} else {
			pullDownView.setOnPullDownListener(this);
			listView = pullDownView.getListView();
			listView.setScrollingCacheEnabled(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setScrollbarFadingEnabled(true);
			listView.setOnItemClickListener(this);
			listView.setDivider(getResources()
					.getDrawable(R.drawable.grid_line));
			listView.setDividerHeight(1);
			// The first load counts as a refresh, so it replaces the list and ends the refresh
			// indicator.
			page = 1;
			pullDownView.startLoading();
			loadData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View listItem;
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			listItem = listView.getChildAt(i);
			listItem.setBackgroundColor(0);
		}
		view.setBackgroundColor(0xffff0000);
		// The session id is read again on each tap, so a change since onCreate is picked up.
		sid = userManager.getSid();
		Object object = parent.getAdapter().getItem(position);
		if (object == null || !(object instanceof JSONObject))
			return;
		JSONObject item = (JSONObject) object;
		if (item == null || TextUtils.isEmpty(sid))
			return;
		if (params == null) {
			params = new ArrayMap<String, String>(2);
		} else {
			params.clear();
		}
		params.put("sid", sid);
		if (!TextUtils.isEmpty(username)) {
			params.put("username", username);
		}
		Intent intent = new Intent(VipListActivity.this,
				PayActivity.class);
		// Type 1 uses the xdd submit path and all other values use the vip path; a missing id
		// becomes 0 through optInt.
		switch (type) {
		case 0:
			intent.putExtra("url",
					"https://x.vendor.example/pay/vip_submit_wap/"
							+ item.optInt("id") + "?" + Utils.buildQuery(params));
			break;
		case 1:
			intent.putExtra("url",
					"https://x.vendor.example/pay/xdd_submit_wap/"
							+ item.optInt("id") + "?" + Utils.buildQuery(params));
			break;
		default:
			intent.putExtra("url",
					"https://x.vendor.example/pay/vip_submit_wap/"
							+ item.optInt("id") + "?" + Utils.buildQuery(params));
			break;
		}
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onStart() {
		// Titles set here replace the one from onCreate: type 0 shows the recipient only when a
		// username was given, type 1 always shows the coin title.
		switch (type) {
		case 0:
			if (!TextUtils.isEmpty(username)) {
				setTitleBar("back",
						getString(R.string.give_VIP) + "->" + username, null);
			}
			break;
		case 1:
			setTitleBar("back", "购买金币", null);
			break;
		}
		super.onStart();
	}
}
