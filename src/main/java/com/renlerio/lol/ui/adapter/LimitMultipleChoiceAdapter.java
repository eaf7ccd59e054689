/*
 * Shows checkable text rows, one per single-entry map in items, with the key as the label and the
 * Boolean as the checked state. items must be set before the list asks for its count. The context
 * is taken from the parent the first time a row is built.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.renlerio.mc.R;

import java.util.ArrayList;

public class LimitMultipleChoiceAdapter extends BaseAdapter {

	// 子项的集合,集合中存放一个ArrayMap对象
	public ArrayList<ArrayMap<String, Boolean>> items;
	Context context;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (context == null) {
			context = parent.getContext();
		}
		CheckedTextView cvt;
		if (convertView == null) {
			cvt = new CheckedTextView(context);
			int minH = context.getResources().getDimensionPixelSize(
					R.dimen.MinH);
			cvt.setMinHeight(minH);
			cvt.setCheckMarkDrawable(R.drawable.selec_apptheme_btn_check_holo_light);
			cvt.setGravity(Gravity.CENTER_VERTICAL);
			// The view is its own tag, so the recycle branch gets back this same CheckedTextView.
			cvt.setTag(cvt);
			int pitch = context.getResources().getDimensionPixelSize(
					R.dimen.pitch16);
			cvt.setPadding(pitch, 0, 0, 0);
			cvt.setBackgroundColor(Color.WHITE);
		} else {
			cvt = (CheckedTextView) convertView.getTag();
		}
		// each map holds one entry: the label and its checked state
		ArrayMap<String, Boolean> am = items.get(position);
		cvt.setText(am.keyAt(0));
		// valueAt(0) is unboxed to boolean, so a null value throws.
		cvt.setChecked(am.valueAt(0));
		return cvt;
	}

}
