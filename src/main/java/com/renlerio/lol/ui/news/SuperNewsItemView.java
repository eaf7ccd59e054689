/*
 * A list row that inflates view_item_super_news into itself. It exposes its title, time,
 * view-count, picture and ad child views as public fields, which SuperNewsHandler fills.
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

public class SuperNewsItemView extends RelativeLayout {

    public TextView adView;
    public ImageView picView;
    public TextView timeView;
    public TextView titleView;
    public TextView viewNumView;

    public SuperNewsItemView(Context context) {
        this(context, null, 0);
    }

    /**
     * Private, so rows are made only through the one-argument constructor, which passes null
     * attributes and style 0.
     */
    private SuperNewsItemView(Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(
                R.layout.view_item_super_news, this);

        titleView = (TextView) this.findViewById(R.id.item_supernews_title_tv);
        timeView = (TextView) this
                .findViewById(R.id.item_supernews_pic_time_tv);
        viewNumView = (TextView) this
                .findViewById(R.id.item_supernews_viewnum_tv);
        picView = (ImageView) this.findViewById(R.id.item_supernews_pic);
        adView = (TextView) this.findViewById(R.id.item_supernews_ad_tv);

        // A default id is applied only when the view has none.
        if (this.getId() == View.NO_ID) {
            this.setId(R.id.view_item_supernews);
        }

        // The minimum height is 32 times the meta_size dimension; for example, 2 px gives 64 px.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.meta_size)*32);
    }
}
