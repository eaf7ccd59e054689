/*
 * Shows a list of picture notes as cards and handles their votes and clicks. onCreateViewHolder
 * builds each card in code and registers the adapter as its click and view listener.
 * onBindViewHolder fills a card from items, taking any vote cached in AppManager.dataCache, sizing
 * the picture from its file name and sliding in cards not reached before. A card tap opens
 * XSNoteDetailActivity with the note id. A like or unlike tap posts a vote and writes 1 or -1 into
 * that same cache, so later binds show the vote. Each bind also reports the position to
 * scrollCallback.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.base.BaseRecycleAdapter;
import com.lib.basic.http.OnRequest;
import com.lib.basic.http.OnRequestListener;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.listener.AdapterScrollCallback;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.view.XSShowView;

import java.util.List;

/**
 * 看图说话列表
 */
public class NotePicsAdapter extends BaseRecycleAdapter<XSNote> implements View.OnClickListener, OnViewListener {
    /**
     * Highest position that has already played the slide-in animation; it only moves upward, so
     * scrolling back does not animate again.
     */
    public int lastAnimatedPosition;
    /**
     * Count cached by getItemCount and read by onBindViewHolder for the scroll callback.
     */
    int itemCount;
    int padding = 0;
    LayoutInflater inflater;
    int cardWidth;
    int slideDistance;
    public RequestManager glide;
    XSHttpClient httpClient;
    public AdapterScrollCallback scrollCallback;

    public NotePicsAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context.getApplicationContext());

        int width = AppManager.getInstance().screenWidth;
        // Card width is 46% of the screen width, truncated: a 1080 px screen gives 496 px.
        cardWidth = (int) (width * 0.46f);
        padding = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
        // Starting vertical offset of the slide-in animation: with a pitch2 of 8 px, cards start
        // 192 px below their place.
        slideDistance = padding * 24;
    }


    /**
     * Posts a vote for one note: t is 1 for like and -1 for unlike, id is the note, and sid is
     * added only when the user has a session. The shared client is fetched on first use and then
     * kept. The listener does nothing with any outcome, so what the list shows comes from the
     * dataCache entry written in onViewClick.
     */
    private void sendVote(int like, String noteId) {
        if (httpClient == null) {
            httpClient = AppManager.getInstance().getHttpClient();
        }
        // XsNote/forum_ding， 参数t=1是赞 t=-1是踩，id=帖子id
        ArrayMap<String, String> p = new ArrayMap<>(6);
        final String url = UrlUtils.buildUrl("forum_ding?", p);
        p.put("t", String.valueOf(like));
        p.put("id", String.valueOf(noteId));
        String sid = UserManager.getInstance(context.getApplicationContext()).getSid();
        if (!TextUtils.isEmpty(sid)) {
            p.put("sid", sid);
        }
        httpClient.request(url, p, null, new OnRequestListener() {
            @Override
            public void onResponse(OnRequest request) {

            }

            @Override
            public void onErrorResponse(OnRequest request) {

            }

            @Override
            public void onCancel(OnRequest request) {

            }

        });
    }

    @Override
    public final void onViewClick(View v, int position, Bundle extraInfo) {
        XSNote xsNote = null;
        if (position >= 0) {
            xsNote = this.items.get(position);
        }
        switch (v.getId()) {
            case R.id.view_xsshow_like_ctv:
                boolean checked = ((CheckedTextView) v).isChecked();
                if (checked) {
                    AppManager.getInstance().bounceView(v, 150);
                    if (xsNote != null) {
                        sendVote(1, xsNote.noteId + "");
                        // Caches the vote under the note id as a string, the key that
                        // onBindViewHolder reads back into likeStatus.
                        AppManager.getInstance().dataCache.put(xsNote.noteId + "", 1);
                    }
                }
                break;
            case R.id.view_xsshow_unlike_ctv:
                checked = ((CheckedTextView) v).isChecked();
                if (checked) {
                    AppManager.getInstance().bounceView(v, 150);
                    if (xsNote != null) {
                        sendVote(-1, xsNote.noteId + "");
                        AppManager.getInstance().dataCache.put(xsNote.noteId + "", -1);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Stored so onBindViewHolder can pass the total to scrollCallback without asking the base
        // class again.
        itemCount = super.getItemCount();
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XSShowViewHolder vh = (XSShowViewHolder) holder;
        XSNote note = this.items.get(position);
        vh.cardView.position = position;
        if (note != null) {
            // 对应的喜欢状态信息
            Object o = AppManager.getInstance().dataCache.get(note.noteId + "");
            if (o != null && o instanceof Integer) {
                note.likeStatus = (int) o;
            }
            XSShowView showView = vh.cardView;
            // When the view is rebound to the same note id, the picture, avatar and certificates
            // already shown are kept and only the text and vote state below are refreshed.
            if (showView.note != null && showView.note.noteId == note.noteId) {
                // same note as before, pictures are kept
                showView.isNewNote = false;
                showView.note = note;
            } else {
                showView.note = note;
                showView.isNewNote = true;
                // Reset so a size that cannot be parsed falls through to the fallback height
                // below.
                showView.picHeight = 0;
                List<String> bigPicsUrlList = showView.note.getBigPicsUrlList();
                if (bigPicsUrlList != null && !bigPicsUrlList.isEmpty()) {
                    showView.picUrl = bigPicsUrlList.get(0);
                    int[] size = Utils.parseSizeFromName(showView.picUrl);
                    if (size[0] > 0 && size[1] > 0) {
                        // keep the picture's aspect ratio
                        showView.picHeight = size[1] * showView.picWidth / size[0];
                        showView.picIv.getLayoutParams().height = showView.picHeight;
                    }
                } else {
                    // A note without big pictures gets a square picture area, while picHeight
                    // stays 0.
                    showView.picIv.getLayoutParams().height = showView.picWidth;
                }
                // Heights under 10, including the 0 left when there is no picture or no parsable
                // size, become 64 and are center-cropped. Real sizes are stretched to the computed
                // box.
                if (showView.picHeight < 10) {
                    showView.picHeight = 64;
                    showView.picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    showView.picIv.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                showView.certLayout.setCerts(note.userCertList);
                showView.glide.load(note.userIcoUrl).asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(showView.userIcoIv);
                String picUrl = showView.picUrl;
                if (!TextUtils.isEmpty(picUrl)) {
                    if (showView.glide == null) {
                        showView.glide = Glide.with(showView.getContext());
                    }
                    int width = showView.picWidth;
                    int height = showView.picIv.getLayoutParams().height;
                    new StringBuilder("pic_").append(width).append("*").append(height);
                    showView.glide.load(picUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .animate(R.anim.fade_in).fitCenter().into(showView.picIv);
                }
            }
            showView.userNameTv.setText(showView.note.userName);
            showView.contentTv.setText(showView.note.content);
            showView.replyNumTv.setText("" + showView.note.replyNum);
            if (showView.note.isVip()) {
                showView.userNameTv.setTextColor(Color.RED);
            } else {
                showView.userNameTv.setTextColor(showView.nameColor);
            }
            // likeStatus is 0 for no vote, 1 for liked and -1 for unliked. Any other value leaves
            // both buttons as they were.
            if (showView.note.likeStatus == 0) {
                showView.unlikeCtv.setChecked(false);
                showView.likeCtv.setChecked(false);
            } else if (showView.note.likeStatus == 1) {
                showView.unlikeCtv.setChecked(false);
                showView.likeCtv.setChecked(true);
            } else if (showView.note.likeStatus == -1) {
                showView.unlikeCtv.setChecked(true);
                showView.likeCtv.setChecked(false);
            }
            showView.likeCtv.setText("" + showView.note.likeNum);
            showView.unlikeCtv.setText("" + showView.note.unLikeNum);
        }
        // The position is stored on the card so onClick can find the note.
        vh.cardView.setTag(R.id.view_xs_show_cardview, position);
        // Only a position beyond every earlier one slides up from slideDistance to 0 over 500 ms.
        if (position > lastAnimatedPosition) {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                    slideDistance, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorY);
            animatorSet.setDuration(500L);
            animatorSet.start();
            lastAnimatedPosition = position;
        }

        // 请求更多回调
        if (scrollCallback != null && itemCount > 0) {
            scrollCallback.onPositionChanged(itemCount, position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_xs_show_cardview:
                // Reads the position tagged in onBindViewHolder. An untagged card does nothing.
                Object o = v.getTag(R.id.view_xs_show_cardview);
                if (o != null && o instanceof Integer) {
                    int position = (int) o;
                    XSNote note = this.items.get(position);
                    if (note != null) {
                        Intent intent = new Intent(context, XSNoteDetailActivity.class);
                        // The note id is sent as a string extra. XSNoteDetailActivity closes
                        // itself when this extra is empty.
                        intent.putExtra("noteId", note.noteId + "");
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is built in code rather than inflated. The adapter receives both its whole-card
        // clicks and its inner view events.
        XSShowView xsShowView = new XSShowView(context);
        xsShowView.viewListener = this;
        xsShowView.setOnClickListener(this);
        xsShowView.setBackgroundColor(Color.WHITE);
        final Resources res = context.getResources();
        xsShowView.setForeground(res.getDrawable(R.drawable.selector_click_transparent_blue_bg));
        xsShowView.setGlide(glide);
        xsShowView.setPadding(padding, padding, padding, padding);
        return new XSShowViewHolder(xsShowView);
    }

    public static class XSShowViewHolder extends RecyclerView.ViewHolder {
        XSShowView cardView;

        public XSShowViewHolder(View itemView) {
            super(itemView);
            // This relies on the card carrying the view_xs_show_cardview id, in which case
            // findViewById returns the card itself.
            cardView = (XSShowView) itemView.findViewById(R.id.view_xs_show_cardview);
        }
    }
}
