/*
 * Vertical menu item built in code, with a circular avatar centered above a small, centered,
 * dark-gray label. All sizes are derived from the pitch2 dimension.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class MenuCircleView extends LinearLayout {
    public CircleImageView avatar;
    public TextView label;

    public MenuCircleView(Context context) {
        super(context, null);
        int pitch2 = getResources().getDimensionPixelSize(R.dimen.pitch2);
        setOrientation(LinearLayout.VERTICAL);

        avatar = new CircleImageView(getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        avatar.setBackgroundColor(0x00000000);
        avatar.setMinimumWidth(28 * pitch2);
        avatar.setMinimumHeight(28 * pitch2);
        addView(avatar);
        // The layout params exist only after addView. They are LinearLayout.LayoutParams because
        // this view is the parent. For example, a pitch2 of 2 px gives a 56 px square avatar.
        LayoutParams layoutParams = (LayoutParams) avatar.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = 28 * pitch2;
        layoutParams.height = 28 * pitch2;

        label = new TextView(getContext());
        label.setTextColor(Color.DKGRAY);
        // The size is in sp, so it scales with the user's font setting.
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        // The top padding of one pitch2 separates the label from the avatar above it.
        label.setPadding(0, pitch2, 0, 0);
        addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

}
