/*
 * Adapts comments to CommentaryView rows through the base adapter's createView and bindView hooks.
 * The constructor stores the current user's id in userToken. listener is handed to each view only
 * when the view is created, so it must be set before rows are first built.
 */
package com.renlerio.lol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;
import com.renlerio.support.view.CommentaryView;

public class CommentAdapter extends LibBaseAdapter {

	public int state;
	public OnViewListener listener;

	public String userToken;

	public CommentAdapter(Context context) {
		super(context, null);
		state = 0;

		UserManager um = UserManager.getInstance(context.getApplicationContext());
		userToken = um.getUid();
	}

	@Override
	protected final View createView(View reuseView, ViewGroup parentView) {

		CommentaryView contentView = new CommentaryView(context);

		contentView.setBackgroundResource(R.drawable.selec_white_blue);
		contentView.setGlide(Glide.with(context));
		contentView.listener = listener;
		return contentView;
	}

	@Override
	protected final void bindView(View convertView, Object item) {
		CommentaryView commentaryView = (CommentaryView) convertView;
		// indexOf is a linear search using equals, so two equal items both get the index of the
		// first one.
		commentaryView.position = dataList.indexOf(item);
		commentaryView.bindCommentary((Commentary) item);
	}

}
