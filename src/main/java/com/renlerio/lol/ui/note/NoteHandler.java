/*
 * Binds XSNote data into NoteView rows and handles their clicks and likes. bindNote fills in the
 * name, time, game info, content, reply count and like count. Only when the view's stored dataId
 * differs from the note id does it reload the avatar, the pictures and the liker icons, so
 * rebinding a row to the same note skips the image work. Pictures go to showNotePics (square cells
 * or one wide image) or, for the detail view type, to showFlowPics (big pictures scaled to width);
 * their data and view index tags are read back by onNoteClick to build intents. init should run
 * before likeNote, and before bindNote binds a note with a time, because both read the stored
 * context.
 */
package com.renlerio.lol.ui.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.Utils;
import com.lib.support.view.FlowLayout;
import com.renlerio.lol.base.LOLUtils;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;
import com.renlerio.support.view.LinearLayoutPics;

import java.util.List;

public class NoteHandler {
    final String tag = "NoteHandler";
    public Context context;
    public RequestManager requestManager;
    /**
     * Side length in pixels of each grid cell in showNotePics; it stays 0 until setCellMetrics is
     * called.
     */
    int cellSize;
    int cellGap;
    int gutter;
    /**
     * Copied from AppManager in init; it serves as the fallback width for unmeasured flow layouts
     * and sets the minimum height of the detail picture area.
     */
    int screenWidth;

    public NoteHandler() {

    }

    /**
     * Runs initViews before installing the click listener the row uses for its taps.
     */
    public static void setupNoteView(NoteView noteView, View.OnClickListener clickListener) {
        noteView.initViews();
        noteView.setOnClickListener(clickListener);
    }

    /**
     * Lays out a note's big pictures in a flow layout, reusing existing image views by position.
     * Each picture gets its own scaled size, and children beyond the URL count are hidden.
     */
    private void showFlowPics(int dataIndex, FlowLayout container, View.OnClickListener clickListener,
                              List<String> picsBigUrlLis) {
        container.setVisibility(View.VISIBLE);

        //存在的子view
        int childViewCount = container.getChildCount();
        int urlCount = picsBigUrlLis.size();
        int maxW = container.getMeasuredWidth();
        // A width below 20 means the container has not been measured yet, so the width falls back
        // to the screen width minus eight gutters.
        if (maxW < 20) {
            maxW = screenWidth - gutter * 8;
        }
        // When AppManager's isAvailable flag is set, the cap shrinks to 49 percent; for example,
        // 1000 px becomes 490 through the int compound assignment.
        if (AppManager.getInstance().isAvailable) {
            maxW *= 0.49;
        }
        int width = maxW;
        int height = width;
        //添加或显示
        View childView = null;
        ImageView iv_item;
        int scaledInfo[];
        String urlBig;
        for (int i = 0; i < urlCount; i++) {
            childView = container.getChildAt(i);
            urlBig = picsBigUrlLis.get(i);
            // calcScaledSize fits the picture to maxW and returns {width, height}, or null. With
            // null, the cell falls back to a maxW square.
            scaledInfo = Utils.calcScaledSize(urlBig, maxW);
            if (scaledInfo != null) {
                width = scaledInfo[0];
                height = scaledInfo[1];
                //后续图片以此宽度为上限
                maxW = width;
            } else {
                width = maxW;
                height = width;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("displayAllPicsFullWidth_").append(width).append("_").append(height)
                    .append("\n")
                    .append(urlBig).append("\n").append(container.getWidth());
            // New image views are appended only when the container has fewer children than URLs,
            // and each one gets the click listener once, when it is created.
            if (childView == null) {
                //null add ImageView
                iv_item = new ImageView(container.getContext());
                iv_item.setId(R.id.view_note_content_pic_cell_iv);
                iv_item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_item.setClickable(true);
                iv_item.setMinimumWidth(width);
                iv_item.setMinimumHeight(height);
                container.addView(iv_item, width, height);
                iv_item.setOnClickListener(clickListener);
            } else {
                //not null show
                childView.setVisibility(View.VISIBLE);
                iv_item = (ImageView) childView;
            }
            // The size is rewritten on every pass because a reused view may still carry the size
            // of a previous note's picture.
            iv_item.getLayoutParams().width = width;
            iv_item.getLayoutParams().height = height;
            // data_index identifies the note in the list and view_index the picture position;
            // onNoteClick sends the latter as targetIndex.
            iv_item.setTag(R.id.data_index, dataIndex);
            iv_item.setTag(R.id.view_index, i);
            // Glide loads the full-size URL untransformed from the disk cache when possible, and
            // the target sets the ready drawable on the view explicitly.
            requestManager.load(urlBig)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform()
                    .placeholder(R.drawable.ico_placeholder_gray)
                    .fitCenter()
                    .into(new GlideDrawableImageViewTarget(iv_item) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            ImageView view = getView();
                            if (view != null) {
                                view.setImageDrawable(resource);
                            }
                        }
                    });
        }
        //hide other
        if (childViewCount > urlCount) {
            for (int i = urlCount; i < childViewCount; i++) {
                childView = container.getChildAt(i);
                if (childView != null) {
                    childView.setVisibility(View.GONE);
                    ((ImageView) childView).setImageDrawable(null);
                }
            }
        }
    }

    /**
     * One URL shows a single wide image and hides the grid. Several URLs fill square grid cells
     * and hide the single image.
     */
    private void showNotePics(int dataIndex, FlowLayout container, List<String> picUrlSmallLis,
                              View.OnClickListener clickListener, ImageView single) {

        ImageView iv_item;
        int urlCount = picUrlSmallLis.size();
        if (urlCount == 1) {
            container.setVisibility(View.GONE);
            single.setVisibility(View.VISIBLE);
            //全屏幕大图
            int w = (int) (AppManager.getInstance().screenWidth * 0.97);
            int h = w * 9 / 16;
            single.getLayoutParams().width = w;
            single.getLayoutParams().height = h;
            single.setTag(R.id.data_index, dataIndex);
            single.setOnClickListener(clickListener);

            requestManager.load(picUrlSmallLis.get(0))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.ico_placeholder_gray)
                    .into(single);
        } else {

            // Clearing the single image keeps a picture from an earlier one-picture note from
            // showing through on a reused row.
            single.setVisibility(View.GONE);
            single.setImageDrawable(null);

            //setting
            int size = 0;
            // Every cell is a square with sides of cellSize from setCellMetrics, so the grid shows
            // nothing useful until that has been called.
            size = cellSize;

            //存在的子view
            int childViewCount = container.getChildCount();
            //添加或显示
            View childView = null;
            for (int i = 0; i < urlCount; i++) {
                childView = container.getChildAt(i);
                if (childView == null) {
                    //null add ImageView
                    iv_item = new ImageView(container.getContext());
                    iv_item.setId(R.id.view_note_content_pic_cell_iv);
                    iv_item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_item.setClickable(true);
                    iv_item.setMinimumHeight(size);
                    iv_item.setMinimumWidth(size);
                    container.addView(iv_item, size, size);
                    iv_item.setOnClickListener(clickListener);
                } else {
                    //not null show
                    childView.setVisibility(View.VISIBLE);
                    iv_item = (ImageView) childView;
                }
                iv_item.getLayoutParams().width = size;
                iv_item.getLayoutParams().height = size;
                iv_item.setTag(R.id.data_index, dataIndex);
                iv_item.setTag(R.id.view_index, i);

                String urlSmall = picUrlSmallLis.get(i);
                requestManager.load(urlSmall)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ico_placeholder_gray)
                        .fitCenter()
                        .into(new GlideDrawableImageViewTarget(iv_item) {
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                                        GlideAnimation<? super GlideDrawable> animation) {

                                super.onResourceReady(resource, animation);
                                ImageView view = getView();
                                if (view != null) {
                                    view.setImageDrawable(resource);
                                }
                            }
                        });
            }
            //hide other
            if (childViewCount > urlCount) {
                for (int i = urlCount; i < childViewCount; i++) {
                    childView = container.getChildAt(i);
                    if (childView != null) {
                        childView.setVisibility(View.GONE);
                        ((ImageView) childView).setImageDrawable(null);
                    }
                }
            }

            // Sizes were changed in place on reused children, so a new layout pass is requested
            // before the grid is shown.
            container.requestLayout();
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the grid cell size used by showNotePics, along with cellGap.
     */
    final public void setCellMetrics(int cellSize, int cellGap) {
        this.cellSize = cellSize;
        this.cellGap = cellGap;
    }

    /**
     * Keeps the context used for resources, the session lookup and sharing, and caches the screen
     * width from AppManager.
     */
    final public void init(Context context) {
        this.context = context;
        this.screenWidth = AppManager.getInstance().screenWidth;
    }

    /**
     * Dispatches on the clicked view's id. Most cases build an intent that is started at the end,
     * while the game info, time and share cases return early with their own action. An id with no
     * case does nothing.
     */
    public final void onNoteClick(View v, Activity act, XSNote note) {//onNoteClick

        int id = v.getId();
        Intent intent = null;
        ActivityOptionsCompat opt = null;
        // Views keep per-click data under their own id as key: bindNote stores a Bundle on the
        // game info view and the uid string on the avatar and name views.
        Object tag = v.getTag(id);
        switch (id) {
            case R.id.view_note_gernal:
            case R.id.view_note_content_tv:
                //长按后留下的标记:清除并忽略本次点击
                if (v.getTag(R.id.view_tag) != null) {
                    v.setTag(R.id.view_tag, null);
                    return;
                } else if (note != null) {
                    // The note id is sent as a string under both fid and noteId.
                    intent = new Intent(act, XSNoteDetailActivity.class);
                    intent.putExtra("fid", "" + note.noteId);
                    intent.putExtra("noteId", "" + note.noteId);
                }
                break;
            case R.id.view_note_like_people_ll:
                // The full liker list opens only when likeNum is above 60; otherwise no intent is
                // built and the tap does nothing.
                if (note != null && note.likeNum > 60) {
                    Resources res = v.getResources();
                    intent = new Intent(act, UserListActivity.class);
                    intent.putExtra("type", R.id.user_list_notelike);
                    intent.putExtra("dataId", "" + note.noteId);
                    intent.putExtra("title", res.getString(R.string.liked_friend));

                }

                break;
            case R.id.view_note_gameinfo_tv:
                // This Bundle is the one bindNote fills with serverIndex and gameId. The query
                // runs only when both are non-empty, and when the tag is a Bundle the method
                // returns without starting an activity.
                if (tag != null && tag instanceof Bundle) {
                    Bundle bundle = (Bundle) tag;
                    String server = bundle.getString("serverIndex");
                    String NickName = bundle.getString("gameId");
                    if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(NickName)) {
                        AppManager.getInstance().queryGameServer(act, server, NickName);
                    }
                    return;
                }
                break;
            case R.id.view_note_time_tv:
                // Outside debug mode this opens the VIP dialog and returns; in debug mode it falls
                // through with no intent, so nothing starts.
                if (!GlobleVar.debugMode) {
                    LOLUtils.getInstance().showVipDialog(act, "将解锁更多功能");
                    return;
                }
                break;
            case R.id.view_note_content_pic_cell_iv:
                if (note != null) {
                    // view_index picks the picture the viewer opens first. It stays 0 for the
                    // single wide image, which shares this id but is never given a view_index tag.
                    int index = 0;
                    Object t = v.getTag(R.id.view_index);
                    if (t != null && t instanceof Integer) {
                        index = (int) t;
                    }
                    intent = new Intent(act, PhotosActivity.class);
                    intent.putExtra("type", R.id.photo_iv);
                    intent.putExtra("noteId", "" + note.noteId);
                    intent.putExtra("targetIndex", index);
                    // The big URLs go as highUrlArray and the small ones as fromUrlArray, index
                    // for index.
                    intent.putExtra("highUrlArray", note.getBigPicsUrlList().toArray(new String[0]));
                    intent.putExtra("fromUrlArray", note.getSmallPicsUrlList().toArray(new String[0]));
                }
                break;
            case R.id.view_note_user_name_tv:
            case R.id.view_note_user_ico_iv:
                //左上头像跳转
                if (tag != null && tag instanceof String) {
                    String uid = (String) tag;
                    intent = new Intent(act, UserSpaceActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("uid", uid);
                    // The clicked avatar or name view becomes the shared element of the
                    // transition, matched by its transition name.
                    opt = ActivityOptionsCompat.makeSceneTransitionAnimation(act, v,
                            ViewCompat.getTransitionName(v));

                }
                break;
            case R.id.view_note_share_iv:
                // Opens the share dialog with the note text on the stored context, then returns
                // without reaching the intent launch.
                if (note != null) {
                    String text = note.content;
                    XSShare share = new XSShare();
                    OnekeyShare oks = share.getOnekeyShare();
                    oks.setText(text);
                    oks.show(context);
                }
                return;
        }
        // An intent starts only with a non-null activity; transition options exist only in the
        // user space case.
        if (intent != null && act != null) {
            if (opt != null) {
                ActivityCompat.startActivity(act, intent, opt.toBundle());
            } else {
                ActivityCompat.startActivity(act, intent, null);
            }
        }
    }

    /**
     * Sends a forum_ding request with t=1, the note id, the common parameters and, when one
     * exists, the session id, then updates the note and the view in the UI callback. The tag is
     * passed through to the HTTP client with the request.
     */
    public final void likeNote(final XSNote note, final CheckedTextView v, Object tag) {
        XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
        ArrayMap<String, String> params = new ArrayMap<>(6);
        String url = UrlUtils.buildUrl("forum_ding?");
        params.putAll(UrlUtils.getCommonParams());
        params.put("t", "1");
        params.put("id", String.valueOf(note.noteId));

        String sid = UserManager.getInstance(context.getApplicationContext()).getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        httpClient.request(url, params, tag, new NetResultUICallback() {
            @Override
            public final void onResult(Object backData) {
                NetResult result = (NetResult) backData;
                if (result != null) {
                    // likeNum rises only when statue is 1, but any non-null result marks the note
                    // liked, checks the view and shows the count.
                    if (result.statue == 1) {
                        note.likeNum++;
                    }
                    // This cache entry lets bindNote restore the liked state for another XSNote
                    // with the same id whose likeStatus is still 0.
                    AppManager.getInstance().dataCache.put("" + note.noteId, 1);
                    note.likeStatus = 1;
                    v.setChecked(true);
                    v.setText("" + note.likeNum);
                }
            }
        });
    }

    /**
     * Binds one note to a row; index is stored as the row's tag index and on the content, picture
     * and liker views so clicks can find the note. A null note leaves the row as it was.
     */
    public final void bindNote(XSNote note, NoteView noteView, int index) {
        noteView.setTagIndex(index);
        if (note != null) {
            // The RequestManager is created from the first bound view's context and reused for
            // every later load.
            if (requestManager == null) {
                requestManager = Glide.with(noteView.getContext());
            }
            TextView view = noteView.userNameTv;
            String tag = note.userName;
            if (note.isVip()) {
                view.setTextColor(Color.RED);
            } else {
                view.setTextColor(view.getResources().getColor(R.color.xiu_user_name));
            }
            view.setText(tag);

            view = noteView.timeTv;
            tag = note.time;
            String city = note.city;
            if (!TextUtils.isEmpty(tag)) {
                Resources resources = context.getApplicationContext().getResources();
                int color = resources.getColor(R.color.user_space_text_dark_blue);
                StringBuilder sb = new StringBuilder();
                // Time and location are separated by two tabs, and start marks where the location
                // begins so only that part gets the color and 1.2x size; for example, the time
                // "12:00" gives start = 7.
                sb.append(tag).append("\t\t");
                int start = sb.length();
                // The real city appears only in debug mode with a non-empty city; otherwise the
                // localized city label is followed by ":**".
                if (GlobleVar.debugMode && !TextUtils.isEmpty(city)) {
                    sb.append(city);
                } else {
                    sb.append(resources.getString(R.string.city)).append(":").append("**");
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
                ssb.setSpan(new ForegroundColorSpan(color), start, sb.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new RelativeSizeSpan(1.2f), start, sb.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                view.setText(ssb);
            } else {
                view.setText("");
            }

            view = noteView.gameInfoTv;
            String server = note.gameServerName;
            String NickName = note.gameNickName;
            String serverId = note.gameServerIndex;
            if (!TextUtils.isEmpty(NickName)) {
                Resources res = AppManager.getInstance().context.getResources();
                StringBuilder builder = new StringBuilder();
                // The format has two %s slots, filled with the server name and then the game
                // nickname, after the localized labels.
                builder.append(res.getString(R.string.game_server)).append(":").append("%s")
                        .append("\t\t");
                builder.append(res.getString(R.string.game_id)).append(":").append("%s");
                String format = builder.toString();
                view.setText(String.format(format, server, NickName));
            } else {
                view.setText(R.string.xs_game);
            }
            // The Bundle on the game info view is created once and then overwritten on each bind,
            // so onNoteClick always reads the latest note's server index and nickname.
            Object t = view.getTag(view.getId());
            Bundle bundle = null;
            if (t != null && t instanceof Bundle) {
                bundle = (Bundle) t;
            } else {
                bundle = new Bundle();
                view.setTag(view.getId(), bundle);
            }
            bundle.putString("serverIndex", serverId);
            bundle.putString("gameId", NickName);


            view = noteView.contentTv;
            //show all
            if (note.viewType == R.id.note_detail) {
                view.setMaxLines(Integer.MAX_VALUE);
            }
            view.setTag(R.id.data_index, index);
            view.setText(note.content);
            SpannableStringBuilder span = note.contentSpan;
            // A contentSpan longer than 2 characters is shown with LinkMovementMethod so its
            // clickable spans respond. Otherwise the plain text stays clickable with no movement
            // method, so taps go to its click listener.
            if (span != null && span.length() > 2) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
                //检查过一次后需设置,使clickablespan起作用
                view.setText(span);
                view.setClickable(false);
            } else {
                view.clearFocus();
                view.setMovementMethod(null);
                view.setClickable(true);
            }

            // A negative replyNum leaves the previous text in the reply view.
            if (note.replyNum >= 0) {
                noteView.replyTv.setText("" + note.replyNum);
            }

            CheckedTextView likeView = noteView.likeCtv;
            likeView.setText("" + note.likeNum);
            //未知点赞状态时从缓存中读取
            if (note.likeStatus == 0) {
                t =
                        AppManager.getInstance().dataCache.get("" + note.noteId);
                // Only a cached Integer replaces status 0, and it is written back to the note, so
                // later binds of the same object skip the lookup.
                if (t != null && t instanceof Integer) {
                    note.likeStatus = (int) t;
                }
            }
            if (note.likeStatus == 1) {
                likeView.setChecked(true);
            } else {
                likeView.setChecked(false);
            }


            // The image work runs when dataId is empty or names a different note; setDataId at the
            // end of this method records the note just bound.
            if (TextUtils.isEmpty(noteView.dataId) || !noteView.dataId.equals("" + note.noteId)) {
                requestManager.load(note.userIcoUrl)
                        .asBitmap()
                        .centerCrop()
                        .into(noteView.userIcoIv);

                List<String> pics = note.getSmallPicsUrlList();
                if (pics != null && !pics.isEmpty()) {
                    // The grid and the single image view are created on the first note with
                    // pictures and appended to contentLayout; the flow spacing is half the row's
                    // spacing.
                    if (noteView.picsFlowLayout == null) {
                        if (noteView.picsFlowLayout == null) {
                            noteView.picsFlowLayout = new FlowLayout(noteView.getContext());
                            noteView.picsFlowLayout.setSpacing((int) (noteView.spacing * 0.5), (int) (noteView.spacing * 0.5));
                            noteView.contentLayout.addView(noteView.picsFlowLayout, LinearLayout.LayoutParams
                                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        if (noteView.singlePicIv == null) {
                            noteView.singlePicIv = new ImageView(noteView.getContext());
                            noteView.singlePicIv.setId(R.id.view_note_content_pic_cell_iv);
                            noteView.singlePicIv.setScaleType(ImageView.ScaleType.FIT_XY);
                            noteView.contentLayout.addView(noteView.singlePicIv);
                        }
                    }else{
                        noteView.picsFlowLayout.setVisibility(View.VISIBLE);
                    }
                    // Detail notes show the big pictures through showFlowPics, with the area at
                    // least half the screen width tall; other notes use the small URLs.
                    if (note.viewType == R.id.note_detail) {
                        noteView.singlePicIv.setVisibility(View.GONE);
                        noteView.picsFlowLayout.setMinimumHeight(screenWidth / 2);
                        showFlowPics(index, noteView.picsFlowLayout, noteView.getClickListener(),
                                note.getBigPicsUrlList());
                    } else {
                        showNotePics(index, noteView.picsFlowLayout, pics, noteView.getClickListener(), noteView
                                .singlePicIv);
                    }
                } else {
                    // Notes without pictures hide both picture views but keep them for reuse.
                    if (noteView.picsFlowLayout != null) {
                        noteView.picsFlowLayout.setVisibility(View.GONE);
                    }
                    if (noteView.singlePicIv != null) {
                        noteView.singlePicIv.setVisibility(View.GONE);
                    }
                }

                LinearLayoutPics icons = noteView.likePeopleIcons;
                List<String> icoUrl = note.getlikePeopleIco();
                // The liker icon strip is tagged with the row index and shown only when the note
                // has icon URLs.
                if (icoUrl != null && !icoUrl.isEmpty()) {
                    icons.setTag(R.id.data_index, index);
                    icons.setVisibility(View.VISIBLE);
                    icons.setUrls(icoUrl);
                } else {
                    icons.setVisibility(View.GONE);
                }

            }
            // These run on every bind, even when the image work was skipped. The uid tags on the
            // avatar and name supply the user space case in onNoteClick.
            noteView.certView.setCerts(note.userCertList);
            noteView.setDataId("" + note.noteId);
            noteView.userIcoIv.setTag(noteView.userIcoIv.getId(), "" + note.userUid);
            noteView.userNameTv.setTag(noteView.userNameTv.getId(), "" + note.userUid);
        }
    }
}
