/*
 * Supplies the quality labels to the spinner. It builds a fresh single-line, centered, light gray
 * TextView for the closed view and for each dropdown row, and the two differ only in background.
 */
package com.renlerio.lol.ui.global;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlerio.mc.R;

class QualitySpinnerAdapter extends BaseAdapter {
    final VideoPlayActivity activity;
    final String[] items;
    final int minHeight;

    QualitySpinnerAdapter(VideoPlayActivity activity, String[] strArr, int i) {
        this.activity = activity;
        this.items = strArr;
        this.minHeight = i;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        // minHeight holds a pixel size that is scaled by 16 here, so a meta_size of 3 px gives
        // rows at least 48 px tall.
        tv.setMinHeight(this.minHeight*16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.LTGRAY);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
        tv.setText(this.items[position]);
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        tv.setMinHeight(this.minHeight*16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.LTGRAY);
        tv.setLines(1);
        // Dropdown rows get a transparent background (color 0) instead of the selector drawable
        // used for the closed view.
        tv.setBackgroundColor(0);
        tv.setText(this.items[position]);
        return tv;
    }
}
