/*
 * Shows a mixed list of ObjectIn items and picks the row kind from getObjectType: 3000 is a
 * comment row bound by a shared CommentaryHandler, 3002 a news title header, 3001 an empty-list
 * notice, and anything else an empty Space. setContext, setRequestManager and init must be called
 * before rows are created, because padding, button visibility and listeners are fixed in
 * onCreateViewHolder. The adapter is the click listener for every comment row. Reply and like
 * clicks go out as a Message whose what is the clicked view id and whose obj is the Commentary;
 * name and avatar clicks go to the handler.
 */
package com.renlerio.lol.ui.global.commentary;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lib.basic.bean.ObjectIn;
import com.lib.basic.utils.ViewVH;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NewsSummary;
import com.renlerio.lol.manager.AppManager;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SuperCommentaryAdapter extends RecyclerView.Adapter implements
		View.OnClickListener {
	public AdapterScrollCallback scrollCallback;

	public List<ObjectIn> items;
	/**
	 * itemCount and headerOffset are cached by getItemCount and then read by getItemViewType,
	 * onBindViewHolder and onClick, so they reflect the list as of the last count.
	 */
	int itemCount = 0;
	/**
	 * The pixel unit for row padding and reply spacing; it stays 2 until setContext reads
	 * R.dimen.meta_size.
	 */
	int metaSize = 2;
	/**
	 * Held weakly, so profile clicks are dropped once the context is gone.
	 */
	WeakReference<Context> contextRef;
	CommentaryHandler commentaryHandler = new CommentaryHandler();
	public XCallback<Message> messageCallback;
	int headerOffset = 0;
	RequestManager requestManager;

	public SuperCommentaryAdapter() {
		// Ids are positions, so an item's id changes when items are inserted before it; they are not stable.
		setHasStableIds(false);
		items = new ArrayList<ObjectIn>(20);
	}

	public final void showLikeButtons() {
		commentaryHandler.likeVisibility = View.VISIBLE;
	}

	public final void setContext(Context context) {
		contextRef = new WeakReference<Context>(context);
		metaSize = context.getResources().getDimensionPixelSize(R.dimen.meta_size);
		commentaryHandler.replyPaddingTop = metaSize;
	}

	public final void setRequestManager(RequestManager requestManager) {
		this.requestManager = requestManager;
		commentaryHandler.requestManager = requestManager;
	}

	public final void showReplyButtons() {
		commentaryHandler.replyVisibility = View.VISIBLE;
	}

	/**
	 * Listener of the host screen for row events.
	 */
	public OnViewListener onViewListener;

	public final void setOnViewListener(OnViewListener listener) {
		onViewListener = listener;
	}

	/**
	 * Rows get their like and reply buttons; call before views are created.
	 */
	public final void init() {
		showLikeButtons();
		showReplyButtons();
	}

	/**
	 * Bound positions reach scrollCallback (load more) only while this is true.
	 */
	boolean loadMoreEnabled = true;

	public final void enableLoadMore() {
		loadMoreEnabled = true;
	}

	@Override
	public int getItemCount() {
		// Example: items [news, comment, comment] give itemCount 3 and headerOffset 1, so position
		// 1 is bound as comment index 0, and a button tagged 0 maps back to items.get(1).
		itemCount = items == null ? 0 : items.size();
		headerOffset = 0;
		// a news header in the first slot shifts the commentary indices by one
		if (itemCount > 0 && items.get(0).getObjectType() == 3002) {
			headerOffset = 1;
		}
		return itemCount;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions at or past the cached count fall back to the default type, which
		// onCreateViewHolder turns into a Space.
		return position < itemCount ? items.get(position).getObjectType()
				: super.getItemViewType(position);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		@SuppressWarnings("rawtypes")
		ViewVH vh = (ViewVH) holder;
		ObjectIn item = items.get(position);
		switch (item.getObjectType()) {
		case 3000:
			CommentaryView cv = ((CommentaryView) vh.view);
			Commentary object = (Commentary) item;
			// The index passed here leaves out the header, so floor numbers and button tags start
			// at 0 for the first comment.
			commentaryHandler.bindCommentary(object, cv, position - headerOffset);
			break;
		case 3002:
			TextView tv = ((TextView) vh.itemView);
			NewsSummary news = (NewsSummary) item;
			if (TextUtils.isEmpty(news.title)) {
				tv.setText("news" + position);
			} else {
				tv.setText(news.title);
			}
			break;
		}
		// Every bind reports the item count and the bound position to scrollCallback.
		if (scrollCallback != null && loadMoreEnabled) {
			scrollCallback.onPositionChanged(itemCount, position);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.commentary_reply_tv:
			Object tag = v.getTag(R.id.view_index);
			Commentary object = null;
			int pos = 0;
			// The tag is the comment index set by bindCommentary. Adding headerOffset turns it
			// back into a list position, and only a comment at that position produces a message.
			if (tag != null && (tag instanceof Integer)) {
				pos = (Integer) tag;
				if (pos + headerOffset < itemCount) {
					ObjectIn oi = items.get(pos + headerOffset);
					if (oi.getObjectType() == 3000) {
						object = ((Commentary) oi);
						if (messageCallback != null) {
							Message msg = Message.obtain();
							msg.what = viewId;
							msg.obj = object;
							messageCallback.onResult(msg);
						}
					}
				}
			}
			break;
		case R.id.commentary_ico_roundiv:
		case R.id.commentary_user_name_tv:
		case R.id.reply_username_tv:
			if (contextRef != null && contextRef.get() != null) {
				commentaryHandler.onClick(v, contextRef.get());
			}
			break;
		case R.id.commentary_like_ctv:
			CheckedTextView ctv = (CheckedTextView) v;
			// An already checked button returns at once, so a row adds only one like while it
			// stays checked.
			if (!ctv.isChecked()) {
				ctv.setChecked(true);
			} else {
				return;
			}
			tag = v.getTag(R.id.view_index);
			object = null;
			pos = 0;
			if (tag != null && (tag instanceof Integer)) {
				pos = (Integer) tag;
				if (pos + headerOffset < itemCount) {
					object = ((Commentary) items.get(pos + headerOffset));
				}
			}
			if (object != null) {
				// Saving the new count in AppManager's liked-comments map keeps the button checked
				// when the row is rebound, because bindCommentary checks that map.
				object.likeNum += 1;
				object.likeStatue = 1;
				AppManager.getInstance().getLikedComments().put("" + object.commentId, object.likeNum);
				ctv.setText("" + object.likeNum);
				if (messageCallback != null) {
					Message msg = Message.obtain();
					msg.what = viewId;
					msg.obj = object;
					messageCallback.onResult(msg);
				}
			}
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		ViewVH vh;
		switch (viewType) {
		case 3000:
			Context context = parent.getContext();
			CommentaryView cv = new CommentaryView(context);
			view = cv;
			// Example: a metaSize of 2 gives 4 px padding at the sides and 8 px at the top and
			// bottom.
			cv.setPadding(metaSize * 2, metaSize * 4, metaSize * 2, metaSize * 4);
			cv.setCertManager(requestManager);
			commentaryHandler.applyVisibility(cv);
			// Also stores this adapter as the handler's click listener, which reply rows created
			// later receive.
			commentaryHandler.setClickListeners(cv, this);
			break;
		case 3002:
			Context c = parent.getContext();
			TextView tv = new TextView(c);
			view = tv;
			tv.setTextColor(c.getResources().getColor(R.color.titlebar_bg));
			tv.setLines(2);
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(metaSize * 8, metaSize * 4, metaSize * 8, metaSize * 4);
			break;
		case 3001:
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_comment_empty_toast, parent, false);
			break;
		default:
			view = new Space(parent.getContext());
			break;
		}
		vh = new ViewVH(view);
		vh.findView(view.getId());
		return vh;
	}

}
