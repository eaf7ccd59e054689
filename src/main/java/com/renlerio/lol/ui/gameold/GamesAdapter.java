/*
 * Lists games as rows built in code, each with the game name and a status button. Binding parses
 * the status string to choose the button text and whether it is enabled, and tags the button with
 * its position. The adapter handles the button's clicks itself, and onClick uses that tag to pass
 * the game and its index to the XSItemViewClickListener.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.lol.bean.Game;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表: 游戏名和状态按钮(game_item_statue_btn, status<=0 为未添加), 按钮点击交给 listener
 */
public class GamesAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Public so owners can replace or edit the list; rows read it by position when bound and
     * clicked.
     */
    public List<Game> items = new ArrayList<>();
    Context context;
    XSItemViewClickListener listener;
    /**
     * One pitch2 unit in pixels, multiplied for row padding here and in GameTimeLineAdapter.
     */
    int padding;

    public GamesAdapter(Context context, XSItemViewClickListener listener) {
        this.context = context;
        this.listener = listener;
        padding = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Game getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView nameView;
        Button statusButton;
        // A new row holds the name at child 0 and the button at child 1, and recycled rows are
        // read back by those same indexes.
        if (convertView == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 8, padding * 4, padding * 8, padding * 4);
            nameView = new TextView(context);
            nameView.setTextColor(Color.BLACK);
            nameView.setTextSize(16);
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            statusButton = new Button(context);
            statusButton.setId(R.id.game_item_statue_btn);
            // This adapter handles every status button click and finds the item from the button's
            // tag.
            statusButton.setOnClickListener(this);
            row.addView(statusButton);
        } else {
            row = (LinearLayout) convertView;
            nameView = (TextView) row.getChildAt(0);
            statusButton = (Button) row.getChildAt(1);
        }
        Game game = items.get(position);
        // The position is stored on the Game so later handlers know which row it came from.
        game.position = position;
        nameView.setText(game.gamename);
        // A null, empty or non-numeric status counts as 0.
        int status = 0;
        if (!TextUtils.isEmpty(game.status)) {
            try {
                status = Integer.parseInt(game.status);
            } catch (NumberFormatException e) {
                status = 0;
            }
        }
        // A status of 0 or less shows an enabled add button, and anything above 0 shows a disabled
        // added label; for example, "3" shows added and "-1" shows add.
        statusButton.setText(status <= 0 ? R.string.add_game : R.string.game_added);
        statusButton.setEnabled(status <= 0);
        // The tag is refreshed on every bind, so a recycled button always reports its current row.
        statusButton.setTag(R.id.view_index, position);
        return row;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.view_index);
        if (tag instanceof Integer && listener != null) {
            int position = (Integer) tag;
            // The list may have shrunk since the row was bound, so an out-of-range position is
            // ignored.
            if (position < items.size()) {
                listener.onItemViewClick(this, v, items.get(position), position);
            }
        }
    }
}
