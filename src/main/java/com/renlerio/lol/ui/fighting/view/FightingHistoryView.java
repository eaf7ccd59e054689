/*
 * Builds a history row in code: a two-line text column takes the free width, and two clickable
 * gray icons sit at the right. Callers fill the public fields directly, and the icons carry fixed
 * ids so one click handler can tell them apart.
 */
package com.renlerio.lol.ui.fighting.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

/**
 * 战绩首页的历史记录行: 游戏ID、服务器, 爽指数和证书两个图标
 */
public class FightingHistoryView extends LinearLayout {
    public TextView userInfoText;
    public TextView serverInfoText;
    public ImageView szsIcon;
    public ImageView certIcon;

    public FightingHistoryView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        userInfoText = new TextView(context);
        userInfoText.setTextColor(Color.BLACK);
        userInfoText.setTextSize(15);
        texts.addView(userInfoText);
        serverInfoText = new TextView(context);
        serverInfoText.setTextColor(Color.GRAY);
        serverInfoText.setTextSize(13);
        texts.addView(serverInfoText);
        // Zero width with weight 1 makes the text column take all the width the icons leave free,
        // keeping the icons against the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        szsIcon = new ImageView(context);
        // The id lets a shared click listener tell this icon from certIcon.
        szsIcon.setId(R.id.history_szs_iv);
        szsIcon.setImageResource(R.drawable.ic_shuang_gray_big);
        szsIcon.setClickable(true);
        // Square icon twenty pitch2 units on a side, e.g. 2 px units give 40 by 40 px.
        addView(szsIcon, pitch * 20, pitch * 20);

        certIcon = new ImageView(context);
        certIcon.setId(R.id.history_cert_iv);
        certIcon.setImageResource(R.drawable.ic_vip_gray);
        certIcon.setClickable(true);
        LayoutParams lp = new LayoutParams(pitch * 20, pitch * 20);
        // A four-unit gap separates the certificate icon from the first icon.
        lp.leftMargin = pitch * 4;
        addView(certIcon, lp);
    }
}
