/*
 * Extends GamesAdapter into a sectioned list with three row kinds, chosen by each Game's type:
 * pinned header text, GameViewScore game rows, and centered add-button text. Game rows get the
 * listener, this adapter, the game and the Glide RequestManager, so the row view can report clicks
 * and load images. requestManager must be set by the owner before rows show images.
 */
package com.renlerio.lol.ui.gameold;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lib.support.sectionlv.PinnedSectionListView;
import com.renlerio.lol.bean.Game;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;
import com.renlerio.support.view.GameViewScore;

/**
 * 我的游戏时间线: type 0 为分组标题(固定在顶部), 1 为游戏行(GameViewScore, 可勾选删除),
 * 2 为"添加游戏"按钮行(btnType 0 在玩, 1 想玩)
 */
public class GameTimeLineAdapter extends GamesAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public RequestManager requestManager;

    public GameTimeLineAdapter(Context context, XSItemViewClickListener listener) {
        super(context, listener);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType can return, 0 to 2, or recycled views would
        // mix kinds.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).type;
        // Any type outside 0 to 2 is drawn as a game row; for example, type 5 maps to 1.
        return type >= 0 && type <= 2 ? type : 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows stay pinned at the top while scrolling.
        return viewType == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Game game = items.get(position);
        // The row position is stored on the Game so click handling can find its index.
        game.position = position;
        int type = getItemViewType(position);
        if (type == 1) {
            // Reuses the recycled view only when it already is a GameViewScore; otherwise a new
            // one is created.
            GameViewScore view = convertView instanceof GameViewScore ? (GameViewScore) convertView
                    : new GameViewScore(context);
            view.listener = listener;
            view.adapter = this;
            view.game = game;
            view.requestManager = requestManager;
            view.title.setText(game.gamename);
            view.num.setText(game.name);
            view.score.setText(game.status);
            // selected is treated as a flag, where only 1 shows the delete box checked.
            view.deleteCb.setChecked(game.selected == 1);
            return view;
        }
        // Headers and add-button rows share a TextView and differ only in the styling below.
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : new TextView(context);
        // Eight pitch2 units of side padding and four vertical, the same as GamesAdapter rows.
        textView.setPadding(padding * 8, padding * 4, padding * 8, padding * 4);
        textView.setText(game.gamename);
        if (type == 0) {
            textView.setBackgroundColor(Color.LTGRAY);
            textView.setTextColor(Color.DKGRAY);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setBackgroundResource(R.drawable.selec_white_blue);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
        }
        return textView;
    }
}
