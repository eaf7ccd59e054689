/*
 * Inflates the video home column cell layout into itself and keeps direct references to its cover
 * image, title and new-tag views, so callers can fill a cell without repeated view lookups.
 */
package com.renlerio.lol.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

/**
 * 视频首页的栏目格子:封面、标题和“新”标记
 */
public class MoviceCellView extends RelativeLayout {

    public ImageView coverImageView;
    public TextView titleTextView;
    public TextView newTagView;

    public MoviceCellView(Context context) {
        super(context);
        setId(R.id.movice_column_cell_root_rl);
        // Passing this with true makes the layout's views children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_movice_column_cell, this, true);
        coverImageView = (ImageView) findViewById(R.id.movice_column_cell_cell_iv);
        titleTextView = (TextView) findViewById(R.id.movice_column_cell_title_tv);
        newTagView = (TextView) findViewById(R.id.movice_column_cell_new_tv);
    }
}
