/*
 * Builds a compact horizontal row with a user icon beside commentary text. The row is inflated
 * from a layout into itself and styled in code with even padding and a rounded translucent
 * background.
 */
package com.renlerio.lol.ui.commentary;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class ShortCommentaryView extends LinearLayout {
    ImageView userIcon;
    TextView  content;

    public ShortCommentaryView(Context context) {
        super(context);
        setId(R.id.view_short_commentry);
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the layout's children to this view, so the two
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_short_commentary, this);
        userIcon = (ImageView) this.findViewById(R.id.short_commentary_userico_iv);
        content = (TextView) this.findViewById(R.id.short_commentary_content_tv);
        int padding = getResources().getDimensionPixelSize(R.dimen.pitch2);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.shape_rounded_rectangle_translucent);
    }

}
