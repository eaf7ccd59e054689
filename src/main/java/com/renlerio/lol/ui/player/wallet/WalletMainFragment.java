/*
 * Shows the wallet home screen: a flower balance fetched from the user-info endpoint and a grid of
 * buttons built in code. Each button's view id is its own string resource id, so one onClick
 * switch handles both the buttons and the recharge label. onActivityCreated starts the user-info
 * request and a trade-password status check under one shared requestTag, which onDestroyView
 * passes to cancel. The status is kept in pwStatus and decides which password screen the modify
 * button opens. Exchange first goes through a CheckWalletPWFragment dialog, and reward history is
 * handed to the rewardHandler that the host assigns.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.CheckWalletPWRequest;
import com.renlerio.lol.request.UserInfoUICallback;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.renlerio.lol.ui.xspay.BuyMainActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class WalletMainFragment extends BaseFragment  implements View.OnClickListener {

	TextView flowersText;
	GridLayout buttonGrid;
	int margin;
	/**
	 * String resource ids that serve both as button labels and as view ids, so onClick can switch
	 * on R.string constants.
	 */
	int[] buttonIds;

	/**
	 * -1: unknown
	 * 1: trade password has to be initialized
	 * 2: trade password can be modified
	 */
	int pwStatus = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	XSHttpClient httpClient;
	String requestTag;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		httpClient = AppManager.getInstance().getHttpClient();
		// Tag built from the uptime in milliseconds. Both this request and the password check
		// carry it, so onDestroyView can cancel them together.
		requestTag = SystemClock.elapsedRealtime() + "";
		Map<String, String> params = UrlUtils.getCommonParams();
		httpClient.request("https://x.wallet-host.example/sdk/user_info", params, requestTag, new UserInfoUICallback() {
			@Override
			public final void handleResult(Object obj) {
				UserDetailInfo userInfo = (UserDetailInfo) obj;
				// Responses that arrive after the fragment is marked destroyed are dropped, and so
				// are users without a wallet object; in that case the label keeps its layout text.
				// flowersText is already bound here because onViewCreated runs before
				// onActivityCreated.
				if (!isDestroyed) {
					if(userInfo == null || userInfo.userWallet == null){
						return;
					}
					flowersText.setText(getString(R.string.flowers) + ":" + userInfo.userWallet.flowerNum);
				}
			}
		});
		checkPwStatus();
	}

	private void checkPwStatus() {
		String sid = UserManager.getInstance(getContext().getApplicationContext()).getSid();
		if(!TextUtils.isEmpty(sid)) {
			// Reset first, so a modify click made while this check is in flight starts a new
			// request instead of acting on a stale status. With an empty sid no request is sent
			// and pwStatus keeps its value.
			this.pwStatus = -1;
			CheckWalletPWRequest request = new CheckWalletPWRequest(sid, requestTag, new JSONObjectUICallback() {
				@Override
				public final void onResponse(JSONObject json) {
					if(!isDestroyed) {
						if (json != null) {
							try {
								JSONObject rootObj = json.getJSONObject("root");
								String status = rootObj.getString("secret");
								// Maps root.secret: "1" gives 1, "2" gives 2, and anything else
								// gives -1. A missing key throws JSONException, which is only
								// logged, and pwStatus stays at the -1 set before the request.
								if(status.equals("1")) {
									pwStatus = 1;
								} else if(status.equals("2")) {
									pwStatus = 2;
								} else {
									pwStatus = -1;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			httpClient.execute(request);
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_wallet_main, container, false);
		this.buttonGrid = (GridLayout) v.findViewById(R.id.wallet_main_gridlayout);
		this.buttonIds = new int[]{
				R.string.trade_history,
				R.string.reward_history,
				R.string.pw_modify,
				R.string.pw_find,
				R.string.lottery,
				R.string.exchange,
				R.string.earn_gold,
				R.string.gambling,
				R.string.help
		};
		Resources resources = getResources();
		this.margin = resources.getDimensionPixelSize(R.dimen.pitch2);
		int screenWidth = AppManager.getInstance().screenWidth;
		// Each button's minimum width is an even share of the screen, e.g. 1080 px over 3 columns
		// gives 360 px; integer division drops any remainder.
		int width = screenWidth / buttonGrid.getColumnCount();
		for(int i = 0; i < buttonIds.length; i++) {
			Button button = new Button(getContext());
			button.setTextColor(resources.getColor(R.color.darkblack));
			button.setBackgroundResource(R.drawable.selector_white_blue);
			button.setGravity(Gravity.CENTER);
			// All sizes scale from pitch2. With margin = 4 px the minimum height is 144 px and the
			// margins are 2, 16, 2, 2 px; a margin of 1 makes margin/2 zero.
			button.setMinHeight(margin*36);
			button.setTextSize(13);
			button.setText(resources.getString(buttonIds[i]));
			button.setMinWidth(width);
			// The label's string id doubles as the view id, which is what onClick switches on.
			button.setId(buttonIds[i]);
			button.setOnClickListener(this);
			GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
			layoutParams.setGravity(Gravity.FILL);
			layoutParams.setMargins(margin/2, margin*4, margin/2, margin/2);
			buttonGrid.addView(button, layoutParams);
		}
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		flowersText = (TextView) view.findViewById(R.id.wallet_main_flowersnum_tv);
		view.findViewById(R.id.wallet_main_recharge_tv).setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling pendingIntent and rewardHandler keeps a late dialog callback or a host call from
		// acting after teardown. httpClient is assigned in onActivityCreated.
		pendingIntent = null;
		httpClient.cancel(requestTag);
		this.rewardHandler = null;
	}

	Intent pendingIntent = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wallet_main_recharge_tv:
				Intent intent = new Intent(getActivity(), WalletActivity.class);
				intent.putExtra("type", R.id.gift_buy);
				intent.putExtra("title", getString(R.string.recharge));
				startActivity(intent);
				break;
			case R.string.gambling:
				Intent intent2 = new Intent(getActivity(), AppWebViewActivity.class);
				intent2.putExtra("url", "http://www.wallet-host.example/static/js/mobile/apps/jingcai/jingcai.html");
				intent2.putExtra("loadHtml", 1);
				intent2.putExtra("title", getString(R.string.gambling));
				startActivity(intent2);
				break;
			case R.string.help:
				Intent intent3 = new Intent(getActivity(), AppWebViewActivity.class);
				intent3.putExtra("title", getString(R.string.wallet));
				startActivity(intent3);
				break;
			case R.string.lottery:
				showToast("开发中");
				break;
			case R.string.earn_gold:
				Intent intent5 = new Intent(getActivity(), WalletActivity.class);
				intent5.putExtra("title", getString(R.string.earn_gold));
				intent5.putExtra("type", R.id.earn_golden_introduce);
				startActivity(intent5);
				break;
			case R.string.exchange:
			case R.string.cash:
				// The target screen is built up front and held in a field so the dialog's callback
				// can launch it; onDestroyView nulls it, which suppresses a launch after teardown.
				pendingIntent = new Intent(getActivity(), BuyMainActivity.class);
				pendingIntent.putExtra("type", R.id.exchange_list);
				pendingIntent.putExtra("title", getString(R.string.exchange));
				final CheckWalletPWFragment dialog = new CheckWalletPWFragment();
				dialog.callBackHandler = new CallBackHandler() {
					@Override
					public final void handleCallBack(Message msg) {
						// Only a JSONObject payload counts as a passed password check; any other
						// payload leaves the dialog open. Once past the isDestroyed check, the
						// message is recycled whatever its payload.
						if(msg != null && !isDestroyed) {
							if(msg.obj != null && msg.obj instanceof JSONObject) {
								if(pendingIntent != null) {
									getActivity().startActivity(pendingIntent);
									dialog.dismissAllowingStateLoss();
								}
							}
							msg.recycle();
						}
					}
				};
				dialog.show(getChildFragmentManager(), "check_pw");
				break;
			case R.string.pw_modify:
				Intent intent4 = null;
				// Unknown status (-1) starts a fresh check and opens nothing on this click. A
				// status of 1 opens password initialisation, and any other positive value (2)
				// opens reset.
				if(pwStatus <= 0) {
					checkPwStatus();
				} else if(pwStatus == 1) {
					intent4 = new Intent(getActivity(), WalletActivity.class);
					intent4.putExtra("type", R.id.init_pw);
					intent4.putExtra("title", getString(R.string.init_trade_password));
				} else {
					intent4 = new Intent(getActivity(), WalletActivity.class);
					intent4.putExtra("type", R.id.reset_pw);
					intent4.putExtra("title", getString(R.string.pw_modify));
				}
				if(intent4 != null) {
					getActivity().startActivity(intent4);
				}
				break;
			case R.string.pw_find:
				Intent intent6 = new Intent(getActivity(), WalletActivity.class);
				intent6.putExtra("type", R.id.find_wallet_pw);
				intent6.putExtra("title", getString(R.string.pw_find));
				startActivity(intent6);
				break;
			case R.string.reward_history:
				// Reward history is delegated: the host that assigned rewardHandler receives a
				// Message with what = R.id.bill_main and decides what to show.
				if(rewardHandler != null) {
					Message msg = Message.obtain();
					msg.what = R.id.bill_main;
					rewardHandler.handleCallBack(msg);
				}
				break;
			case R.string.trade_history:
				Intent intent1 = new Intent(getContext(), WalletActivity.class);
				intent1.putExtra("type", R.id.bill_list);
				getContext().startActivity(intent1);
				break;
		}
	}

	/**
	 * Assigned from outside and cleared in onDestroyView, after which the reward-history button
	 * does nothing.
	 */
	public CallBackHandler rewardHandler;
}
