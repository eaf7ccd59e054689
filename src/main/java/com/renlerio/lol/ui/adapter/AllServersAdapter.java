/*
 * Lists servers as text rows for a dialog, each row built from one map's "server" and "name" keys
 * as "[server]name". The list may be null: getCount then reports 0, and getServers swaps in an
 * empty list that it keeps, so callers always get a list to fill.
 */
package com.renlerio.lol.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllServersAdapter extends BaseAdapter {
	private List<HashMap<String, String>> servers;

	public AllServersAdapter(List<HashMap<String, String>> servers) {
		this.servers = servers;
	}

	public final List<HashMap<String, String>> getServers() {
		if (servers == null) {
			servers = new ArrayList<HashMap<String, String>>();
		}
		return servers;
	}

	@Override
	public int getCount() {
		// With no list the count is 0, which makes getItem return null for every position.
		return servers == null ? 0 : servers.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions, negatives included, give null instead of throwing.
		if (position < getCount() && position >= 0) {
			HashMap<String, String> map = servers.get(position);
			return map;
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.dialog_server_item_layout, parent, false);
			vh = new ViewHolder();
			vh.textView = (TextView) convertView
					.findViewById(R.id.alert_dialog_item_tv);
			// The holder rides on the row view so a recycled row skips findViewById.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// No bounds check here, unlike getItem. A missing key prints as "null", e.g. a map with
		// only name "A" shows "[null]A".
		HashMap<String, String> map = servers.get(position);
		String text = "[" + map.get("server") + "]" + map.get("name");
		vh.textView.setText(text);
		return convertView;
	}

	static class ViewHolder {
		TextView textView;
	}

}
