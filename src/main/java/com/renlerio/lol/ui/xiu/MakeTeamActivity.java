/*
 * Collects the settings for a new team task across two screens and returns them to the caller as
 * an activity result. The first screen takes a per-player reward, a per-player deposit, a player
 * count from 1 to 9, a receive-or-pay choice and an agreement tick, and keeps a coin summary
 * current from these inputs and from a user_info request. When coins are owed, payment waits for
 * both the consume_fetch_secret reply (sessionLoaded) and the balance (coinBalance), then goes
 * through SetPasswordActivity, whose returned key opens the second screen. The second screen picks
 * start and end times, clamped to at least ten minutes from now and one hour apart, plus a
 * description.
 */
package com.renlerio.lol.ui.xiu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;
import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.player.EarnActivity;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.VipListActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.lol.utils.WebUrlSpan;
import com.renlerio.mc.R;
import com.renlerio.support.view.ListPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as its own listener for the player-count popup list and the receive radio button; click
 * dispatches by view id for the buttons and time fields of both screens.
 */
@SuppressLint("SimpleDateFormat")
public class MakeTeamActivity extends BaseActivity implements
		OnItemClickListener, OnCheckedChangeListener {

	/**
	 * Created on first use by showPeoplePopup and reused afterwards.
	 */
	private ListPopup numberPopup;
	/**
	 * Number of players, 1 to 9, set from the popup position; every total multiplies the
	 * per-player amounts by it.
	 */
	int peopleCount = 1;
	/**
	 * Per-player reward parsed from rewardInput; -1 marks input that does not fit an int, and any
	 * negative value blocks the next button.
	 */
	int rewardAmount = 0;
	private UserManager userManager;
	/**
	 * Coin balance from user_info; -1 means unknown, which makes startPayment stop with a toast
	 * and leaves the balance lines out of the summary.
	 */
	private int coinBalance = -1;
	RelativeLayout contentLayout;
	RadioGroup modeGroup;
	Button nextButton;
	CheckBox agreeCheckBox;
	EditText rewardInput;
	/**
	 * Verb shown in the summary, switched between pay and receive by onCheckedChanged.
	 */
	String payMode = "支付";
	EditText insuranceInput;

	/**
	 * Total line built by each input listener, e.g. reward 5, deposit 3 and 2 players give a total
	 * of 16.
	 */
	String summaryText;
	TextView summaryView;
	private String logTag = "makeTeamActivity";
	/**
	 * Points the user could exchange; the summary shows it and startPayment adds it to the balance
	 * to decide whether the exchange option is offered.
	 */
	int exchangePoints;
	private String pointsText;
	/**
	 * Session id read once in onCreate and substituted into the exchange page address.
	 */
	String sessionId;
	/**
	 * Captured when the activity is created; it is the earliest selectable calendar day and the
	 * test for whether a start time has been picked.
	 */
	Calendar minCalendar = Calendar.getInstance();

	public void click(View v) {
		switch (v.getId()) {
		case R.id.make_team_next_btn:
			// Hides the keyboard before any validation result is shown.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (!agreeCheckBox.isChecked()) {
				agreeCheckBox.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.shake));
				return;
			}
			if (rewardAmount < 0) {
				rewardInput.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.shake));
				return;
			}
			try {
				if (insuranceAmount < 0) {
					showToast("请填写保证金");
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// With nothing to pay, the password step is skipped; otherwise the request is marked
			// pending so startPayment, called here or by whichever network reply arrives last, can
			// continue.
			if (rewardAmount <= 0 && insuranceAmount <= 0) {
				showSecondStep();
			} else {
				submitPending = true;
				startPayment();
			}

			break;
		case R.id.make_team_need_players_tv:
			showPeoplePopup();
			break;
		case R.id.view_make_team_time_tv:
			pickMode = 0;
			showTimePicker();

			break;
		case R.id.view_make_team_over_time_tv:
			pickMode = 1;
			showTimePicker();

			break;
		case R.id.make_team_over_btn:
			// The end must be at least one hour after the start. Otherwise the end field shakes
			// and nothing is returned.
			if (endTime - startTime < minDurationMillis) {

				endTimeView.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake));
				return;
			}
			String desc = descInput.getText() + "";
			if (TextUtils.isEmpty(desc))
				desc = "无描述";

			// Turns the per-player reward into the total; the field keeps the multiplied value
			// afterwards.
			rewardAmount = rewardAmount * peopleCount;
			Intent intent = new Intent();

			// Times are sent as the displayed text in yyyy-MM-dd HH:mm form, not as millis.
			intent.putExtra("timeStart", startTimeView.getText());
			intent.putExtra("timeOver", endTimeView.getText());

			intent.putExtra("peopleNum", peopleCount);
			// The deposit is sent as the total for all players.
			intent.putExtra("insurance", insuranceAmount * peopleCount);
			intent.putExtra("des", desc);
			// The key exists only when the password step ran, so a free task carries none.
			if (!TextUtils.isEmpty(consumeKey)) {
				intent.putExtra("key", consumeKey);
			}
			// The sign carries the direction: positive when receiving, negative when paying, e.g.
			// 5 coins each for 2 players paid gives -10.
			if (receiveRadio.isChecked()) {
				intent.putExtra("reward", rewardAmount);
			} else {
				intent.putExtra("reward", -rewardAmount);
			}

			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	/**
	 * Shows a bottom popup listing 1 to 9, 30% of the screen high; the choice arrives in
	 * onItemClick.
	 */
	private void showPeoplePopup() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (numberPopup == null) {
			numberPopup = new ListPopup(this);
			// Index i-1 holds the label i, so onItemClick maps position p to p+1 players.
			String[] strs = new String[9];
			for (int i = 1; i < 10; i++) {
				strs[i - 1] = i + "";
			}
			ListPopup popup = numberPopup;
			popup.listView.setAdapter(new ArrayAdapter<String>(this,
					R.layout.alert_dialog_item_layout,
					R.id.alert_dialog_item_tv, strs));
			popup.listView.setOnItemClickListener(this);
			popup.setWidth(LayoutParams.MATCH_PARENT);
			int height = (int) (AppManager.getInstance().screenHeight * 0.3);
			popup.setHeight(height);
		}
		numberPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);
	}

	/**
	 * Id 0 opens VipListActivity with type 1 and id 1 closes the form; other ids are ignored.
	 */
	@Override
	protected void handleBackAndHomeEvent(int id) {
		switch (id) {
		case 0:
			Intent i = new Intent(this, VipListActivity.class);
			i.putExtra("type", 1);
			startActivity(i);
			break;
		case 1:
			finish();
			break;
		}
	}

	/**
	 * Swaps the first screen's views for the second's, then opens the start time picker at once
	 * through performClick.
	 */
	private void showSecondStep() {
		contentLayout.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		modeGroup.setVisibility(View.GONE);
		rewardInput.setVisibility(View.GONE);

		titleView.setVisibility(View.GONE);
		peopleCountView.setVisibility(View.GONE);

		insuranceLabel.setVisibility(View.GONE);
		summaryView.setVisibility(View.GONE);
		agreeCheckBox.setVisibility(View.GONE);
		insuranceInput.setVisibility(View.GONE);

		startTimeView.setVisibility(View.VISIBLE);

		needPlayersLabel.setVisibility(View.VISIBLE);

		rewardLabel.setVisibility(View.VISIBLE);

		descInput.setVisibility(View.VISIBLE);
		overButton.setVisibility(View.VISIBLE);
		endTimeView.setVisibility(View.VISIBLE);
		descLabel.setVisibility(View.VISIBLE);

		startTimeView.performClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; after a cancel the form stays on the first screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// After the coin purchase or exchange pages the balance is fetched again, and that
			// reply can resume a pending payment.
			case requestVip:
				loadCoinInfo();
				break;
			case requestPassword:
				// Stores the key for the final result and moves on to the second screen.
				consumeKey = data.getStringExtra("key");
				showSecondStep();
				break;
			case requestWebView:
				loadCoinInfo();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both network replies call this, so it returns until the secret reply has arrived and the
	 * user has tapped next; the balance must also be known.
	 */
	private synchronized void startPayment() {
		if (!sessionLoaded || !submitPending)
			return;
		if (coinBalance < 0) {
			showToast("未获取到此账户金币信息");
			return;
		}
		// Total owed across all players, e.g. (5 + 3) * 2 = 16, compared with the balance.
		int totalPay = (rewardAmount + insuranceAmount) * peopleCount;
		if (totalPay <= coinBalance) {
			Intent ti = new Intent(this, SetPasswordActivity.class);
			ti.putExtra("moneyNum", totalPay);
			ti.putExtra("title", summaryView.getText() + "");
			// isLogged comes from the secret reply: type 1 when a consume password already exists,
			// 2 otherwise.
			if (userManager.isLogged)
				ti.putExtra("type", 1);
			else
				ti.putExtra("type", 2);
			startActivityForResult(ti, requestPassword);
		} else {
			// 0: exchanging points can cover the missing coins, 1: it cannot
			if (coinBalance + exchangePoints >= totalPay
					&& coinBalance + exchangePoints >= totalPay)
				dialogMode = 0;
			else
				dialogMode = 1;
			// Row order matters: onClick maps the tapped row back to the three-option order.
			String[] data = null;
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			switch (dialogMode) {
			case 0:
				data = new String[] { "积分兑换金币", "购买金币", "赚积分" };
				break;
			case 1:
				data = new String[] { "购买金币", "赚积分" };

				break;
			}
			b.setItems(data, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Without the exchange row, rows 0 and 1 shift to cases 1 and 2, buying coins
					// and earning points.
					int refactorPos = dialogMode == 1 ? which + 1 : which;
					Intent i;
					switch (refactorPos) {
					case 0:
						String url = "http://x.app.example/duihuan/jinbi2xdd?sid=_SID_";
						url = url.replace("_SID_", sessionId);
						i = new Intent(MakeTeamActivity.this,
								WebViewActivity.class);
						i.putExtra("url", url);
						i.putExtra("title", "积分兑换金币");
						// Started for a result so the balance is reloaded on return; the earn page
						// below is not.
						startActivityForResult(i, requestWebView);
						break;
					case 1:
						i = new Intent(MakeTeamActivity.this,
								VipListActivity.class);
						i.putExtra("type", 1);
						startActivityForResult(i, requestVip);
						break;
					case 2:
						i = new Intent(MakeTeamActivity.this,
								EarnActivity.class);
						startActivity(i);
						break;
					}

				}
			});
			AlertDialog d = b.create();
			d.show();
		}
	}

	/**
	 * Prepares the shared picker view for pickMode 0 (start) or 1 (end), builds the dialog once,
	 * then retitles and shows it.
	 */
	private void showTimePicker() {
		int hour = 0;
		int minute = 0;
		switch (pickMode) {
		case 0:
			currentTime.setToNow();
			hour = currentTime.hour;
			minute = currentTime.minute;
			// Late in the hour the suggestion jumps ahead, e.g. 14:55 becomes 15:10: hour + 1 and
			// (55 + 15) % 60 = 10.
			if (minute > 50) {
				hour += 1;
				minute += 15;
				minute %= 60;
			}
			calendarPicker.init(minCalendar.getTime(), maxCalendar.getTime())
					.inMode(SelectionMode.SINGLE).withSelectedDate(new Date());
			break;
		case 1:
			// Suggests the earliest valid end, one hour and one minute after the start, and makes
			// that day the calendar's first selectable day.
			endTime = startTime + minDurationMillis + oneMinuteMillis;
			if (endDate == null) {
				endDate = new Date(endTime);
			} else {
				endDate.setTime(endTime);
			}
			calendarPicker.init(endDate, maxCalendar.getTime());
			calendarPicker.selectDate(endDate);
			currentTime.set(endTime);
			hour = currentTime.hour;
			minute = currentTime.minute;
			break;
		}
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		// Built once; its listener reads pickMode when pressed, so the same dialog serves both
		// fields.
		if (timeDialog == null) {
			timeDialog = new AlertDialog.Builder(this)
					.setTitle("选择任务日期")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							long time = 0;
							// selected day plus the picked hour and minute
							Date sDate = calendarPicker.getSelectedDate();
							long timeCount1 = timePicker.getCurrentHour();
							long timeCount2 = timePicker.getCurrentMinute();
							// minDurationMillis equals one hour in millis, so this adds hours and
							// minutes to the selected day, e.g. 9:30 adds 32,400,000 + 1,800,000 =
							// 34,200,000 ms.
							time = sDate.getTime() + timeCount1
									* minDurationMillis + timeCount2
									* oneMinuteMillis;
							long error = 0;
							switch (pickMode) {
							case 0:
								// A negative error means the pick is under ten minutes ahead;
								// subtracting it moves the time to exactly now plus ten minutes.
								error = time - System.currentTimeMillis()
										- leadMillis;
								if (error < 0) {
									time = time - error;
									showToast("开始时间需要晚于当前10分钟");
								}
								startTime = time;
								break;
							case 1:
								// Same clamp for the end: an end less than an hour after the start
								// is raised to start plus one hour.
								error = time - startTime
										- minDurationMillis;

								if (error < 0) {
									time = time - error;
									showToast("结束时间需要晚于开始时间一小时");
								}
								endTime = time;
								break;
							}

							if (pickMode == 0) {
								Date d = new Date(startTime);
								startTimeView.setText(dateFormat.format(d));
								// An end already set may now be too close to the new start; it is
								// not changed, only flagged, and the over button will refuse it.
								if (endTime > 0
										&& endTime - startTime < minDurationMillis) {
									showToast("请修改任务结束时间");
								}
							} else {

								// On failure the end field shows the error text instead of a time.
								if (endTime > 0
										&& endTime - startTime >= minDurationMillis) {
									Date d = new Date(endTime);
									endTimeView.setText(dateFormat.format(d));
								} else {
									showToast("结束时间需要大于开始时间至少1小时");
									endTimeView
											.setText("结束时间需要大于开始时间至少1小时");
								}
							}

						}
					}).setView(timeSelectView).setCancelable(false).create();
		}
		switch (pickMode) {
		case 0:
			timeDialog.setTitle("选择开始时间");
			break;
		case 1:
			// Shows the start in the title only once a start later than the activity's creation
			// has been set.
			if (startTime > minCalendar.getTimeInMillis()) {
				timeDialog.setTitle(String.format("选择结束时间\n(开始时间:%s)",
						startTimeView.getText())
						+ "");
			} else {
				timeDialog.setTitle("选择结束时间\n");
			}
			break;
		}
		timeDialog.show();
	}

	/**
	 * Key returned by SetPasswordActivity; added to the result only when present.
	 */
	private String consumeKey;
	/**
	 * Request codes checked in onActivityResult.
	 */
	public final int requestVip = 1001;
	public final int requestPassword = 1002;
	public final int requestWebView = 1003;
	/**
	 * 0 when points plus coins cover the total and the exchange row is listed, 1 otherwise.
	 */
	int dialogMode = 0;

	/**
	 * Set by the consume_fetch_secret reply; startPayment does nothing before it.
	 */
	boolean sessionLoaded = false;
	/**
	 * Set when the user taps next with something to pay.
	 */
	boolean submitPending = false;

	/**
	 * Fetches the balance for the current session; without a session the balance becomes unknown
	 * and no request is made.
	 */
	private void loadCoinInfo() {
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		String sid = userManager.getSid();
		if (TextUtils.isEmpty(sid)) {
			coinBalance = -1;
		} else {
			map.put("sid", sid);
			// 账户的金币余额
			AppManager.getInstance().getHttpClient().request(UrlUtils.buildUrl("user_info?", map),
					null, requestTag, new JSONObjectUICallback() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							// Replies arriving after the activity is destroyed are dropped.
							if (isDestroyed) {
								return;
							}
							JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
							// Only a root object with status success updates the balance; any
							// other reply leaves the previous value.
							if (root != null && TextUtils.equals("success", root.optString("status"))) {
								coinBalance = root.optInt("jinbi");
								pointsText = "当前金币" + coinBalance;
								updateSummary();
								// If the secret reply came first, this reply resumes a pending
								// payment.
								if (sessionLoaded) {
									startPayment();
								}
							}
						}
					});
		}
	}

	int insuranceAmount = 0;
	TextView rewardLabel;
	TextView needPlayersLabel;
	TextView insuranceLabel;
	View timeSelectView;
	TimePicker timePicker;
	CalendarPickerView calendarPicker;
	Calendar maxCalendar = Calendar.getInstance();
	TextView peopleCountView;
	TextView startTimeView;
	Button overButton;
	TextView endTimeView;
	TextView descLabel;
	EditText descInput;

	/**
	 * Puts the coin image over the last character appended, the trailing tab, so each line ends
	 * with one tab and then the icon.
	 */
	private void appendCoinIcon() {
		summaryBuilder.setSpan(
				new ImageSpan(this, R.drawable.ic_xsgolden_small),
				summaryBuilder.length() - 1, summaryBuilder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Rebuilds the summary from scratch: a known balance with a total gives three lines (total,
	 * balance, exchangeable points), a balance alone gives the balance line, a total alone gives
	 * the total line, and neither leaves it empty.
	 */
	public final synchronized void updateSummary() {
		summaryBuilder.clearSpans();
		summaryBuilder.clear();
		if (coinBalance >= 0) {
			if (!TextUtils.isEmpty(summaryText)) {
				summaryBuilder.append(summaryText + "\t\t");
				appendCoinIcon();
				summaryBuilder.append("\n" + pointsText + "\t\t");
				appendCoinIcon();
				summaryBuilder.append("\n当前积分可兑换" + exchangePoints + "\t\t");
				appendCoinIcon();
			} else {
				summaryBuilder.append(pointsText + "\t\t");
				appendCoinIcon();
			}
		} else {
			if (!TextUtils.isEmpty(summaryText)) {
				summaryBuilder.append(summaryText + "\t\t");
				appendCoinIcon();
			}
		}
		summaryView.setText(summaryBuilder);
	}

	/**
	 * Reused buffer rebuilt by updateSummary.
	 */
	SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();

	/**
	 * Binds both screens' views, starts the secret and balance requests, and sets up the date and
	 * time pickers, whose listeners keep startTime or endTime current as the user scrolls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_make_team, false);
		setTitleBar("off", "发布星禾任务", "金币");
		titleView = (TextView) findViewById(R.id.make_team_title_tv);
		modeGroup = (RadioGroup) findViewById(R.id.make_team_mode_rg);
		receiveRadio = (RadioButton) findViewById(R.id.make_team_receive_rb);
		rewardLabel = (TextView) findViewById(R.id.make_team_reward_label_tv);
		rewardInput = (EditText) findViewById(R.id.make_team_reward_et);
		insuranceLabel = (TextView) findViewById(R.id.make_team_insurance_label_tv);
		insuranceInput = (EditText) findViewById(R.id.make_team_insurance_et);
		contentLayout = (RelativeLayout) findViewById(R.id.make_team_content_rl);
		needPlayersLabel = (TextView) findViewById(R.id.make_team_need_players_label_tv);
		peopleCountView = (TextView) findViewById(R.id.make_team_need_players_tv);
		summaryView = (TextView) findViewById(R.id.make_team_summary_tv);
		agreeCheckBox = (CheckBox) findViewById(R.id.make_team_agree_cb);
		nextButton = (Button) findViewById(R.id.make_team_next_btn);
		startTimeView = (TextView) findViewById(R.id.view_make_team_time_tv);
		endTimeView = (TextView) findViewById(R.id.view_make_team_over_time_tv);
		descLabel = (TextView) findViewById(R.id.make_team_desc_label_tv);
		descInput = (EditText) findViewById(R.id.make_team_desc_et);
		overButton = (Button) findViewById(R.id.make_team_over_btn);
		agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
		String agreeUrl = getResources().getString(
				R.string.agree_reward_url_owner);
		SpannableStringBuilder builder = new SpannableStringBuilder(
				getString(R.string.agree_xxs_reward));
		// The link span starts at index 1, so the first character stays outside the link;
		// LinkMovementMethod lets the link respond to taps.
		builder.setSpan(new WebUrlSpan(agreeUrl), 1, builder.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		agreeCheckBox.setText(builder);
		agreeCheckBox.setClickable(false);
		receiveRadio.setOnCheckedChangeListener(this);
		rewardInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s + "";

				// Empty input counts as 0; a typed negative such as -5 parses and is flagged
				// below.
				if (!TextUtils.isEmpty(str)) {
					try {
						rewardAmount = Integer.parseInt(str);
					} catch (NumberFormatException e) {
						// Too many digits for an int: refused as a negative amount is.
						rewardAmount = -1;
					}
					if (rewardAmount < 0) {
						rewardInput.startAnimation(AnimationUtils.loadAnimation(
								MakeTeamActivity.this, R.anim.shake));
						showToast("请输入大于等于0的数字");
					}
				} else {
					rewardAmount = 0;
				}

				// The total is recomputed even when the amount is negative, and the summary is
				// redrawn.
				summaryText = "共" + payMode + "金币" + "\t"
						+ (rewardAmount + insuranceAmount) * peopleCount;
				updateSummary();

			}
		});
		insuranceInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s + "";

				// Same rules as the reward field: empty counts as 0, negatives are flagged.
				if (!TextUtils.isEmpty(str)) {
					try {
						insuranceAmount = Integer.parseInt(str);
					} catch (NumberFormatException e) {
						// Too many digits for an int: refused as a negative amount is.
						insuranceAmount = -1;
					}
					if (insuranceAmount < 0) {
						insuranceInput.startAnimation(AnimationUtils
								.loadAnimation(MakeTeamActivity.this,
										R.anim.shake));
						showToast("请输入大于等于0的数字");
					}
				} else {
					insuranceAmount = 0;
				}

				summaryText = "共" + payMode + "金币" + "\t"
						+ (rewardAmount + insuranceAmount) * peopleCount;
				updateSummary();
			}
		});
		peopleCountView.setText("1");
		userManager = UserManager.getInstance(getApplicationContext());

		// Kept for the exchange address.
		sessionId = userManager.getSid();

		String sid = userManager.getSid();
		if (!TextUtils.isEmpty(sid)) {
			// Payment stays blocked until the reply below arrives; with no session the request is
			// never sent, so only free tasks can proceed.
			sessionLoaded = false;
			ArrayMap<String, String> tmpMap = new ArrayMap<String, String>();
			tmpMap.put("sid", sid);
			String secretUrl = UrlUtils.buildUrl("consume_fetch_secret?", tmpMap);
			AppManager.getInstance().getHttpClient().request(secretUrl, null, requestTag,
					new JSONObjectUICallback() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							if (isDestroyed) {
								return;
							}
							// 会话已确认, 之后才允许支付
							sessionLoaded = true;
							// secret: 1 未设置消费密码, 2 已设置 (密码页输入或新设密码)
							JSONObject root = jsonObject == null ? null : jsonObject.optJSONObject("root");
							// A missing root counts as no password set.
							userManager.isLogged = root != null && "2".equals(root.optString("secret"));
							// If the balance reply came first, this reply resumes a pending
							// payment.
							if (coinBalance >= 0) {
								startPayment();
							}
						}
					});
		}
		loadCoinInfo();
		// The latest selectable day is one year after creation.
		maxCalendar.add(Calendar.YEAR, 1);
		LayoutInflater inflater = LayoutInflater.from(this);
		timeSelectView = inflater.inflate(R.layout.view_time_select, null);
		timePicker = (TimePicker) timeSelectView
				.findViewById(R.id.view_time_select_time_pick_view);
		calendarPicker = (CalendarPickerView) timeSelectView
				.findViewById(R.id.view_time_select_calendar_pick_view);
		calendarPicker
				.init(minCalendar.getTime(), maxCalendar.getTime())
				.inMode(com.squareup.timessquare.CalendarPickerView.SelectionMode.SINGLE)
				.withSelectedDate(new Date());
		// Scrolling the date or time updates startTime or endTime live with the same clamping as
		// the dialog's confirm button, but only the confirm button updates the text fields.
		calendarPicker.setOnDateSelectedListener(new OnDateSelectedListener() {

			@Override
			public void onDateUnselected(Date date) {

			}

			@Override
			public void onDateSelected(Date date) {
				long time = 0;
				// selected day plus the picked hour and minute
				Date sDate = calendarPicker.getSelectedDate();
				long timeCount1 = timePicker.getCurrentHour();
				long timeCount2 = timePicker.getCurrentMinute();
				time = sDate.getTime() + timeCount1 * minDurationMillis
						+ timeCount2 * oneMinuteMillis;
				long error = 0;
				switch (pickMode) {
				case 0:
					error = time - System.currentTimeMillis()
							- leadMillis;
					if (error < 0) {
						time = time - error;
						showToast("开始时间需要晚于当前10分钟");
					}
					startTime = time;

					break;
				case 1:
					error = time - startTime - minDurationMillis;

					if (error < 0) {
						time = time - error;
						showToast("结束时间需要晚于开始时间一小时");
					}
					endTime = time;
					break;
				}
			}
		});
		// Uses the device's default zone so the hour and minute match the picker.
		currentTime = new Time(TimeZone.getDefault().getID());
		currentTime.setToNow();
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				long time = 0;
				// selected day plus the picked hour and minute
				Date sDate = calendarPicker.getSelectedDate();
				long timeCount1 = timePicker.getCurrentHour();
				long timeCount2 = timePicker.getCurrentMinute();
				time = sDate.getTime() + timeCount1 * minDurationMillis
						+ timeCount2 * oneMinuteMillis;
				long error = 0;
				switch (pickMode) {
				case 0:
					error = time - System.currentTimeMillis()
							- leadMillis;
					if (error < 0) {
						time = time - error;
						showToast("开始时间需要晚于当前10分钟");
					}
					startTime = time;

					break;
				case 1:
					error = time - startTime - minDurationMillis;

					if (error < 0) {
						time = time - error;
						showToast("结束时间需要晚于开始时间一小时");
					}
					endTime = time;
					break;
				}

			}
		});
	}

	/**
	 * Reused to read hour and minute from now or from the suggested end time.
	 */
	private Time currentTime;

	/**
	 * 0 while picking the start, 1 while picking the end; read by the dialog and picker listeners.
	 */
	int pickMode = 0;

	private AlertDialog timeDialog;
	RadioButton receiveRadio;

	/**
	 * 0 until an end is picked or suggested.
	 */
	long endTime;
	/**
	 * Ten minutes, the minimum lead of the start over the current time.
	 */
	long leadMillis = 10 * 60 * 1000;
	/**
	 * Sixty minutes: the minimum task length, also used as millis per hour in the time sums.
	 */
	long minDurationMillis = 6 * leadMillis;
	/**
	 * 0 until a start is picked.
	 */
	long startTime = 0;
	long oneMinuteMillis = 60 * 1000;
	/**
	 * Reused Date for the suggested end.
	 */
	Date endDate;

	TextView titleView;

	/**
	 * Format of the time fields and therefore of the times in the result.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (numberPopup != null && numberPopup.isShowing()) {
			numberPopup.dismiss();
		}
		// Popup position p holds the label p + 1.
		peopleCount = position + 1;

		peopleCountView.setText("" + peopleCount);

		summaryText = "共" + payMode + "金币" + "\t"
				+ (rewardAmount + insuranceAmount) * peopleCount;
		updateSummary();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked receive button changes only the summary label and the result's sign, not the
		// amount startPayment charges.
		if (isChecked) {
			payMode = "收取";
		} else {
			payMode = "支付";
		}

		summaryText = "共" + payMode + "金币" + "\t"
				+ (rewardAmount + insuranceAmount) * peopleCount;
		updateSummary();
	}
}
