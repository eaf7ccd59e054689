/*
 * A RecyclerView adapter that shows a mixed list of notes and native ads under the header rows
 * kept by HeaderRecyclerView, and turns taps on parts of a note into activity launches, votes or a
 * share menu. The constructor derives a unit size, content width and picture span count that every
 * created view uses. onCreateContentViewHolder builds a NoteViewSuper or GdtAdView per view type,
 * and onBindContentViewHolder fills it, animates new rows and reports progress to scrollCallback.
 * Note views call back into onViewClick with their content index, ad and topic-button taps arrive
 * in onClick, and vote requests are tagged with sessionId so onDetachedFromRecyclerView can cancel
 * them.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.http.TuplingCallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.source.HeaderRecyclerView;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.base.LOLUtils;
import com.renlerio.lol.bean.User;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.ADViewHolder;
import com.renlerio.lol.ui.xiu.XSNoteViewHolder;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;
import com.renlerio.support.view.GdtAdView;
import com.renlerio.support.view.NoteViewSuper;

import java.util.ArrayList;
import java.util.List;

public class XSNoteListAdapter extends HeaderRecyclerView
		implements View.OnClickListener, OnViewListener {
	final String logTag = "XSNoteListAdapter";
	Context context;
	public XSNativeAdMGR adManager;
	LayoutInflater inflater;
	int contentWidth = 0;
	/**
	 * Holds XSNote or XSNativeAdIn objects; an index here is a content index, and its adapter
	 * position is headerCount plus that index.
	 */
	List<Object> items;//Note/广告
	String sessionId;
	XSHttpClient httpClient;
	/**
	 * Pixel size of R.dimen.pitch2; paddings, widths, elevation and the slide-in offset are all
	 * multiples of it.
	 */
	int unit;
	/**
	 * Highest adapter position animated so far; it starts at 0, so position 0 never slides in, and
	 * rows scrolled back into view are not animated again.
	 */
	int lastAnimatedPosition;
	int animOffset;
	RequestManager glideManager;
	int spanCount = 0;
	public OnViewListener listener;
	public AdapterScrollCallback scrollCallback;
	/**
	 * Cached by getContentItemCount so the bind step can report the total to scrollCallback.
	 */
	int itemCount;

	public XSNoteListAdapter(Context context) {
		super();
		this.context = context;
		// Per-adapter request tag, so cancelling on detach only drops this adapter's requests.
		sessionId = "" + SystemClock.elapsedRealtime();
		unit = context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.pitch2);
		animOffset = unit * 24;
		// spanCount is still 0 here from its initializer, so this block runs on every
		// construction.
		if(spanCount <= 0){
			AppManager.getInstance().updateScreenMetrics();
			// Screen width minus ten units, e.g. a 1080 px screen with a 4 px unit gives 1040 px.
			contentWidth = AppManager.getInstance().screenWidth - unit * 10;
			spanCount = Utils.calcItemSize(contentWidth, unit * 52, unit);
		}
		this.spanCount = spanCount;
		// Inflater comes from the application context, not the passed context.
		this.inflater = LayoutInflater.from(context.getApplicationContext());
		items = new ArrayList<>(0);
	}

	@Override
	public final int getContentItemCount() {
		// A null and an empty list both count as 0 items.
		itemCount = items != null && !items.isEmpty() ? items.size() : 0;
		return itemCount;
	}

	@Override
	public final int getContentItemViewType(int position) {
		// Ads map to R.id.ad_gdt and notes to R.id.note; anything else gets the base type, for
		// which onCreateContentViewHolder returns null.
		Object o = items.get(position);
		if(o instanceof XSNativeAdIn) {
			return R.id.ad_gdt;
		} else if(o instanceof XSNote){
			return R.id.note;
		}
		return super.getContentItemViewType(position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int itemViewType) {
		switch (itemViewType) {
			case R.id.note: {
				NoteViewSuper noteView = new NoteViewSuper(context);
				// The span count from the constructor sets how many pictures a note row lays out.
				noteView.picSize = spanCount;
				noteView.setBackgroundResource(R.drawable.selector_white_blue);
				noteView.displayMode = 0;
				noteView.listener = this;
				noteView.setPadding(4 * unit, 2 * unit, 4 * unit, 2 * unit);
				// Elevation is half a unit; integer division gives 0 when the unit is 1 px.
				ViewCompat.setElevation(noteView, unit / 2);
				noteView.setGlideManager(glideManager);
				return new XSNoteViewHolder(noteView);
			}
			case R.id.ad_gdt: {
				GdtAdView ad = new GdtAdView(context);
				ViewGroup.LayoutParams params = ad.image.getLayoutParams();
				// The ad image is half the content width tall, e.g. 1040 px wide gives 520 px.
				params.height = (int)(contentWidth * 0.5);
				ADViewHolder adViewHolder = new ADViewHolder(ad);
				ad.setOnClickListener(this);
				return adViewHolder;
			}
			default: {
				return null;
			}
		}
	}

	@Override
	public final void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final int viewType = viewHolder.getItemViewType();
		// position counts header rows, so headerCount is removed to index items.
		final int i = position - headerCount;
		final Object item = items.get(i);
		switch(viewType){
			case R.id.note: {
				XSNoteViewHolder tvh = (XSNoteViewHolder) viewHolder;
				final XSNote note= (XSNote) item;
				tvh.noteView.bindNote(note, i);
				//animate
				if (position > lastAnimatedPosition) {
					lastAnimatedPosition = position;
					// The row starts animOffset (24 units) below its place and moves up to 0 over
					// 600 ms.
					final ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.itemView,
							"translationY", animOffset, 0);
					final AnimatorSet animatorSet = new AnimatorSet();
					animatorSet.play(animator);
					animatorSet.setDuration(600);
					animatorSet.start();

				}
				break;
			}
			case R.id.ad_gdt: {
				ADViewHolder adViewHolder = (ADViewHolder) viewHolder;
				GdtAdView ad = adViewHolder.adView;
				XSNativeAdIn xsNativeAdIn = (XSNativeAdIn) item;
				ad.bindAd(xsNativeAdIn);
				// The ad and its content index are stored on the view so onClick can replace that
				// ad after a tap.
				ad.setTag(R.id.view_ad_gdt, xsNativeAdIn);
				ad.setTag(R.id.view_index, i);
				// The Glide manager is created on the first ad bind and is passed to note views
				// created after that.
				if(glideManager == null) {
					glideManager = Glide.with(context);
				}
				glideManager.load(xsNativeAdIn.getImageUrl()).crossFade(200)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(ad.image);
				glideManager.load(xsNativeAdIn.getIconUrl()).crossFade(200)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(ad.icon);
				xsNativeAdIn.registerView(ad);
				break;
			}
		}
		// Reports the content item count and the adapter position, including headers.
		if(itemCount > 0 && scrollCallback != null){
			scrollCallback.onPositionChanged(itemCount, position);
		}
	}

	/**
	 * Built on the first share tap and reused afterwards.
	 */
	private OnekeyShare shareMenu;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.view_ad_gdt: {
				Object obj = v.getTag(R.id.view_ad_gdt);
				if(obj != null && obj instanceof XSNativeAdIn){
					XSNativeAdIn gdtNativeAD = (XSNativeAdIn) obj;
					gdtNativeAD.handleClick(v);
					Object tag = v.getTag(R.id.view_index);
					if(tag != null && tag instanceof Integer){
						int index = (int) tag;
						if(adManager != null) {
							List<XSNativeAdIn> nativeADs =
									AppManager.getInstance().getNativeAds();
							if(nativeADs != null && !nativeADs.isEmpty()) {
								// The next cached ad is removed from the shared AppManager list so
								// it is shown once, then swapped in at the tapped index; with no
								// cached ads the manager is asked to load more, and nothing
								// happens when adManager is null.
								gdtNativeAD = nativeADs.remove(0);
								new StringBuilder("resetAD()").append(gdtNativeAD.getTitle());
								items.set(index, gdtNativeAD);
								notifyItemChanged(headerCount + index);
							}else{
								adManager.loadNext();
							}
						}
					}
				}
				break;
			}
			case R.id.view_id_1: {
				// topic button: its text without the '#' marks
				String topic = (((Button) v).getText() + "").replace("#", "");
				// Opens the note list in topic mode, using the topic both as title and as the
				// query key.
				Intent intent = new Intent(context, NoteFragmentActivity.class);
				intent.putExtra("type", R.id.topic);
				intent.putExtra("title", topic);
				intent.putExtra("topic", topic);
				context.startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void onViewClick(View v, int position, Bundle extras) {
		// position is the content index that bindNote received, and the item there is cast as a
		// note.
		final XSNote note = (XSNote) items.get(position);
		Intent intentSkip = null;
		ActivityOptionsCompat options = null;
		switch (v.getId()){
			case R.id.like_user_ico_round_iv: {
				Object tag = v.getTag(R.id.view_index);
				if(tag != null && tag instanceof Integer) {
					int index = (int) tag;
					// The index tag picks which liking user was tapped; only users with a positive
					// uid open a user space.
					if(note != null && note.likeUserList != null
							&& index < note.likeUserList.size()) {
						User user = note.likeUserList.get(index);
						if(user.uid > 0) {
							intentSkip = new Intent(context, UserSpaceActivity.class);
							intentSkip.putExtra("uid", String.valueOf(user.uid));
							intentSkip.putExtra("type", 10);
						}
					}
				}
				break;
			}
			case R.id.view_xsnote_user_icon_iv:
				if(note != null) {
					intentSkip = new Intent(context, UserSpaceActivity.class);
					intentSkip.putExtra("type", 10);
					intentSkip.putExtra("uid", String.valueOf(note.userUid));
					// Shared-element transition keyed by the tapped view's transition name;
					// context has to be an Activity.
					options = ActivityOptionsCompat.makeSceneTransitionAnimation(
							(Activity) context, v, ViewCompat.getTransitionName(v));
				}
				break;
			// Falls through to the single-picture case.
			case R.id.view_id_0: {//各种大图
			}
			case R.id.view_xsnote_single_iv: {//大图
				if(note != null){
					// Stays -1 when the view has no index tag; since targetIndex is only put for i
					// > 0, index 0 and a missing tag both leave it out.
					int i = -1;
					Object o = v.getTag(R.id.view_index);
					if(o != null && o instanceof Integer){
						i = (int) o;
					}
					List<String> bigUrls = note.getBigPicsUrlList();
					List<String> smallUrls = note.getSmallPicsUrlList();
					if(bigUrls != null && !bigUrls.isEmpty()) {
						String[] highUrlArray = new String[bigUrls.size()];
						highUrlArray = bigUrls.toArray(highUrlArray);
						intentSkip = new Intent(context,
								PhotosActivity.class);
						intentSkip.putExtra("highUrlArray",
								highUrlArray);
						// The small-picture list is used without a null check once the big list is
						// non-empty.
						intentSkip.putExtra("fromUrlArray",
								smallUrls.toArray(new String[0]));
						intentSkip.putExtra("noteId", "" + note.noteId);
						if(i > 0) {
							intentSkip.putExtra("targetIndex", i);
						}
					}
				}
				break;
			}
			case R.id.xsnote_viewsuper_root: {
				if(note != null){
					intentSkip = new Intent(context, XSNoteDetailActivity.class);
					intentSkip.putExtra("noteId","" + note.noteId);
				}
				break;
			}
			case R.id.image_text_button_imagebtn:{
				if(note!=null)
				{
					intentSkip = new Intent(context, UserListActivity.class);
					intentSkip.putExtra("type", R.id.user_list_notelike);
					intentSkip.putExtra("dataId", "" + note.noteId);
					intentSkip.putExtra("title", context.getString(R.string.liked_friend));
				}
				break;
			}
			case R.id.view_xsnote_time_and_city_tv: {
				// Outside debug mode this tap only shows the VIP dialog.
				if(!GlobleVar.debugMode) {
					LOLUtils.getInstance().showVipDialog(
							context,
							"将解锁更多功能");
				}
				break;
			}
			case R.id.view_xsnote_gameinfo_fl: {
				if(note != null) {
					AppUtils.openFightingPage(context, note.gameServerIndex,note.gameNickName, 10);
				}
				break;
			}
			case R.id.view_xsnote_shuang_ctv://爽
			{
				// The bounce always plays, but the vote is sent and cached only when extras are
				// given.
				AppManager.getInstance().bounceView(v, 150L);
				if (extras != null) {
					if (note != null) {
						sendDing(1, note.noteId);
						// Caches this vote under the note id, 1 here and -1 for the other vote,
						// for views that read dataCache.
						AppManager.getInstance().dataCache.put(
								"" + note.noteId, 1);
					}
				}
				break;
			}
			case R.id.view_xsnote_keng_ctv://坑
			{
				AppManager.getInstance().bounceView(v, 150L);
				if (extras != null) {
					if (note != null) {
						sendDing(-1, note.noteId);
						AppManager.getInstance().dataCache.put(
								"" + note.noteId, -1);
					}
				}
				break;
			}
			case R.id.view_xsnote_collect_iv:
				if (note != null) {
					String content = note.content;
					if (shareMenu == null) {
						shareMenu = new XSShare().getOnekeyShare();
					}
					if (!TextUtils.isEmpty(null)) {
						shareMenu.setTitle(null);
					}
					shareMenu.setText(content);
					shareMenu.show(context);
				}
				break;
		}
		// Launch is deferred to here so each case only builds the intent; only the user-icon case
		// supplies transition options.
		if(intentSkip != null){
			if(options != null){
				ActivityCompat.startActivity((Activity) context, intentSkip, options.toBundle());
			}else {
				ActivityCompat.startActivity((Activity) context, intentSkip, null);
			}
		}
		// The outer listener sees every tap after this adapter's own handling, whatever the view
		// id.
		if (listener != null) {
			listener.onViewClick(v, position, extras);
		}
	}


	/**
	 * Sends a vote (ding 1 or -1) for a note; the client is fetched on first use, common params
	 * are added with t, id and, for a logged-in user, sid, and the request carries sessionId so
	 * detach can cancel it.
	 */
	private void sendDing(final int ding, int noteId){
		if(httpClient == null){
			httpClient = AppManager.getInstance().getHttpClient();
		}
		final ArrayMap<String, String> params = new ArrayMap<>(6);
		String urlStr = UrlUtils.buildUrl("forum_ding?");
		params.putAll(UrlUtils.getCommonParams());
		params.put("t", String.valueOf(ding));
		params.put("id", String.valueOf(noteId));
		String sid = UserManager.getInstance(context.getApplicationContext()).getSid();
		if(!TextUtils.isEmpty(sid)) {
			params.put("sid", sid);

		}
		httpClient.request(urlStr, params, sessionId,
				new TuplingCallback() {
					@Override
					public void onTupleSucceed(String jsonstring, int type) {
						// the response is not used
					}

					@Override
					public boolean onTupleError(Object object, int type) {

						return true;
					}
				});
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// Cancels pending vote requests tagged with this adapter's session before the base class
		// detaches.
		if(httpClient != null) {
			httpClient.cancel(sessionId);
		}
		super.onDetachedFromRecyclerView(recyclerView);
	}
}
