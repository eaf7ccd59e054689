/*
 * Turns a fixed label array into centred DrawableCenterTV rows of 16sp black text with a set
 * minimum height. The position serves as both array index and item id, and a recycled row only
 * gets new text.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlerio.mc.R;
import com.renlerio.support.view.DrawableCenterTV;

public class PlatesAdapter extends BaseAdapter {

	private Context context;
	String[] labels;

	public PlatesAdapter(Context c, String[] labels) {
		context = c;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DrawableCenterTV tv;
		if (view == null) {
			tv = new DrawableCenterTV(context);
			view = tv;
			view.setMinimumHeight(context.getResources().getDimensionPixelSize(
					R.dimen.button_H40));
			tv.setTextSize(16);
			tv.setTextColor(context.getResources().getColor(R.color.black));
			// The padding is given in pixels, so it does not scale with screen density.
			tv.setCompoundDrawablePadding(12);
			tv.setGravity(Gravity.CENTER);
			tv.setDrawablePosition(2);
		} else {
			tv = (DrawableCenterTV) view;
		}
		tv.setText(labels[position]);
		return view;
	}

}
