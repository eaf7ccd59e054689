/*
 * Shows the gold-coin home screen: the coin count from the user-info endpoint, a coin icon loaded
 * with Glide from the configured resource root, and a grid of six buttons built in code. Each
 * button's view id is its own string resource id, so one onClick switch dispatches them.
 * onActivityCreated starts the user-info request and a trade-password status check under one
 * shared requestTag, which onDestroyView passes to cancel. pwStatus, filled by that check, picks
 * the password screen for the modify button, and exchange is gated by a CheckWalletPWFragment
 * dialog. After the first layout pass the header is resized to a third of the fragment's width.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.AppConfig;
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

public class XiuGoldHomeFragment extends BaseFragment  implements View.OnClickListener {

	TextView flowersText;
	GridLayout buttonGrid;
	ImageView goldIcon;
	int margin;
	/**
	 * String resource ids used both as button labels and as view ids, so onClick can switch on
	 * R.string constants.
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
		// Tag built from the uptime in milliseconds. It is shared by this request and the password
		// check so onDestroyView can cancel both with one call.
		requestTag = SystemClock.elapsedRealtime() + "";
		Map<String, String> params = UrlUtils.getCommonParams();
		httpClient.request("https://x.wallet-host.example/sdk/user_info", params, requestTag, new UserInfoUICallback() {
			@Override
			public final void handleResult(Object obj) {
				UserDetailInfo userInfo = (UserDetailInfo) obj;
				// Late responses are dropped. The coin count is shown as bare text, because the
				// empty-string concatenation turns jinbi into its string form. flowersText is
				// bound because onViewCreated runs before this callback is registered.
				if (!isDestroyed) {
					if(userInfo == null){
						return;
					}
					flowersText.setText("" + userInfo.jinbi);
				}
			}
		});
		checkPwStatus();
		// goldIcon is bound in onViewCreated, which runs before onActivityCreated, so the Glide
		// target exists here. An empty or null resRootPath skips the load and leaves the layout's
		// image. Otherwise the icon is read from resRootPath followed by /jinbi.png, and
		// DiskCacheStrategy.ALL caches both source and resized images.
		AppConfig config = AppManager.getInstance().getAppConfig();
		if(!TextUtils.isEmpty(config.resRootPath)) {
			Glide.with(this)
					.load(config.resRootPath+"/jinbi.png")
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.crossFade()
					.into(goldIcon);
		}

	}

	private void checkPwStatus() {
		String sid = UserManager.getInstance(getContext().getApplicationContext()).getSid();
		if(!TextUtils.isEmpty(sid)) {
			// Reset first, so a modify click during the request fetches again rather than trusting
			// an old status. An empty sid sends nothing and leaves pwStatus as it was.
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
								// logged, and pwStatus stays at -1.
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
				R.string.earn_gold,
				R.string.exchange,
				R.string.pw_modify,
				R.string.pw_find,
				R.string.exchange_history,
				R.string.help
		};
		Resources resources = getResources();
		this.margin = resources.getDimensionPixelSize(R.dimen.pitch2);
		int screenWidth = AppManager.getInstance().screenWidth;
		// Each button's minimum width is an even share of the screen, e.g. 1080 px over 3 columns
		// gives 360 px, with the remainder lost to integer division.
		int width = screenWidth / buttonGrid.getColumnCount();
		for(int i = 0; i < buttonIds.length; i++) {
			Button button = new Button(getContext());
			button.setTextColor(resources.getColor(R.color.darkblack));
			button.setBackgroundResource(R.drawable.selector_white_blue);
			// Text is centred vertically and pushed right by 32*margin of left padding, e.g. a 4
			// px pitch2 gives 128 px of padding and a 144 px minimum height.
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setPadding(32*margin, 0, 0, 0);
			button.setMinHeight(margin*36);
			button.setTextSize(14);
			button.setText(resources.getString(buttonIds[i]));
			button.setMinWidth(width);
			// The label's string id doubles as the view id, which is what onClick switches on.
			button.setId(buttonIds[i]);
			button.setOnClickListener(this);
			GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
			layoutParams.setGravity(Gravity.FILL);
			// Equal margins on all sides, e.g. 2 px each for a 4 px margin; a margin of 1 gives 0.
			layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
			buttonGrid.addView(button, layoutParams);
		}
		// Default margins are turned off so only the explicit margins above apply. Turning off row
		// order preservation lets GridLayout place row boundaries in any order.
		buttonGrid.setUseDefaultMargins(false);
		buttonGrid.setRowOrderPreserved(false);
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		flowersText = (TextView) view.findViewById(R.id.wallet_main_flowersnum_tv);
		view.findViewById(R.id.wallet_main_recharge_tv).setOnClickListener(this);
		this.goldIcon = (ImageView) view.findViewById(R.id.wallet_main_golden_iv);
		// Posted so it runs after the first layout pass, when the root has a width. A view that is
		// already gone or has width 0 skips the resize. For example, a 1080 px wide root sets the
		// header height to 360 px.
		view.post(new Runnable() {
			@Override
			public void run() {
				View view = getView();
				if(view != null) {
					if(view.getWidth() > 0) {
						View headTop = view.findViewById(R.id.wallet_main_head_top_rl);
						headTop.getLayoutParams().height = view.getWidth() / 3;
					}
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling pendingIntent and rewardHandler keeps late callbacks from launching screens
		// after teardown. httpClient comes from onActivityCreated.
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
				// The target screen is built before the dialog opens and held in a field so the
				// dialog callback can start it; onDestroyView nulls it to stop a launch after
				// teardown.
				pendingIntent = new Intent(getActivity(), BuyMainActivity.class);
				pendingIntent.putExtra("type", R.id.exchange_list);
				pendingIntent.putExtra("title", getString(R.string.exchange));
				final CheckWalletPWFragment dialog = new CheckWalletPWFragment();
				dialog.callBackHandler = new CallBackHandler() {
					@Override
					public final void handleCallBack(Message msg) {
						// Only a JSONObject payload counts as a passed password check, and the
						// dialog is dismissed after the launch. Past the isDestroyed check the
						// message is recycled regardless of payload.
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
				// Unknown status (-1) triggers a fresh check and opens nothing on this click. A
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
			case R.string.exchange_history:
				Intent intent7 = new Intent(getActivity(), WalletActivity.class);
				intent7.putExtra("title", getString(R.string.exchange_history));
				intent7.putExtra("type", R.id.exchange_history);
				startActivity(intent7);
				break;
			case R.string.reward_history:
				// Delegated to the host: it receives a Message with what = R.id.bill_main through
				// the rewardHandler it assigned.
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
	 * Set from outside and cleared in onDestroyView; while it is null, the reward-history case
	 * does nothing.
	 */
	public CallBackHandler rewardHandler;
}
