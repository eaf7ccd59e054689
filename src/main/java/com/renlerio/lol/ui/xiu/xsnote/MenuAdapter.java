/*
 * Lists menu entries given as string resource ids, one TextView row each, and uses each resource
 * id as the row id.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlerio.mc.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> items;
	int[] resIds;

	public MenuAdapter(Context context) {
		this.context = context;
		items = new ArrayList<String>();
	}

	private String getItemText(int position) {

		return items.get(position);
	}

	/**
	 * Replaces all entries with the strings for the given ids. Passing null clears the text but
	 * keeps the previous resIds.
	 */
	public final void setItems(int[] itemArray) {
		Resources r = context.getApplicationContext().getResources();
		items.clear();
		if (itemArray != null) {
			this.resIds = itemArray;
			for (int resId : itemArray) {
				items.add(r.getString(resId));
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the string resource id itself, so a click handler can compare it directly
		// with R.string values.
		return resIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item;
		// A recycled row is assumed to be the item layout's root TextView.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context
					.getApplicationContext());
			item = (TextView) inflater.inflate(R.layout.alert_dialog_item_layout,
					parent, false);
		} else {
			item = (TextView) convertView;
		}
		item.setText(getItemText(position));
		return item;
	}
}
