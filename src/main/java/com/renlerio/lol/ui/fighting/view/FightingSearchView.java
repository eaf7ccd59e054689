/*
 * Builds the search header in code as a vertical stack: a clickable server picker on top and a
 * single-line game id field below. Both children carry fixed ids so the hosting screen can handle
 * clicks and read the input.
 */
package com.renlerio.lol.ui.fighting.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

/**
 * 战绩首页的搜索栏: 游戏ID输入框和选择服务器按钮
 */
public class FightingSearchView extends LinearLayout {
    public EditText nameEditText;
    public TextView searchButton;

    public FightingSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        // Padding is four pitch2 units on the sides and top, and two at the bottom.
        setPadding(pitch * 4, pitch * 4, pitch * 4, pitch * 2);

        searchButton = new TextView(context);
        // The fixed id is what a click handler can match to open the server choice.
        searchButton.setId(R.id.fight_head_tv_server);
        searchButton.setText(R.string.select_game_server);
        searchButton.setTextColor(Color.DKGRAY);
        searchButton.setTextSize(16);
        searchButton.setGravity(Gravity.CENTER_VERTICAL);
        // Twenty pitch2 units of minimum height keep the picker an easy touch target even with
        // short text.
        searchButton.setMinHeight(pitch * 20);
        searchButton.setClickable(true);
        searchButton.setBackgroundResource(R.drawable.selector_white_blue);
        // Both children fill the width, and their height follows their content.
        addView(searchButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        nameEditText = new EditText(context);
        nameEditText.setId(R.id.fight_head_et_name);
        nameEditText.setSingleLine(true);
        nameEditText.setHint(R.string.input_game_id);
        nameEditText.setTextSize(16);
        addView(nameEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
