/*
 * Builds a list row showing a game's icon, title, count, score and score progress inside a swipe
 * layout that reveals a delete checkbox from the left edge. After construction the owner sets
 * listener, adapter and game. A tap on the checkbox then goes to the listener with the adapter,
 * the tapped view, the game and the game's position. The swipe callbacks are registered but have
 * empty bodies.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lib.support.swipelayout.SwipeLayout;
import com.renlerio.lol.bean.Game;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;

public class GameViewScore extends RelativeLayout implements View.OnClickListener, SwipeLayout.SwipeListener {
	Context context;
	public RequestManager requestManager;
	public ImageView icon;
	public TextView title;
	public TextView num;
	public TextView score;
	public TextView scoreProgress;
	public SwipeLayout swipeLayout;
	public CheckBox deleteCb;

	/**
	 * Child views are looked up right after inflating, so the layout must contain every id used
	 * here, or the setup calls below will throw.
	 */
	public GameViewScore(Context paramContext) {
		super(paramContext, null, 0);
		this.context = paramContext;
		LayoutInflater.from(this.context).inflate(
				R.layout.view_game_view_score, this);
		this.icon = ((ImageView) findViewById(R.id.game_score_view_icoiv));
		this.title = ((TextView) findViewById(R.id.game_score_view_titletv));
		this.num = ((TextView) findViewById(R.id.game_score_view_numtv));
		this.score = ((TextView) findViewById(R.id.game_score_view_scoertv));
		this.scoreProgress = ((TextView) findViewById(R.id.game_score_view_scoreprogress_tv));
		this.swipeLayout = ((SwipeLayout) findViewById(R.id.game_score_view_swipelayout));
		this.deleteCb = ((CheckBox) findViewById(R.id.game_score_view_delete_cb));

		this.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
		this.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);
		// The minimum height comes from the MinH dimension, so rows keep a common height even when
		// their text is short.
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.MinH));
		setDescendantFocusability(393216);
		this.scoreProgress.setTextColor(Color.parseColor("#FDDA01"));
		this.deleteCb.setOnClickListener(this);
		this.swipeLayout.addSwipeListener(this);
	}

	/**
	 * Forwards only when both listener and adapter are set. In that case game must also be set,
	 * because its position is read.
	 */
	public void onClick(View paramView) {
		if ((this.listener != null) && (this.adapter != null)) {
			this.listener.onItemViewClick(this.adapter, paramView, this.game,
					this.game.position);
		}
	}

	public void onClose(SwipeLayout paramSwipeLayout) {
	}

	public void onHandRelease(SwipeLayout paramSwipeLayout,
			float paramFloat1, float paramFloat2) {
	}

	public void onOpen(SwipeLayout paramSwipeLayout) {
	}

	public void onStartClose(SwipeLayout paramSwipeLayout) {
	}

	public void onStartOpen(SwipeLayout paramSwipeLayout) {
	}

	public void onUpdate(SwipeLayout paramSwipeLayout, int paramInt1,
			int paramInt2) {
	}

	/**
	 * These three are assigned by the owner after construction and are read only in onClick.
	 */
	public XSItemViewClickListener listener;
	public Game game;
	public Adapter adapter;
}
