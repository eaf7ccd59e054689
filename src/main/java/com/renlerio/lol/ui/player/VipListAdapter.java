/*
 * Binds a JSON array of offers to list rows that show each subject with its price. Rows are
 * recycled through a holder that keeps the name view and the layout's own background, so the
 * highlight on position 1 does not leak into reused rows.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.ui.common.MyBaseAdapter;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipListAdapter extends MyBaseAdapter {

	private Activity activity;

	public VipListAdapter(Activity activity, JSONArray data) {
		this.activity = activity;
		// data is the base adapter's store; each element must be a JSON object, since getItemView
		// casts it.
		this.data = data;
	}

	@Override
	public final View getItemView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_item_vip, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			// Keeps the inflated layout's background so a recycled row can be restored after it
			// was highlighted.
			holder.background = convertView.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 1 is highlighted; other rows get the layout's own background back.
		if (position == 1) {
			convertView.setBackgroundDrawable(new ColorDrawable(0xffff0000));
		} else {
			convertView.setBackgroundDrawable(holder.background);
		}
		JSONObject obj = (JSONObject) getItem(position);
		// optString yields empty text for a missing subject or price rather than throwing.
		holder.nameView.setText(obj.optString("subject") + " ￥"
				+ obj.optString("price") + "元");
		return convertView;
	}

	private class ViewHolder {
		TextView nameView;
		Drawable background;
	}

}
