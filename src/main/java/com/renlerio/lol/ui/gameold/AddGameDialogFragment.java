/*
 * Dialog for adding a game to the user's list with a start year, a star rating and a status.
 * onCreate reads the arguments (gameName, gameTitle, optional status) and onViewCreated looks up
 * the views. onActivityCreated configures those views, which depends on both steps having run
 * first. onClick requires a session id, sends everything to game_add tagged with timestamp, and on
 * success reloads AddGameActivity when that is the host and dismisses itself.
 */
package com.renlerio.lol.ui.gameold;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.text.TextUtils;

import com.lib.support.numberpick.NumberPicker;
import com.lib.support.numberpick.NumberPicker.OnValueChangeListener;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏评论生成对话框
 */
public class AddGameDialogFragment extends DialogFragment implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener, OnValueChangeListener {

	int gameId;

	/**
	 * Request tag for game_add, fixed once per fragment in onCreate.
	 */
	String timestamp;

	RatingBar ratingBar;
	Button sendButton;
	NumberPicker yearPicker;
	TextView scoreTextView, titleTextView, yearLabelTextView;

	int month, year;
	Activity activity;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Depends on gameTitle from onCreate and on the views found in onViewCreated.
		yearLabelTextView.setText(String.format("\t年开始玩%s", gameTitle));
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		// The year picker spans the last twenty years. Example: with current year Y, the range is
		// Y−20 to Y and it starts at Y.
		yearPicker.setMinValue(year - 20);
		yearPicker.setMaxValue(year);
		yearPicker.setValue(year);
		titleTextView.setText(gameTitle);
		ratingBar.setOnRatingBarChangeListener(this);
		// Set after the listener is attached, so onRatingChanged fills the score text at once: 2.5
		// stars shows 5.0 points.
		ratingBar.setRating(2.5f);
		sendButton.setOnClickListener(this);
		// This read is only a first value; onClick reads the session id again, so the login state
		// at send time is the one used.
		userId = UserManager.getInstance(
				activity.getApplicationContext()).getSid();
	}

	String userId;

	@Override
	public void onAttach(Activity activity) {
		// Kept so the application context and login check can be reached from onClick.
		this.activity = activity;
		super.onAttach(activity);
	}

	/**
	 * 发送: 游戏、开始玩的年份、评分(星数×2)和状态(在玩/想玩)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_game_send_btn:
			userId = UserManager.getInstance(
					activity.getApplicationContext()).getSid();
			// Without a session id the login check runs and nothing is sent; the button stays
			// enabled.
			if (TextUtils.isEmpty(userId)) {
				UserManager.getInstance(activity.getApplicationContext()).checkLogin(activity);
				return;
			}
			// Disabled until the response arrives so one tap sends one request; it is re-enabled
			// only while still attached.
			sendButton.setEnabled(false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("sid", userId);
			params.put("game", gameName);
			params.put("year", String.valueOf(yearPicker.getValue()));
			// The server score is the star count doubled and rounded. Example: 3.5 stars gives 7,
			// and 2.5 stars gives 5.
			params.put("score", String.valueOf(Math.round(ratingBar.getRating() * 2)));
			params.put("status", String.valueOf(status));
			// Captured up front so the toast can still be shown after the fragment has detached.
			final Context appContext = activity.getApplicationContext();
			AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("game_add?"), params,
					timestamp, new NetResultUICallback() {
						@Override
						public void handleResult(NetResult result) {
							// A null result means the request failed, so a generic network error
							// text is shown; otherwise the server's message is shown.
							if (result == null) {
								Toast.makeText(appContext, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(appContext, result.msg, Toast.LENGTH_SHORT).show();
							}
							// If the fragment is no longer attached, it stops here, before
							// touching sendButton or the host activity.
							if (getActivity() == null) {
								return;
							}
							sendButton.setEnabled(true);
							// statue 1 marks success; any other value leaves the dialog open so
							// the user can send again.
							if (result != null && result.statue == 1) {
								if (getActivity() instanceof AddGameActivity) {
									((AddGameActivity) getActivity()).loadGames();
								}
								// Allows dismissal even when the callback arrives after the host's
								// state has been saved.
								dismissAllowingStateLoss();
							}
						}
					});
			break;
		}
	}

	/**
	 * Defaults to 1 when the opener passes no "status" argument, as GameDetailActivity does.
	 */
	int status = 1;

	String gameName, gameTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments, because getArguments is used here without a
		// null check.
		Bundle arg = getArguments();
		gameId = arg.getInt("gameid");
		gameName = arg.getString("gameName");
		gameTitle = arg.getString("gameTitle");
		status = arg.getInt("status", 1);
		timestamp = String.valueOf(System.currentTimeMillis());
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_Panel);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		// Fixed dialog width of 400 pixels; the height follows the content.
		dialog.getWindow().setLayout(400, WindowManager.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_add_game, container, false);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		String score;
		// A rating of 2.0 stars or less (4 points or less) gets the low label. Example: 3.0 stars
		// shows the positive label with "6.0" points.
		if (rating <= 2.0f) {
			score = String.format("弱爆了！\t%s分", 2 * rating);
		} else {
			score = String.format("游戏不错！\t%s分", 2 * rating);
		}
		scoreTextView.setText(score);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		View centerLayout = view.findViewById(R.id.add_game_center_root_rl);
		centerLayout.setBackgroundResource(R.drawable.shape_gray);

		ratingBar = (RatingBar) view.findViewById(R.id.add_game_score_ratingbar);
		sendButton = (Button) view.findViewById(R.id.add_game_send_btn);
		yearPicker = (NumberPicker) view
				.findViewById(R.id.add_game_year_numberpicker);
		scoreTextView = (TextView) view.findViewById(R.id.add_game_score_tv);
		titleTextView = (TextView) view.findViewById(R.id.add_game_title_tv);
		yearLabelTextView = (TextView) view.findViewById(R.id.add_game_year_label);
		// Every view field is assigned here, before onActivityCreated uses them.
		super.onViewCreated(view, savedInstanceState);
	}

}
