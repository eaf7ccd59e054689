/*
 * A grid cell that inflates view_item_supervideo_grid into itself and exposes the same five public
 * child fields as SuperNewsItemView. SuperNewsHandler.bindGridItemView fills those fields. Unlike
 * the list row, it sets no minimum height.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class SuperNewsItemViewGrid extends RelativeLayout {

    public TextView adView;
    public ImageView picView;
    public TextView timeView;
    public TextView titleView;
    public TextView viewNumView;

    public SuperNewsItemViewGrid(Context context) {
        this(context, null, 0);
    }

    /**
     * Private, so cells come only from the one-argument constructor with null attributes and style
     * 0.
     */
    private SuperNewsItemViewGrid(Context context, final AttributeSet attrs,
                                  final int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(
                R.layout.view_item_supervideo_grid, this);

        titleView = (TextView) this.findViewById(R.id.item_supernews_title_tv);
        timeView = (TextView) this
                .findViewById(R.id.item_supernews_pic_time_tv);
        viewNumView = (TextView) this
                .findViewById(R.id.item_supernews_viewnum_tv);

        adView = (TextView) this.findViewById(R.id.item_supernews_ad_tv);
        picView = (ImageView) this.findViewById(R.id.item_supernews_pic);

        // A default grid id is applied only when the view has none.
        if (this.getId() == View.NO_ID) {
            this.setId(R.id.view_item_supernews_grid);
        }
    }
}
