/*
 * Renders a list of JSON comment objects as card rows for a post's detail view. getView builds or
 * reuses a CardView that wraps the comment layout. It highlights rows tied to the current user or
 * to the post's author, fills in the name, floor number, time and body, and loads the avatar and
 * certificate icons through requestManager. setCommentText turns the body into styled text: it
 * marks the author's name, tints quoted text and overlays emoji codes with images. A row slides up
 * only the first time a position beyond any earlier one is shown. landlordId and landlordName must
 * be set before rows bind for the author to be marked.
 */
package com.renlerio.lol.ui.xiu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.base.LibBaseAdapter;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.database.XiuMesg;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.utils.TextUrlHelper;
import com.renlerio.mc.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class XiuDetailsAdapter extends LibBaseAdapter implements View.OnClickListener {
	private boolean checked = false;
	String landlordId;
	RequestManager requestManager;
	private Resources resources;
	UserManager userManager;
	XiuMesg xiuMesg;
	private int checkedBtnBg;
	private int checkedTextColor;
	private int blueTextColor;
	private int btnBg;
	private String userKey;
	private LayoutInflater inflater;
	private int otherCommentBgColor;
	TextUrlHelper textUrlHelper;
	int imageWidth, pitchSize, notePicSize;
	/**
	 * Highest position that has played the slide-in so far. Because it starts at 0, row 0 never
	 * animates, and scrolling back up never replays the animation.
	 */
	public int lastAnimatedPosition = 0;
	public String landlordName;
	int translationDistance;

	private XiuDetailsAdapter(Activity context) {
		super(context, null);
		resources = context.getResources();
		userManager = UserManager.getInstance(context);
		blueTextColor = resources.getColor(R.color.xiu_text_color_blue);
		checkedTextColor = resources.getColor(R.color.xiu_text_checked);
		otherCommentBgColor = resources.getColor(R.color.other_comment_bg);
		checkedBtnBg = R.drawable.bg_xiu_btn_check;
		btnBg = R.drawable.bg_xiu_btn;
		inflater = context.getLayoutInflater();
		userKey = userManager.getSid();
		textUrlHelper = new TextUrlHelper();
		imageWidth = AppManager.getInstance().screenWidth;
		pitchSize = resources.getDimensionPixelSize(R.dimen.pitch2);
		notePicSize = resources
				.getDimensionPixelSize(R.dimen.note_pic_normal_size);
		// Start offset of the slide-in is 64 times the pitch2 dimension; a pitch of 4 px, for
		// example, starts a row 256 px below its final place.
		translationDistance = context.getApplicationContext().getResources()
				.getDimensionPixelSize(R.dimen.pitch2) * 64;
	}

	/**
	 * The version argument is not read; this constructor only exposes the private one.
	 */
	public XiuDetailsAdapter(Activity context, byte version) {
		this(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_id_0:
			// 跳转到大图查看页面
			Object object = v.getTag(R.id.view_tag);
			// Only a tag holding a String[] of image URLs opens the photo viewer; any other tag,
			// or no tag, does nothing.
			if (object != null && object instanceof String[]) {
				Intent intent = new Intent(context, PhotosActivity.class);
				intent.putExtra("highUrlArray", (String[]) object);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns null, and bindView does nothing, because getView is overridden and builds every row
	 * itself.
	 */
	@Override
	protected final View createView(View view, ViewGroup parent) {
		return null;
	}

	@Override
	protected final void bindView(View view, Object object) {
	}

	private void setCommentText(String commentText, TextView textView) {
		// Tags every occurrence of the author's name. This runs before the separator search, so
		// the index below already counts the added suffix.
		if(!TextUtils.isEmpty(landlordName) && commentText.contains(landlordName)){
			commentText = commentText.replace(landlordName,landlordName + "(楼主)");
		}
		SpannableStringBuilder spannableStringBuilder;
		// Text before the first separator line is quoted text: the separator is cut out and that
		// prefix gets the otherCommentBgColor foreground. For example, "hi" + separator + "ok"
		// becomes "hiok" with "hi" (0..2) tinted. replace removes every separator, but index marks
		// only the first one.
		if (commentText.contains("\n-------------------------------")) {
			int index = commentText
					.indexOf("\n-------------------------------");
			commentText = commentText.replace(
					"\n-------------------------------", "");
			spannableStringBuilder = new SpannableStringBuilder(commentText);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(
					otherCommentBgColor), 0, index,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			spannableStringBuilder = new SpannableStringBuilder(commentText);
		}
		// Each emoji code matched by the shared pattern is covered by an ImageSpan looked up in
		// emojiMap. The code text stays in the string and the image sits over its range.
		Pattern p = Pattern.compile(AppManager.emojiPattern);
		Matcher m = p.matcher(spannableStringBuilder);
		while (m.find()) {
			spannableStringBuilder.setSpan(
					new ImageSpan(context,(int) AppManager.emojiMap
							.get(m.group())), m.start(),
					m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannableStringBuilder);
	}

	/**
	 * Cached child views for one card row, stored as the CardView's tag.
	 */
	private class ViewHolderNormal {
		TextView nameTv, timeTv, indexTv, contentTv;
		LinearLayout tagsLayout;
		RoundedImageView iconIv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolderNormal holder;
		// A recycled view is reused only if its tag is this holder type. Otherwise a new CardView
		// wraps a freshly inflated comment layout; inflate takes the card as parent for layout
		// params, and the card then adds the view itself.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderNormal)) {
			LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
			CardView cardView = new CardView(context);
			cardView.setUseCompatPadding(true);
			cardView.setForeground(parent.getResources().getDrawable(R.drawable.selec_transparent_blue_bg));
			itemView = inflater.inflate(R.layout.list_item_xiu_pinglun, cardView, false);
			cardView.addView(itemView);
			convertView = cardView;
			holder = new ViewHolderNormal();
			holder.iconIv = (RoundedImageView) convertView.findViewById(R.id.xiu_comment_user_ico_iv);
			holder.nameTv=(TextView) convertView.findViewById(R.id.tv_name);
			holder.indexTv=(TextView) convertView.findViewById(R.id.tv_index);
			holder.contentTv=(TextView) convertView.findViewById(R.id.tv_content);
			holder.tagsLayout=(LinearLayout) convertView.findViewById(R.id.ll_tags);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderNormal) convertView.getTag();
			ViewGroup parentView = (ViewGroup) convertView;
			// The comment layout is the card's first child, and it, not the card, receives the
			// highlight background below.
			itemView = parentView.getChildAt(0);
		}
		JSONObject jsonObject = (JSONObject) getItem(position);
		// A mention of the current user appears in the body as "@name ||"; for username Ann this
		// is "@Ann ||".
		String atStr = "@" + userManager.username + " ||";
		String isMe = jsonObject.optString("isme");
		String aboutMe = jsonObject.optString("isaboutme");
		int uid = jsonObject.optInt("uid");
		// A row is highlighted when the comment is the user's own, concerns the user, mentions the
		// user, or was written by the post's author (uid equal to landlordId).
		if ((!TextUtils.isEmpty(isMe) && isMe.equals("1"))
				|| (!TextUtils.isEmpty(aboutMe) && aboutMe.equals("1"))
				|| (jsonObject.optString("body").contains(atStr)) || (!TextUtils.isEmpty(landlordId) && TextUtils.equals(landlordId, String.valueOf(uid)))) {
			itemView.setBackgroundColor(resources.getColor(R.color.comment_about_me));
		} else {
			itemView.setBackgroundColor(resources.getColor(R.color.select_transparent_blue));
		}
		TextView nameTv = holder.nameTv;
		String name = jsonObject.optString("username", "");
		// The author marking takes priority over VIP red. Having the isvip key at all turns the
		// name red, whatever its value.
		if(TextUtils.equals(landlordName, name)){//是楼主
			name += "(楼主)";
			nameTv.setTextColor(resources.getColor(R.color.xiu_detail_note_user));
		}else if(jsonObject.has("isvip")){
            nameTv.setTextColor(Color.RED);
        } else {
			nameTv.setTextColor(resources.getColor(R.color.xiu_user_name));
		}
		nameTv.setText(name);
		((TextView)holder.indexTv).setText(position+1+"");
		String timeText = jsonObject.optString("datetime");
		holder.timeTv.setText(timeText);
		String bodyTxt = jsonObject.optString("body");
		setCommentText(bodyTxt, holder.contentTv);
		requestManager
				.load(jsonObject.optString("icon"))
				.crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.iconIv);
		// Clearing first stops a recycled row from showing the previous comment's icons.
		// getJSONArray throws when cert is missing or is not an array; the catch then leaves the
		// tag row empty, and an error partway through keeps the icons already added.
		try {
			holder.tagsLayout.removeAllViews();
			JSONArray tagArray = jsonObject.getJSONArray("cert");
			for(int i = 0;i < tagArray.length(); i++){
				JSONObject tag = tagArray.getJSONObject(i);
				String title = tag.getString("ico");
				ImageView titleImage=new ImageView(context);
				LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
						DipUtils.dipToPx(15), DipUtils.dipToPx(15));
				layoutParams.setMargins(DipUtils.dipToPx(2), 0,0, 0);
				titleImage.setLayoutParams(layoutParams);
				requestManager
						.load(title)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(titleImage);
				holder.tagsLayout.addView(titleImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, once rows 0 to 5 have been shown, only row 6 or later animates again.
		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			ObjectAnimator animator = ObjectAnimator.ofFloat(convertView, "translationY", new float[]{translationDistance, 0});
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.play(animator);
			animatorSet.setDuration(600);
			animatorSet.start();
		}
		return convertView;
	}
}
