/*
 * Shows a pull-to-refresh list of purchasable items and opens a payment screen for the tapped one.
 * onAttach keeps the activity, onCreate reads the arguments and the shared HTTP client,
 * onViewCreated wires the list and refresh listener, and onActivityCreated builds the list URL
 * from type and fires the first request. Refreshes reuse that URL, and each response fills the
 * adapter. Tapping a row builds a payment URL from the item id, the session id and the optional
 * username, then starts PayActivity for a result.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshBase.Mode;
import com.lib.support.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIPFragment extends BaseFragment implements OnItemClickListener {

	/**
	 * url is set once in onActivityCreated and reused by every refresh; containerId tags each
	 * request so onDestroyView can cancel it.
	 */
	String url, containerId, username;
	XSHttpClient httpClient;
	PullToRefreshListView refreshListView;
	ListView listView;
	/**
	 * type picks the list and payment path (1 means the xdd variant, anything else the vip one);
	 * page only decides whether a response appends or replaces.
	 */
	int type, page = 1;
	Activity activity;
	VipListAdapter adapter;
	/**
	 * Shared by the list URL build and the payment query, so each use clears it first.
	 */
	ArrayMap<String, String> params;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (params == null) {
			params = new ArrayMap<String, String>();
		} else {
			params.clear();
		}
		// Type 0 sends no parameters and type 1 adds consume_type=xdd; any other type leaves url
		// unset, so requestList sends nothing while it stays empty.
		switch (type) {
		case 0:
			url = UrlUtils.buildUrl("consume_list?", params);
			break;
		case 1:
			params.put("consume_type", "xdd");
			url = UrlUtils.buildUrl("consume_list?", params);
			break;
		}
		requestList();
	}

	private void requestList() {
		// The request is tagged with containerId and answered on the UI thread, where the list is
		// filled from result.root.item.
		if (!TextUtils.isEmpty(url))
			httpClient.request(url, null, containerId,
					new JSONObjectUICallback() {

						@Override
						public final void onResponse(JSONObject result) {
							if (result != null) {
								try {
									JSONArray items = result
											.getJSONObject("root")
											.getJSONArray("item");
									// A new adapter is built unless one exists and page is past 1,
									// so with page at 1 each refresh replaces the whole list.
									if (adapter != null && page != 1) {
										adapter.addData(items);
									} else {
										adapter = null;
										adapter = new VipListAdapter(
												activity, items);
										listView.setAdapter(adapter);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// Runs even when the result is null or not parseable, so the pull
							// indicator always stops.
							refreshListView.onRefreshComplete();
						}
					});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = AppManager.getInstance().getHttpClient();
		Bundle args = getArguments();
		// getArguments must be non-null here; a missing "type" falls back to 0.
		type = args.getInt("type", 0);
		username = args.getString("username");
		// The fragment's view id as text serves as the per-fragment request tag.
		containerId = String.valueOf(getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.g_ptr_listview, container, false);
	}

	@Override
	public void onDestroyView() {
		// Cancels pending requests before the view goes away, so no callback touches a detached
		// list.
		httpClient.cancel(containerId);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View listItem;
		int childCount = listView.getChildCount();
		// Only the visible child views are cleared to transparent before the tapped row turns
		// opaque red.
		for (int i = 0; i < childCount; i++) {
			listItem = listView.getChildAt(i);
			listItem.setBackgroundColor(0);
		}
		view.setBackgroundColor(0xffff0000);
		String sid = UserManager.getInstance(activity.getApplicationContext())
				.getSid();
		Object object = parent.getAdapter().getItem(position);
		// Rows that are not JSON objects, or a missing session id, end the tap with only the
		// highlight changed.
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
		// The payment query always carries sid and adds username only when one was passed in.
		params.put("sid", sid);
		if (!TextUtils.isEmpty(username)) {
			params.put("username", username);
		}
		Intent intent = new Intent(activity, PayActivity.class);
		// Type 1 uses the xdd submit path; 0 and every other value use the vip path, with optInt
		// giving 0 for a missing id.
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
	public void onViewCreated(View view, Bundle savedInstanceState) {
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.g_ptr_listview);
		// Only pulling from the top is enabled, so there is no load-more gesture here.
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// With no URL yet the indicator is stopped at once instead of hanging.
				if (TextUtils.isEmpty(url))
					refreshListView.onRefreshComplete();
				else
					requestList();
			}
		});
		listView = refreshListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
}
