/*
 * Album grid cell with a picture and a selection checkbox. A checkbox click writes the checked
 * state into the bound AlbumPic, then reports the view and its position to an optional adapter
 * listener.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlerio.lol.bean.AlbumPic;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;
import com.renlerio.mc.R;

public class AlbumItemView extends RelativeLayout implements View.OnClickListener{
	public ImageView picView;
	public CheckBox checkBox;
	public OnAdapterViewClickListener clickListener;
	public AlbumPic pic;
	public int position=-1;
	public AlbumItemView(Context context) {
		super(context);
		// Children cannot take focus, so the checkbox does not take focus from the cell itself.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_album_view, this);
		picView=(ImageView) findViewById(R.id.album_view_pic_iv);
		checkBox=(CheckBox) findViewById(R.id.album_view_pic_cb);
		checkBox.setOnClickListener(this);
	}
    public boolean selected=false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_view_pic_cb:
			// When onClick runs, the checkbox has already toggled, so its new state is copied as 1
			// or 0. The pic field must be set before the user can click.
			if (checkBox.isChecked()) {
				pic.checked=1;
			}else{
				pic.checked=0;
			}
			break;

		default:
			break;
		}
		// The listener is called for any click routed here, after pic has been updated, and gets
		// position, which stays -1 until the caller sets it.
		if (clickListener!=null) {
			clickListener.onAdapterViewClick(v, position);
		}
	}
	/**
	 * GONE rather than INVISIBLE, so the checkbox takes no space in single-choice mode.
	 */
	public void setChoiceVisibility(boolean isMultiChoice){
		if (isMultiChoice) {
			checkBox.setVisibility(VISIBLE);
		}else{
			checkBox.setVisibility(GONE);
		}
	}
	
}
