/*
 * Holds an item view; the second constructor, picked by an extra byte argument, also looks up the
 * top note view.
 */
package com.renlerio.lol.ui.global;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renlerio.mc.R;

public class UtilsVH extends RecyclerView.ViewHolder {
    public View noteTopView;
    public TextView noteText;

    public UtilsVH(View v) {
        super(v);
    }

    // 顶部注释
    public UtilsVH(View v, byte b) {
        super(v);

        noteTopView = v.findViewById(R.id.view_note_top);
    }
}
