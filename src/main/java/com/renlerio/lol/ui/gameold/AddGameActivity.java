package com.renlerio.lol.ui.gameold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.bean.Game;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabLayout;

/**
 * Screen for adding a game: a search title bar over sliding tabs, with a status button on each
 * game row that can open the add-game dialog.
 */
public class AddGameActivity extends BaseActivity implements TextWatcher,
		XSItemViewClickListener {
	/**
	 * 搜索框
	 */
	EditText searchEditText;

	/**
	 * fragment管理器
	 */
	FragmentManager fragmentManager;
	String tag = "AddGameActivity";

	/**
	 * 游戏标签页
	 */
	SlidingTabLayout tabLayout;

	/**
	 * 搜索显示view
	 */
	RelativeLayout titleBarLayout;

	@Override
	public final void onItemViewClick(Adapter adapterView, View view, Object o,
			int position) {
		// Only status-button clicks from a GamesAdapter row act here, and o must then be a Game.
		if (adapterView instanceof GamesAdapter) {
			Game game = (Game) o;
			switch (view.getId()) {
			case R.id.game_item_statue_btn:
				try {
					// A non-numeric status throws NumberFormatException, which is caught below, so
					// the click does nothing.
					int statue = Integer.parseInt(game.status);
					if (statue <= 0) {
						// Looking up the "add_game" tag reuses a dialog already added; arguments
						// are set only on a newly created one.
						Fragment f = fragmentManager
								.findFragmentByTag("add_game");
						if (f == null) {
							f = new AddGameDialogFragment();
							Bundle arg = new Bundle();
							arg.putString("gameName", game.game);
							arg.putString("gameTitle", game.gamename);
							f.setArguments(arg);
						}
						((AddGameDialogFragment) f).show(fragmentManager,
								"add_game");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	int status = 1;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void clickEvent(View view) {
		view.getId();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.base_page_sliding_tab);
		titleBarLayout = (RelativeLayout) findViewById(R.id.base_title_bar_rl);
		titleBarLayout.removeAllViews();
		LayoutInflater.from(this).inflate(R.layout.view_title_search_layout,
				titleBarLayout, true);
		// Defaults to 1 when the intent carries no "status" extra.
		status = getIntent().getIntExtra("status", 1);

		tabLayout.setDividerColors(getResources().getColor(
				R.color.g_background_tab_pressed));

		// 搜索框输入监听
		searchEditText.addTextChangedListener(this);
		fragmentManager = getSupportFragmentManager();
		// Prefixing the current millisecond count makes each instance's tag differ, e.g.
		// "<millis>AddGameActivity".
		this.tag = String.valueOf(System.currentTimeMillis()) + tag;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	String searchText;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchText = String.valueOf(s);
	}
}
