package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.AdapterItem;
import com.renlerio.mc.R;
import com.renlerio.support.view.CircleImageView;
import com.renlerio.support.view.CircleTextView;

import java.util.List;

/**
 * Grid cells with an icon, a label and an unread badge that is added only when a count first
 * appears.
 */
public class CircleItemAdapter extends LibBaseAdapter {

	int badgeSize;

	String[] colors;

	LayoutInflater inflater;

	public CircleItemAdapter(Context context, List items) {
		super(context, items);
		inflater = LayoutInflater.from(context);
		// The same dimension is used as both the width and the height of the badge.
		badgeSize = context.getResources().getDimensionPixelSize(
				R.dimen.header_footer_left_right_padding);
		colors = context.getResources().getStringArray(
				R.array.user_grid_array_0_color);
	}

	@Override
	protected final View createView(View v, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		View view = inflater.inflate(R.layout.view_user_grid_adapter_view,
				parent, false);
		vh.icon = (CircleImageView) view.findViewById(R.id.view_grid_item_iv);
		vh.label = (TextView) view.findViewById(R.id.view_grid_item_tv);
		view.setTag(vh);
		return view;
	}

	@Override
	protected final void bindView(View convertView, Object item) {

		AdapterItem gridItem = (AdapterItem) item;

		ViewHolder vh = (ViewHolder) convertView.getTag();

		vh.icon.setBackgroundColor(gridItem.bgColor);
		if (gridItem == null) {
			vh.icon.setImageResource(0);
			vh.label.setText("");
		} else {
			vh.icon.setImageResource(gridItem.imageResId);
			vh.label.setText(gridItem.label);
			if (gridItem.messageNum > 0) {
				// Counts above 99 are capped, and the cap is written back into the item. For
				// example, 150 shows as "99".
				if (gridItem.messageNum > 99) {
					gridItem.messageNum = 99;
				}
				// the unread badge is created lazily in the top right corner
				if (vh.badge == null) {
					vh.badge = new CircleTextView(context);
					vh.badge.setTextColor(Color.WHITE);
					vh.badge.setGravity(Gravity.CENTER);
					vh.badge.setMinEms(2);
					vh.badge.setTextSize(14);
					// Anchors the badge to the top right corner. The cell root must be a
					// RelativeLayout because of the cast below.
					RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
							badgeSize, badgeSize);
					rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout) convertView).addView(vh.badge, rlParams);
				} else {
					vh.badge.setVisibility(View.VISIBLE);
				}
				vh.badge.setText(gridItem.messageNum + "", TextView.BufferType.NORMAL);
			} else {
				// A count of zero or less hides the badge and clears its text, so a recycled cell
				// shows no stale number.
				if (vh.badge != null) {
					vh.badge.setVisibility(View.GONE);
					vh.badge.setText("");
				}
			}
		}
		// gridItem.visible is passed as the view visibility constant.
		convertView.setVisibility(gridItem.visible);
	}

	static class ViewHolder {
		CircleImageView icon;
		TextView label;
		CircleTextView badge;
	}

}
