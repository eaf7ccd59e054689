/*
 * Builds one picture-talk card in code: a square picture, the text, a poster row and a row of
 * three equal count cells. The adapter writes the public views and fields directly; setGlide also
 * hands the loader to the cert strip. The like and unlike cells are CheckedTextViews that share
 * onClick. On a new choice onClick checks the tapped cell, raises its number and unchecks the
 * other cell, lowering its count. It then records likeStatus on the note and reports every tap to
 * viewListener with position.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;

/**
 * Card of the picture-talk list: the note's first big picture, its text, the poster (icon, name,
 * certs) and the like / unlike / reply counts. The adapter fills the public views; a like or unlike
 * tap checks that box (the other one unchecked, counts moved) and goes to viewListener with the
 * card's position.
 */
public class XSShowView extends CardView implements View.OnClickListener {
    public XSNote note;
    public boolean isNewNote;
    public int picWidth;
    public int picHeight;
    public String picUrl;
    public int nameColor;
    public RequestManager glide;
    /**
     * Receives every like or unlike tap, even one on a cell that is already checked.
     */
    public OnViewListener viewListener;
    public int position;

    public ImageView picIv;
    public TextView contentTv;
    public RoundedImageView userIcoIv;
    public TextView userNameTv;
    public LinearLayoutPics certLayout;
    public CheckedTextView likeCtv;
    public CheckedTextView unlikeCtv;
    public TextView replyNumTv;

    public XSShowView(Context context) {
        super(context);
        setId(R.id.view_xs_show_cardview);
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        nameColor = getResources().getColor(R.color.xiu_user_name);
        // The card is 46% of the screen wide (two columns).
        picWidth = (int) (AppManager.getInstance().screenWidth * 0.46f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        picIv = new ImageView(context);
        picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture's height equals picWidth, so it is square at the card's width.
        root.addView(picIv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, picWidth));

        contentTv = new TextView(context);
        contentTv.setTextColor(Color.BLACK);
        contentTv.setTextSize(14);
        contentTv.setMaxLines(3);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setPadding(2 * pitch, 2 * pitch, 2 * pitch, 2 * pitch);
        root.addView(contentTv);

        LinearLayout userRow = new LinearLayout(context);
        userRow.setOrientation(LinearLayout.HORIZONTAL);
        userRow.setGravity(Gravity.CENTER_VERTICAL);
        userRow.setPadding(2 * pitch, 0, 2 * pitch, 0);
        root.addView(userRow);
        userIcoIv = new RoundedImageView(context);
        userIcoIv.setOval(true);
        userIcoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userRow.addView(userIcoIv, new LinearLayout.LayoutParams(14 * pitch, 14 * pitch));
        userNameTv = new TextView(context);
        userNameTv.setTextSize(13);
        userNameTv.setSingleLine(true);
        userNameTv.setPadding(2 * pitch, 0, pitch, 0);
        userRow.addView(userNameTv);
        certLayout = new LinearLayoutPics(context);
        certLayout.setOrientation(LinearLayout.HORIZONTAL);
        userRow.addView(certLayout);

        LinearLayout countRow = new LinearLayout(context);
        countRow.setOrientation(LinearLayout.HORIZONTAL);
        countRow.setPadding(2 * pitch, 2 * pitch, 2 * pitch, 2 * pitch);
        root.addView(countRow);
        likeCtv = newCount(context, R.id.view_xsshow_like_ctv);
        // Like, unlike and reply each take a third of the row through equal weights.
        countRow.addView(likeCtv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        unlikeCtv = newCount(context, R.id.view_xsshow_unlike_ctv);
        countRow.addView(unlikeCtv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        replyNumTv = new TextView(context);
        replyNumTv.setTextSize(12);
        replyNumTv.setGravity(Gravity.CENTER);
        countRow.addView(replyNumTv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Builds a like or unlike cell with its id and routes its clicks to onClick.
     */
    private CheckedTextView newCount(Context context, int id) {
        CheckedTextView view = new CheckedTextView(context);
        view.setId(id);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this);
        return view;
    }

    public void setGlide(RequestManager glide) {
        this.glide = glide;
        // Keeps the cert strip on the same loader as the card.
        certLayout.requestManager = glide;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only the two cells built by newCount register this listener.
        CheckedTextView clicked = (CheckedTextView) v;
        CheckedTextView other = v == likeCtv ? unlikeCtv : likeCtv;
        // A tap on a cell that is already checked changes nothing but still reaches the listener.
        // With like "12" unchecked and unlike "5" checked, a like tap gives like "13" checked,
        // unlike "4" unchecked and likeStatus 1.
        if (!clicked.isChecked()) {
            clicked.setChecked(true);
            clicked.setText(String.valueOf(parseCount(clicked) + 1));
            if (other.isChecked()) {
                other.setChecked(false);
                // The lowered count never goes below 0.
                other.setText(String.valueOf(Math.max(0, parseCount(other) - 1)));
            }
            if (note != null) {
                // 1 for like, -1 for unlike.
                note.likeStatus = v == likeCtv ? 1 : -1;
            }
        }
        if (viewListener != null) {
            // A new, empty Bundle is sent on each tap.
            viewListener.onViewClick(v, position, new Bundle());
        }
    }

    private static int parseCount(TextView view) {
        try {
            // Text that is not a plain integer counts as 0, so a tap turns it into "1".
            return Integer.parseInt(String.valueOf(view.getText()).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
