/*
 * Caches the views of one play-history row for a RecyclerView: the user text, server text,
 * certificate icon and icon button, each found once when the holder is built.
 */
package com.renlerio.lol.ui.fighting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlerio.mc.R;

public class FightHistoryVH extends RecyclerView.ViewHolder {
    public TextView userInfo;
    public TextView serverInfo;
    public ImageView certificateIcon;
    public ImageView szsButton;

    public FightHistoryVH(View itemView) {
        super(itemView);
        userInfo = (TextView) itemView.findViewById(R.id.item_play_history_userinfo_tv);
        serverInfo = (TextView) itemView
                .findViewById(R.id.item_play_history_server_info);
        certificateIcon = (ImageView) itemView
                .findViewById(R.id.item_play_history_certificate_iv);
        szsButton = (ImageView) itemView
                .findViewById(R.id.item_play_history_szs_ivbtn);
        // Clickable icons take their own taps instead of passing them to the row.
        certificateIcon.setClickable(true);
        szsButton.setClickable(true);
    }
}
