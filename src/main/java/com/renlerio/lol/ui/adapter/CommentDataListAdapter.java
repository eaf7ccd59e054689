/*
 * Shows comment notes as CommentDataView rows, built and filled in getView; the base class's
 * createView and bindView hooks return null and do nothing here. Each row keeps the note it last
 * showed, so the certificate icons, note picture and avatar are reloaded only when the note id
 * changes. Name, time, name colour and the two texts are rewritten on every bind.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.CommentNoteData;
import com.renlerio.mc.R;
import com.renlerio.support.view.CommentDataView;

public class CommentDataListAdapter extends LibBaseAdapter {

	public CommentDataListAdapter(Context context) {
		super(context, null);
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
		CommentDataView commentDataView;
		if (view == null) {
			commentDataView = new CommentDataView(context);
			commentDataView.setBackgroundResource(R.drawable.selec_white_blue);
		} else {
			commentDataView = (CommentDataView) view;
		}

		CommentNoteData bean = (CommentNoteData) getItem(position);
		// images and certificates are only reloaded when the note changes
		if (commentDataView.noteData != null
				&& commentDataView.noteData.id == bean.id) {
			commentDataView.noteData = bean;
		} else {
			commentDataView.noteData = bean;
			commentDataView.certLayout
					.setCerts(commentDataView.noteData.certList);
			if (commentDataView.noteData.picArrayMap != null) {
				commentDataView.notePic.setVisibility(View.VISIBLE);
				// Only the first key of the picture map is used as the image URL.
				String urlString = commentDataView.noteData.picArrayMap
						.keyAt(0);
				commentDataView.requestManager.load(urlString)
						.crossFade()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(commentDataView.notePic);
				// Text sits at the top beside a picture and is centred vertically without one.
				commentDataView.noteContentView.setGravity(Gravity.TOP);
			} else {
				commentDataView.notePic.setVisibility(View.GONE);
				commentDataView.noteContentView
						.setGravity(Gravity.CENTER_VERTICAL);
			}

			commentDataView.requestManager.load(commentDataView.noteData.ico)
					.crossFade()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(commentDataView.userIcon);
		}
		commentDataView.userNameView.setText(bean.username);
		commentDataView.timeView.setText(bean.datetime);
		// A VIP (isvip 1) gets a red name; everyone else gets the view's own name colour, which
		// resets a recycled row that was red.
		if (bean.isvip == 1) {
			commentDataView.userNameView.setTextColor(Color.RED);
		} else {
			commentDataView.userNameView
					.setTextColor(commentDataView.nameColor);
		}
		// type_data picks the fields for the comment line and the quoted note line, e.g. 12 shows
		// des over data_content. Any other type leaves both texts as the recycled row last had
		// them.
		switch (commentDataView.noteData.type_data) {
		case 10:
			commentDataView.commentView.setText(commentDataView.noteData.data_content);
			commentDataView.noteContentView.setText(commentDataView.noteData.data_forumcontent);
			break;
		case 11:
			commentDataView.commentView.setText(commentDataView.noteData.data_content);
			commentDataView.noteContentView.setText(commentDataView.noteData.data_shenducontent);
			break;
		case 12:
			commentDataView.commentView.setText(commentDataView.noteData.des);
			commentDataView.noteContentView.setText(commentDataView.noteData.data_content);
			break;
		case 13:
			commentDataView.commentView.setText(commentDataView.noteData.data_content);
			commentDataView.noteContentView.setText(commentDataView.noteData.data_title);
			break;
		case 14:
			commentDataView.commentView.setText(commentDataView.noteData.des);
			commentDataView.noteContentView.setText(commentDataView.noteData.data_des);
			break;
		default:
			break;
		}
		
		return commentDataView;
	}

}
