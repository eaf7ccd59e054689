/*
 * Lists saved accounts, filling each row from the JSON string that Account.getInfo returns:
 * avatar, certificate icons, a name in red for VIP or a set colour otherwise, and a marker on the
 * account whose uId equals the logged-in user's id. accounts and requestManager are public fields
 * for the caller to set; without requestManager no images load. Rows keep a ViewHolder so recycled
 * views skip the lookups.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.database.Account;
import com.renlerio.mc.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAccountAdapter extends BaseAdapter {

	public List<Account> accounts;
	private Context context;
	public RequestManager requestManager;

	private LayoutInflater inflater;

	private int grayColor;

	private int nameColor;

	private MoreAccountAdapter(Context c) {
		context = c;
		accounts = null;
		inflater = LayoutInflater.from(context);
		nameColor = c.getResources().getColor(R.color.xiu_user_name);
		grayColor = c.getResources().getColor(R.color.gray_color1);
	}

	public MoreAccountAdapter(Context c, byte b) {
		this(c);
	}

	/**
	 * Old icons are removed first so a recycled row never keeps the previous account's
	 * certificates. Each "cert" entry adds one 15dp square icon with a 2dp left margin. A missing
	 * array or "ico" field stops the loop there, keeping the icons already added.
	 */
	private void fillCertIcons(LinearLayout container, JSONObject userinfo) {
		container.removeAllViews();
		try {
			JSONArray arr = userinfo.getJSONArray("cert");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject certobj = arr.getJSONObject(i);
				String url = certobj.getString("ico");
				ImageView iView = new ImageView(context);
				LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
						DipUtils.dipToPx(15), DipUtils.dipToPx(15));
				viewParams.setMargins(DipUtils.dipToPx(2), 0, 0, 0);
				iView.setLayoutParams(viewParams);
				if (requestManager != null)
					requestManager.load(url).asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(iView);
				container.addView(iView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取列表位置 position 的account对象
	 * 
	 * @param position
	 * @return {@link Account}
	 */
	public final Account getAccount(int position) {
		return accounts.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be shown before accounts is set.
		return accounts == null ? 0 : accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return getAccount(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		if (null == view) {
			viewHolder = new ViewHolder();
			// With a null parent the root's layout params from the XML are not applied.
			view = inflater.inflate(R.layout.more_account_adapter, null);
			viewHolder.icon = (ImageView) view
					.findViewById(R.id.account_adapter_icon);
			viewHolder.name = (TextView) view
					.findViewById(R.id.account_adapter_name);
			viewHolder.loggedView = (TextView) view
					.findViewById(R.id.account_adapter_logged);
			viewHolder.certLayout = (LinearLayout) view
					.findViewById(R.id.account_adapter_cerLL);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		try {
			Account tempAc = getAccount(position);
			// Info that is not valid JSON skips the rest of the fill, leaving the row as it was
			// last drawn.
			JSONObject obj = new JSONObject(tempAc.getInfo());
			if (requestManager != null) {
				requestManager
						.load(obj.optString("icon"))
						.asBitmap()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(viewHolder.icon);
			}
			fillCertIcons(viewHolder.certLayout, obj);
			TextView textView = viewHolder.name;
			// A missing username shows the fixed default text.
			textView.setText(obj.optString("username", "德玛西亚"));
			// isvip is compared as text: a missing key defaults to "0", and any value other than
			// "0", such as "1" or "2", turns the name red.
			String isvip = obj.optString("isvip", "0");
			if (TextUtils.equals(isvip, "0")) {
				textView.setTextColor(nameColor);
			} else {
				textView.setTextColor(Color.RED);
			}
			// mark the account that is currently logged in
			textView = viewHolder.loggedView;
			UserManager um = UserManager.getInstance(context);
			String ac_uid = um.getUid();
			if (TextUtils.equals(ac_uid, tempAc.getuId())) {
				// 4 and 8 are View.INVISIBLE and View.GONE, and 0 below is View.VISIBLE;
				// visibility is changed only when the marker's state must change.
				if (textView.getVisibility() == 4 || textView.getVisibility() == 8) {
					textView.setVisibility(View.VISIBLE);
				}
			} else {
				if (textView.getVisibility() == 0) {
					textView.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView loggedView;
		LinearLayout certLayout;
	}

}
