/*
 * Builds a list row entirely in code. A fixed-size, center-cropped cover sits on the left,
 * vertically centred, and to its right is a column with a title of up to two lines. Under the
 * title is a row with the date, which takes all spare width, and the view count at the far right.
 * Every size is a multiple of the pitch2 dimension, and the adapter fills the public fields.
 */
package com.renlerio.support.other;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlerio.lol.bean.News;
import com.renlerio.mc.R;

/**
 * Video row of a kinds list: cover on the left, title, date and view count beside it. The adapter
 * fills the public views; videoId is the id of the news whose cover was last loaded.
 */
public class VideoItemView extends RelativeLayout {
    public News news;
    public int videoId;
    public RequestManager requestManager;
    public ImageView coverImage;
    public TextView titleText;
    public TextView dateText;
    public TextView viewNumText;

    public VideoItemView(Context context) {
        super(context);
        setId(R.id.view_video_item);
        // pitch is the unit for the sizes below: with a pitch of 1px the cover is 60x40, a 3:2
        // ratio, and the row is at least 44 high.
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);

        coverImage = new ImageView(context);
        coverImage.setId(R.id.view_video_item_cover_iv);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams coverParams = new LayoutParams(60 * pitch, 40 * pitch);
        coverParams.addRule(ALIGN_PARENT_LEFT);
        coverParams.addRule(CENTER_VERTICAL);
        addView(coverImage, coverParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF anchors on the cover's id set above; without that id the text column would have
        // no anchor to sit beside.
        textsParams.addRule(RIGHT_OF, coverImage.getId());
        textsParams.addRule(CENTER_VERTICAL);
        textsParams.leftMargin = 4 * pitch;
        addView(texts, textsParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16);
        titleText.setMaxLines(2);
        texts.addView(titleText);

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        texts.addView(infoRow);
        dateText = new TextView(context);
        dateText.setTextColor(Color.GRAY);
        dateText.setTextSize(12);
        // Width 0 with weight 1 gives the date all the space left over after the view count, which
        // pushes the count to the right end.
        infoRow.addView(dateText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        viewNumText = new TextView(context);
        viewNumText.setTextColor(Color.GRAY);
        viewNumText.setTextSize(12);
        infoRow.addView(viewNumText);
        setMinimumHeight(44 * pitch);
        // Children never take focus, so the row as a whole is the focus and click target inside a
        // list, and accessibility reports it as an item of its own.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
