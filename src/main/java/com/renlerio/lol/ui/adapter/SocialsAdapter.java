/*
 * Lists bound social accounts, one row per SocialBindInfo with avatar, name and switch, all built
 * in getView; the base class's createView and bindView hooks return null and do nothing here. Each
 * bind resets the switch to checked and enabled and tags it with the row position and account id,
 * so one shared checkListener can tell which account a toggle belongs to. checkListener must be
 * set before rows are first inflated, since only new rows get it.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.support.switchbtn.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.SocialBindInfo;
import com.renlerio.mc.R;

import java.util.List;

public class SocialsAdapter extends LibBaseAdapter {

	LayoutInflater inflater;
	public RequestManager requestManager;
	public CompoundButton.OnCheckedChangeListener checkListener;

	public SocialsAdapter(Context context, List items) {
		super(context, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected final View createView(View reuseView, ViewGroup parentView) {
		return null;
	}

	@Override
	protected final void bindView(View convertView, Object item) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read straight from dataList, so the position must be below its size.
		SocialBindInfo sb = (SocialBindInfo) dataList.get(position);
		View view = convertView;
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.view_social_item, parent, false);
			vh.nameView = (TextView) view.findViewById(R.id.socialbind_item_name_tv);
			vh.iconView = (RoundedImageView) view
					.findViewById(R.id.socialbind_item_ico_iv);
			vh.switchButton = (SwitchButton) view
					.findViewById(R.id.socialbind_item_select_switchbtn);
			// Checked before the listener is attached, so this first setChecked does not reach
			// checkListener.
			vh.switchButton.setChecked(true);
			vh.switchButton.setOnCheckedChangeListener(checkListener);
			view.setBackgroundResource(R.drawable.list_item_bg_xiu);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// A recycled row comes back checked and enabled whatever state the user left its switch
		// in.
		vh.switchButton.setChecked(true);
		vh.switchButton.setEnabled(true);
		// position and account id are read back by the check listener
		vh.switchButton.setTag(R.id.tag_adapter_what, position);
		vh.switchButton.setTag(R.id.tag_adapter_obj, sb.id);
		if (requestManager != null) {
			requestManager.load(sb.head).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.iconView);
		}
		vh.nameView.setText(sb.uname);
		return view;
	}

	static class ViewHolder {
		RoundedImageView iconView;
		TextView nameView;
		SwitchButton switchButton;
	}

}
