/*
 * Shows album pictures as AlbumItemView cells, building and filling each cell in getView; the base
 * class's createView and bindView hooks return null and do nothing here. The constructor fixes the
 * cell size and hides the check box when albumtype is 0. clickListener and requestManager are
 * public fields for the caller to set. A cell built before clickListener was set never gets it,
 * while requestManager is read on every bind.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.AlbumPic;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;
import com.renlerio.support.view.AlbumItemView;

import java.util.List;

public class AlbumAdapter extends LibBaseAdapter {

	boolean choiceVisible = true;
	public OnAdapterViewClickListener clickListener;
	int itemSize;
	public RequestManager requestManager;

	public AlbumAdapter(Context context, List<AlbumPic> list, int size, int albumtype) {
		super(context, list);
		itemSize = size;
		if (albumtype == 0) {
			choiceVisible = false;
		}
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
		View view = convertView;
		AlbumItemView albumItem;
		if (view == null) {
			albumItem = new AlbumItemView(context);
			albumItem.setChoiceVisibility(choiceVisible);
			albumItem.setMinimumHeight(itemSize);
			if (clickListener != null) {
				albumItem.clickListener = clickListener;
			}
			// A size of 0 or less leaves the picture's layout params as they are; any positive
			// size makes the picture square, e.g. 240 gives 240 by 240.
			if (itemSize > 0) {
				int size = itemSize;
				ViewGroup.LayoutParams llParams = albumItem.picView.getLayoutParams();
				llParams.height = size;
				llParams.width = size;
			}
		} else {
			albumItem = (AlbumItemView) view;
		}

		AlbumPic bean = (AlbumPic) getItem(position);
		albumItem.position = position;
		// only reload the picture when the view shows a different file
		albumItem.selected = albumItem.pic == null
				|| !albumItem.pic.filePath.equals(bean.filePath);
		if (bean.checked == 1) {
			albumItem.checkBox.setChecked(true);
		} else {
			albumItem.checkBox.setChecked(false);
		}
		// Assigned only after the comparison above, which needs the previously shown picture.
		albumItem.pic = bean;
		// Glide is asked to load only for a new cell or a changed file, so rebinding the same
		// picture does not restart the load.
		if (albumItem.selected && requestManager != null) {
			requestManager.load(bean.filePath).into(albumItem.picView);
		}
		return albumItem;
	}

}
