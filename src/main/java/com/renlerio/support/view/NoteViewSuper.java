/*
 * Renders one note as a list row or a detail block, chosen by displayMode, with author, pictures,
 * text, time and city, like and unlike counts, and liker avatars. The constructor inflates the
 * layout, caches child views and derives sizes from the pitch dimension. setGlideManager must then
 * be called before bindNote, which fills the views and delegates to refreshLikeUsers and
 * refreshPics; those reuse existing child views across binds. Clicks on the row and its registered
 * parts all reach onClick, which may toggle like state on the bound note and then reports the
 * click to listener.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lib.support.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.User;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;

import java.util.List;

@Deprecated
public class NoteViewSuper extends RelativeLayout implements
		android.view.View.OnClickListener {

	/**
	 * Read by bindNote: 0 selects small pictures, content and a 20-line cap; 1 selects big
	 * pictures, detail and no cap. Set it before binding, because pictures reload only when the
	 * note id changes.
	 */
	public int displayMode = 0;/* 0 list,1 detail */

	/**
	 * When positive, refreshPics copies it into picItemSize, replacing the constructor's default
	 * of 50 pitches for all later grid cells.
	 */
	public int picSize = 0;// 图片的小大,px

	final String logTag = "NoteViewSuper";

	XSNote note;

	public NoteViewSuper(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		inflater.inflate(R.layout.view_xs_note, this);

		this.setId(R.id.xsnote_viewsuper_root);

		userIcon = (ImageView) findViewById(R.id.view_xsnote_user_icon_iv);
		userNameTv = (TextView) findViewById(R.id.view_xsnote_user_name_tv);
		timeAndCityTv = (TextView) findViewById(
				R.id.view_xsnote_time_and_city_tv);
		gameRoomTv = (TextView) findViewById(R.id.view_xsnote_game_room_tv);
		gameNickTv = (TextView) findViewById(R.id.view_xsnote_game_nick_tv);
		contentTv = (LinkTextView) findViewById(R.id.view_xsnote_content_tv);
		reviewTv = (TextView) findViewById(R.id.view_xsnote_review_tv);
		userCertLayout = (LinearLayoutPics) findViewById(
				R.id.view_xsnote_user_cert_ll);
		photosLayout = (FlowLayout) findViewById(
				R.id.view_xsnote_photos_fl);
		singleImage = (ImageView) findViewById(R.id.view_xsnote_single_iv);
		likeCheck = (CheckedTextView) findViewById(R.id.view_xsnote_shuang_ctv);
		unlikeCheck = (CheckedTextView) findViewById(R.id.view_xsnote_keng_ctv);
		collectIcon = (ImageView) findViewById(R.id.view_xsnote_collect_iv);
		likePeopleLayout = (LinearLayout) findViewById(
				R.id.view_xsnote_like_people_ll);
		likeMoreButton = (ImageTextButton) findViewById(
				R.id.view_xsnote_like_people_more_imgbtn);
		likeMoreButton.textView
				.setTextColor(getResources().getColor(R.color.news_text_readed));
		// The image button inside the more control is shown instead of the count text once likes
		// exceed 100, and its clicks go to onClick.
		ImageButton imageBtn = likeMoreButton.getImageBtn();
		imageBtn.setImageResource(R.drawable.umeng_xp_detail365);
		imageBtn.setOnClickListener(this);

		collectIcon.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		likeCheck.setOnClickListener(this);
		unlikeCheck.setOnClickListener(this);
		timeAndCityTv.setOnClickListener(this);
		findViewById(R.id.view_xsnote_gameinfo_fl).setOnClickListener(this);
		this.setOnClickListener(this);

		Resources resources = getResources();
		this.pitch = resources.getDimensionPixelSize(R.dimen.pitch2);
		this.userNameColor = resources.getColor(R.color.xiu_user_name);
		this.timeColor = resources.getColor(R.color.user_space_text_dark_blue);

		// 获取屏幕宽度
		this.screenWidth = AppManager.getInstance().screenWidth;
		// 初始化 like-people-布局的参数
		this.likeItemParams = new ViewGroup.LayoutParams(13 * pitch,
				13 * pitch);

		this.setPadding(pitch, pitch, pitch, pitch);

		// 初始化 相关图片布局的参数
		this.picItemSize = pitch * 50;
		fullWidth = screenWidth;
		// Single pictures get a 16:9 box within the screen width less four pitches; with a 1080 px
		// screen and a 10 px pitch that is (1080 - 40) * 9 / 16 = 585 px.
		this.singlePicHeight = (fullWidth - pitch * 4) * 9 / 16;
		this.singleImage.getLayoutParams().height = singlePicHeight;
		this.singleImage.setOnClickListener(this);
	}

	TextView userNameTv;
	TextView timeAndCityTv;
	TextView gameRoomTv;
	TextView gameNickTv;
	LinkTextView contentTv;
	TextView reviewTv;
	public LinearLayoutPics userCertLayout;// 个人认证信息
	FlowLayout photosLayout;// TargetIV的子项
	ImageView singleImage;

	CheckedTextView likeCheck;
	CheckedTextView unlikeCheck;
	ImageView collectIcon;

	LinearLayout likePeopleLayout;
	ImageTextButton likeMoreButton;

	ImageView userIcon;

	int pitch;

	int userNameColor;
	int timeColor;

	int singlePicHeight;
	int picItemSize;

	ViewGroup.LayoutParams likeItemParams;

	int screenWidth;
	int fullWidth;
	RequestManager glideManager;

	/**
	 * Shows one round avatar per liker, reusing RoundedImageView children by index and creating
	 * one when the slot is empty or holds the ImageTextButton; a null or empty list hides the
	 * whole row.
	 */
	private void refreshLikeUsers(List<User> users) {
		if (users == null || users.isEmpty()) {
			this.likePeopleLayout.setVisibility(View.GONE);
			return;
		}
		this.likePeopleLayout.setVisibility(View.VISIBLE);
		int cCount = this.likePeopleLayout.getChildCount();
		int i = 0;
		for (User item : users) {
			View view = this.likePeopleLayout.getChildAt(i);
			RoundedImageView targetIV = null;
			if (view == null || view instanceof ImageTextButton) {
				targetIV = new RoundedImageView(getContext());
				targetIV.setId(R.id.like_user_ico_round_iv);
				targetIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
				targetIV.setMinimumHeight(pitch * 16);
				targetIV.setMinimumWidth(pitch * 16);
				targetIV.setOval(true);
				targetIV.setOnClickListener(this);
				this.likePeopleLayout.addView(targetIV, 0, likeItemParams);
			} else if (view instanceof RoundedImageView) {
				view.setVisibility(View.VISIBLE);
				targetIV = (RoundedImageView) view;
			}

			if (targetIV != null) {
				// The liker's index in users is stored under view_index for whoever handles the
				// click.
				targetIV.setTag(R.id.view_index, i);
				glideManager.load(item.ico)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.centerCrop()
						.override(13 * pitch, 13 * pitch).into(targetIV);
			}
			i++;
		}
		// Hides leftover avatars past the bound users; the loop stops one short of the last child
		// and hides only RoundedImageView children.
		for (; i < cCount - 1; i++) {
			View view = this.likePeopleLayout.getChildAt(i);
			if (view != null && view instanceof RoundedImageView) {
				view.setVisibility(View.GONE);
			}
		}
		ImageButton imageBtn = likeMoreButton.getImageBtn();
		TextView tv = likeMoreButton.getTv();
		// Up to 100 likes the text shows the count, e.g. 42 gives "42个伙伴觉得很赞"; above 100 the text
		// is hidden and the image button shown.
		if (note.likeNum > 100) {
			tv.setVisibility(View.GONE);
			imageBtn.setVisibility(View.VISIBLE);
		} else {
			tv.setText(String.format("%s个伙伴觉得很赞", note.likeNum));
			tv.setVisibility(View.VISIBLE);
			imageBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * List position of the bound note, passed back with every click.
	 */
	int position;

	/**
	 * The same manager is shared with the certification layout; bindNote loads images through it
	 * without a null check.
	 */
	public void setGlideManager(RequestManager glideManager) {
		this.glideManager = glideManager;
		this.userCertLayout.requestManager = glideManager;
	}

	/**
	 * A null note only updates position. Pictures and the author icon are reloaded only when no
	 * note was bound yet or the note id differs, so rebinding the same note refreshes just text,
	 * counts and like state.
	 */
	public final void bindNote(XSNote note, int position) {
		this.position = position;
		if (note == null) {
			return;
		}
		if (this.note == null || this.note.noteId != note.noteId) {
			this.note = note;

			glideManager.load(this.note.userIcoUrl)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(this.userIcon);
			this.userCertLayout.setUrls(this.note.userCertList);
			List<String> picList;
			if (displayMode == 0) {// 小图
				picList = this.note.getSmallPicsUrlList();
			} else {// 大图
				picList = this.note.getBigPicsUrlList();
			}
			// With no pictures the single image is also cleared, so a reused row shows no old
			// picture.
			if (picList == null || picList.isEmpty()) {
				this.photosLayout.setVisibility(View.GONE);
				singleImage.setVisibility(View.GONE);
				singleImage.setImageDrawable(null);
			} else {
				final int picCount = picList.size();
				// Two or more pictures go to the grid; exactly one picture is shown from
				// note.ico9x5 in the 16:9 view rather than from the list, and is hidden when that
				// field is empty.
				if (picCount != 1) {
					singleImage.setVisibility(View.GONE);
					refreshPics(picList, picCount);
				} else {
					String singlePic = note.ico9x5;
					if (TextUtils.isEmpty(singlePic)) {
						singleImage.setVisibility(View.GONE);
						this.photosLayout.setVisibility(View.GONE);
					} else {
						singleImage.setTag(R.id.view_index, Integer.valueOf(position));
						this.photosLayout.setVisibility(View.GONE);
						singleImage.setImageDrawable(null);
						singleImage.setVisibility(View.VISIBLE);
						glideManager.load(singlePic)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.fitCenter()
								.placeholder(R.drawable.ico_placeholder_gray)
								.crossFade(200).into(singleImage);
					}
				}
			}

		} else {
			// Same note id: keep the new object so the text and counts below come from it.
			this.note = note;
		}

		refreshLikeUsers(note.likeUserList);

		if (note.isVip()) {
			this.userNameTv.setTextColor(0xffff0000);
		} else {
			this.userNameTv.setTextColor(this.userNameColor);
		}
		this.userNameTv.setText(note.userName);

		this.gameRoomTv.setText(
				getResources().getString(R.string.game_server) + ":"
						+ note.gameServerName);

		this.gameNickTv.setText(
				getResources().getString(R.string.game_nickname) + ":"
						+ note.gameNickName);

		this.contentTv.setText("");
		String itemContent = "";
		SpannableStringBuilder contentSpan = null;

		// Any other displayMode leaves the text empty.
		if (displayMode == 0) {
			this.contentTv.setMaxLines(20);
			itemContent = note.content;
			contentSpan = note.contentSpan;
		} else if (displayMode == 1) {
			this.contentTv.setMaxLines(Integer.MAX_VALUE);
			itemContent = note.detail;
			contentSpan = note.detailSpan;
		}

		// Styled text longer than two characters gets LinkMovementMethod so its link spans respond
		// to taps; otherwise plain text is set and the movement method removed.
		if (contentSpan != null && contentSpan.length() > 2) {
			this.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
			this.contentTv.setText(contentSpan);
		} else {
			this.contentTv.clearFocus();
			this.contentTv.setMovementMethod(null);
			this.contentTv.setText(itemContent);
		}

		String time = note.time;
		// The spans start after the time and the two tab characters; for a five-character time
		// they begin at index 7 and run to the end, covering the city part.
		int begin = time.length() + 2;
		String content;
		// The real city is shown only in debug mode; otherwise a masked label follows the time.
		if (GlobleVar.debugMode && !TextUtils.isEmpty(note.city)) {
			content = String.format("%s\t\t%s", time, note.city);
		} else {
			content = time + "\t\t城市:**";
		}
		SpannableStringBuilder timeStr = new SpannableStringBuilder(content);
		timeStr.setSpan(new ForegroundColorSpan(timeColor), begin,
				content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		timeStr.setSpan(new RelativeSizeSpan(1.2f), begin, content.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		timeAndCityTv.setText(timeStr);
		likeCheck.setText("" + note.likeNum);
		unlikeCheck.setText("" + note.unLikeNum);
		reviewTv.setText("" + note.replyNum);

		// A cached Integer status for this note id overrides the note's likeStatus; the status
		// then sets the boxes: 1 checks like, -1 checks unlike, 0 clears both, and any other value
		// leaves them as they were.
		Object dataStatu = AppManager.getInstance().dataCache.get(""
				+ note.noteId);
		if (dataStatu != null && dataStatu instanceof Integer) {
			int status = ((Integer) dataStatu).intValue();
			this.note.likeStatus = status;
		}
		// 处理 赞或踩
		if (this.note.likeStatus == 1) {
			likeCheck.setChecked(true);
			unlikeCheck.setChecked(false);
		} else if (this.note.likeStatus == 0) {
			likeCheck.setChecked(false);
			unlikeCheck.setChecked(false);
		} else if (this.note.likeStatus == -1) {
			likeCheck.setChecked(false);
			unlikeCheck.setChecked(true);
		}

	}

	/**
	 * Reuses grid children by index as TargetIV cells, adding a fixed-size cell for each empty
	 * slot; children beyond the list are hidden and cleared, then the grid is shown.
	 */
	private void refreshPics(List<String> picList, final int picCount) {

		int cCount = photosLayout.getChildCount();
		int i = 0;
		if (picSize > 0) {
			picItemSize = picSize;
		}
		new StringBuilder("refreshPics()_").append(picSize);
		for (String item : picList) {
			View view = this.photosLayout.getChildAt(i);
			final TargetIV targetIV;
			if (view == null) {
				targetIV = new TargetIV(getContext());
				targetIV.setClickable(true);
				// TargetIV reports these fields as its measured size, so each new cell is a
				// picItemSize square whatever FlowLayout offers.
				targetIV.measuredWidth = picItemSize;
				targetIV.measuredHeight = picItemSize;
				targetIV.setMinimumWidth(picItemSize);
				targetIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
				new StringBuilder("pic_size_").append(picItemSize);
				FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
						picItemSize, picItemSize);

				this.photosLayout.addView(targetIV, lp);

				targetIV.setId(R.id.view_id_0);
				targetIV.setOnClickListener(this);
				targetIV.getLayoutParams().width = picItemSize;
				targetIV.requestLayout();
			} else {
				view.setVisibility(View.VISIBLE);
				targetIV = (TargetIV) view;
				new StringBuilder("not——null_").append(view.getWidth());
			}
			targetIV.setTag(R.id.view_index, i);
			glideManager.load(item).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.animate(R.anim.fade_in)
					.placeholder(R.drawable.ico_placeholder_gray)
					.override(picItemSize, picItemSize).fitCenter()
					.into(new BitmapImageViewTarget(targetIV) {
						@Override
						protected void setResource(Bitmap resource) {
							if (getView() != null) {
								getView().setImageBitmap(resource);
							}
						}
					});

			i++;

		}

		// The cleanup casts every surplus child to TargetIV, so the grid must hold only TargetIV
		// children.
		for (; i < cCount; i++) {
			View view = this.photosLayout.getChildAt(i);
			if (view == null)
				continue;
			view.clearFocus();
			view.clearAnimation();
			view.setVisibility(View.GONE);
			((TargetIV) view).setImageDrawable(null);
		}

		this.photosLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public OnViewListener listener;

	/**
	 * Like and unlike act only while their box is unchecked, moving likeStatus to 1 or -1 and
	 * adjusting the counts; bundle is non-null only in that case. Every click, handled or not,
	 * then reaches listener, which must be set.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.view_xsnote_shuang_ctv:
			if (likeCheck.isChecked() == false) {
				if (this.note.likeStatus == 0) {
					likeCheck.setChecked(true);
					this.note.likeNum++;
				} else if (this.note.likeStatus == -1) {
					likeCheck.setChecked(true);
					unlikeCheck.setChecked(false);
					this.note.likeNum++;
					this.note.unLikeNum--;
					if (this.note.unLikeNum < 0) {
						this.note.unLikeNum = 0;
					}
				}
				this.note.likeStatus = 1;

				likeCheck.setText("" + this.note.likeNum);
				unlikeCheck.setText("" + this.note.unLikeNum);
				bundle = new Bundle();
			}
			break;
		case R.id.view_xsnote_keng_ctv:
			if (unlikeCheck.isChecked() == false) {
				if (this.note.likeStatus == 0) {
					unlikeCheck.setChecked(true);
					this.note.unLikeNum++;
				} else if (this.note.likeStatus == 1) {
					unlikeCheck.setChecked(true);
					likeCheck.setChecked(false);
					this.note.likeNum--;
					this.note.unLikeNum++;
					if (this.note.likeNum < 0) {
						this.note.likeNum = 0;
					}
				}
				this.note.likeStatus = -1;

				likeCheck.setText("" + this.note.likeNum);
				unlikeCheck.setText("" + this.note.unLikeNum);
				bundle = new Bundle();
			}
			break;

		default:
			break;
		}
		this.listener.onViewClick(v, position, bundle);
	}
}
