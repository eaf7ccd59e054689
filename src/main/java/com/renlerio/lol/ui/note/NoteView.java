/*
 * A vertical LinearLayout for one note row. It inflates view_note into itself on first use and
 * exposes the child views as public fields for the binding code. initViews must run before those
 * fields are used: setGlide and setOnClickListener call it themselves, while setTagIndex assumes
 * it has already run. One listener is shared by the row and its clickable children, and index tags
 * on each child let that listener tell which row was hit.
 */
package com.renlerio.lol.ui.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lib.support.view.FlowLayout;
import com.renlerio.mc.R;
import com.renlerio.support.view.LinearLayoutPics;

/**
 * 帖子详情的帖子行: 头像、昵称、认证、时间、游戏信息、正文和图片、点赞的人、爽/评论/鲜花/分享.
 * 数据由 NoteHandler.bindNote 绑定, 点击交给 setOnClickListener 设置的监听.
 */
public class NoteView extends LinearLayout {
    public ImageView userIcoIv;
    public TextView userNameTv;
    public LinearLayoutPics certView;
    public TextView timeTv;
    public TextView gameInfoTv;
    public LinearLayout contentLayout;
    public TextView contentTv;
    /**
     * 多图时的图片容器和单图, 由 NoteHandler 在需要时创建并加入 contentLayout
     */
    public FlowLayout picsFlowLayout;
    public ImageView singlePicIv;
    public LinearLayoutPics likePeopleIcons;
    public CheckedTextView likeCtv;
    public TextView replyTv;
    public TextView flowerTv;
    public ImageView shareIv;
    /**
     * 当前绑定的帖子id
     */
    public String dataId;
    public Object extraData;
    public int spacing;
    OnClickListener clickListener;

    public NoteView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setId(R.id.view_note_gernal);
        // Twice the pitch2 dimension in pixels; for example, a pitch of 8px gives 16.
        spacing = getResources().getDimensionPixelSize(R.dimen.pitch2) * 2;
    }

    /**
     * 加载布局并找到各个子view
     */
    public final void initViews() {
        // This guard makes initViews idempotent: once the views are found, a later call inflates
        // nothing, so the layout is never added twice.
        if (userIcoIv != null) {
            return;
        }
        // With attachToRoot set to true, the inflated children go directly inside this view, and
        // the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_note, this, true);
        userIcoIv = (ImageView) findViewById(R.id.view_note_user_ico_iv);
        userNameTv = (TextView) findViewById(R.id.view_note_user_name_tv);
        certView = (LinearLayoutPics) findViewById(R.id.view_note_cert_ll);
        timeTv = (TextView) findViewById(R.id.view_note_time_tv);
        gameInfoTv = (TextView) findViewById(R.id.view_note_gameinfo_tv);
        contentLayout = (LinearLayout) findViewById(R.id.view_note_content_ll);
        contentTv = (TextView) findViewById(R.id.view_note_content_tv);
        likePeopleIcons = (LinearLayoutPics) findViewById(R.id.view_note_like_people_ll);
        likeCtv = (CheckedTextView) findViewById(R.id.view_note_like_ctv);
        replyTv = (TextView) findViewById(R.id.view_note_reply_tv);
        flowerTv = (TextView) findViewById(R.id.view_note_flower_tv);
        shareIv = (ImageView) findViewById(R.id.view_note_share_iv);
    }

    public final void setGlide(RequestManager glide) {
        // The two icon strips are null until inflation, so initViews runs before they receive the
        // Glide manager.
        initViews();
        certView.requestManager = glide;
        likePeopleIcons.requestManager = glide;
    }

    /**
     * 自身和各个可点击的子view都交给同一个监听
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        this.clickListener = listener;
        initViews();
        // replyTv and contentLayout are not in this array, so they do not get the listener here.
        View[] views = {userIcoIv, userNameTv, timeTv, gameInfoTv, contentTv, likePeopleIcons,
                likeCtv, flowerTv, shareIv};
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        // singlePicIv exists only once NoteHandler has created it, so it gets the listener only if
        // it exists at the time of this call.
        if (singlePicIv != null) {
            singlePicIv.setOnClickListener(listener);
        }
    }

    /**
     * Returns the listener last passed to setOnClickListener, or null if none was set.
     */
    public final OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * 点击时用到的位置: 以各自id为key的tag(点赞、分享、鲜花、整体), 以及 data_index
     */
    public final void setTagIndex(int index) {
        // The row, like, share and flower views store the index under their own id as the key,
        // while the other views use R.id.data_index. Call this only after initViews.
        setTag(getId(), index);
        likeCtv.setTag(likeCtv.getId(), index);
        shareIv.setTag(shareIv.getId(), index);
        flowerTv.setTag(flowerTv.getId(), index);
        userIcoIv.setTag(R.id.data_index, index);
        userNameTv.setTag(R.id.data_index, index);
        timeTv.setTag(R.id.data_index, index);
        gameInfoTv.setTag(R.id.data_index, index);
        likePeopleIcons.setTag(R.id.data_index, index);
    }

    public final void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
