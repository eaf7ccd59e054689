package com.renlerio.lol.ui.news;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one NewsAdapter row, kept as the row's tag.
 */
class NewsViewHolder {
    final NewsAdapter adapter;
    ImageView icon;
    TextView title;
    TextView time;
    TextView count;
    TextView isNew;
    TextView num;

    NewsViewHolder(NewsAdapter adapter) {
        this.adapter = adapter;
    }
}
