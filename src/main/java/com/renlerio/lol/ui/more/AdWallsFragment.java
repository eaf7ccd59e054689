/*
 * Builds the earn-coins screen. Once the activity is created it fetches the list of offer walls
 * and adds a clickable AdWallItemView for each entry whose action appears in the adwalllist
 * resource array. For a signed-in user it also fetches task progress into the rating bar and shows
 * the coin balance from the cached user info. Item clicks go to AdWallManager.show by the item's
 * tag string, and the exchange button opens ExchangeActivity. Both requests share requestTag, so
 * onDestroyView cancels them together and also marks the AdWallManager destroyed.
 */
package com.renlerio.lol.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lib.basic.http.JSONObjectUICallback;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.manager.AdWallManager;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.ExchangeActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdWallItemView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdWallsFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreate; onCreate needs it for the application context.
     */
    Activity activity;
    LinearLayout adListLayout;
    JSONArray adWallArray;
    TextView earnTextView;
    RatingBar ratingBar;
    TextView jinbiTextView;
    XSHttpClient httpClient;
    /**
     * Tag shared by both requests so that httpClient.cancel can drop them together.
     */
    String requestTag = "AdWallsFragment";
    /**
     * Allow-list of action names; list entries outside it get no view.
     */
    List<String> adWallTypes;
    UserManager userManager;
    AdWallManager adWallManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_earn, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adListLayout = (LinearLayout) view.findViewById(R.id.act_earn_root_ll);
        jinbiTextView = (TextView) view.findViewById(R.id.earn_golden_tv);
        earnTextView = (TextView) view.findViewById(R.id.earn_adwall_task_lable_tv);
        ratingBar = (RatingBar) view.findViewById(R.id.earn_chest_ratingbar);
        view.findViewById(R.id.earn_excharge_btn).setOnClickListener(this);
        jinbiTextView.setTextColor(-0x100);
        earnTextView.setTextColor(-0x100);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adWallArray = DateEnum.INSTANCE.adWallArray;
        adWallTypes = Arrays.asList(getResources().getStringArray(R.array.adwalllist));
        // Depends on activity having been set in onAttach first.
        userManager = UserManager.getInstance(activity.getApplicationContext());
        httpClient = AppManager.getInstance().getHttpClient();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (adWallManager != null) {
            adWallManager.destroyed = true;
        }
        httpClient.cancel(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager is built here, so item clicks can only reach it after onActivityCreated.
        adWallManager = new AdWallManager();
        adWallManager.init(activity);

        showProgressDialog("加载中...");
        //加载赚取赏金项目列表
        String earnListUrl = UrlUtils.buildUrl("Portal/p_jifenqianglist", true);
        // parse returns the root's "article" array, or null for an empty or malformed body; a null
        // result ends in the error toast.
        httpClient.request(earnListUrl, null, requestTag, new XSUICallback<JSONArray>() {
            @Override
            public JSONArray parse(String result) {
                JSONArray adListArray = null;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject rootObject = new JSONObject(result);
                        adListArray = rootObject.getJSONArray("article");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return adListArray;
            }

            @Override
            public void handleResult(JSONArray jsonObject) {
                hideProgressDialog();
                if (jsonObject == null) {
                    showToast("数据错误，稍后再试");
                } else {
                    int length = jsonObject.length();
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject adObject = jsonObject.getJSONObject(i);
                            String adName = adObject.optString("action");
                            // Each accepted entry becomes a full-width row whose height comes from
                            // R.dimen.MinW, tagged with its action name so onClick can tell rows
                            // apart. Entries that fail to parse are skipped one by one.
                            if (!TextUtils.isEmpty(adName) && adWallTypes.contains(adName)) {
                                AdWallItemView adWallItemView = new AdWallItemView(activity);
                                adWallItemView.requestManager = Glide.with(AdWallsFragment.this);
                                adWallItemView.setTag(adName);
                                adWallItemView.bindData(adObject);
                                adWallItemView.setOnClickListener(AdWallsFragment.this);
                                adListLayout.addView(adWallItemView, ViewGroup.LayoutParams.MATCH_PARENT,
                                        getResources().getDimensionPixelSize(R.dimen.MinW));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        //已获得赏金
        ArrayMap<String, String> userCredits = new ArrayMap<>();
        userCredits.putAll(UrlUtils.getCommonParams());
        String sid = userManager.getSid();
        // Without a session, taskDone is reset to 0 and no progress request is sent.
        if (TextUtils.isEmpty(sid)) {
            DateEnum.INSTANCE.taskDone = 0;
        } else {
            userCredits.put("sid", sid);
            String earnedUrl = UrlUtils.buildUrl("consume_jinbi_tasknum?");
            httpClient.request(earnedUrl, userCredits, requestTag, new JSONObjectUICallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (jsonObject == null) {
                        showToast("出现错误，稍后再试");
                    } else {
                        try {
                            JSONObject dataObject = jsonObject.getJSONObject("root");
                            // total sets the number of stars and havetask how many are filled;
                            // e.g. total 5 and havetask 3 show 3 of 5. Missing keys count as 0.
                            int total = dataObject.optInt("total", 0);
                            DateEnum.INSTANCE.taskTotal = total;
                            int havetask = dataObject.optInt("havetask", 0);
                            DateEnum.INSTANCE.taskDone = havetask;
                            ratingBar.setNumStars(DateEnum.INSTANCE.taskTotal);
                            ratingBar.setRating(Float.parseFloat(String.valueOf(havetask)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        //个人资料锦币
        if (TextUtils.isEmpty(userManager.getSid())) {
            // Signed out, the rating is reset to 0. Signed in, the balance comes from cached
            // userInfo and shows "0" when there is no info or no jinbi key.
            ratingBar.setRating(0.0F);
        } else {
            JSONObject userObj = userManager.userInfo;
            String jinbiString = userObj != null ? userObj.optString("jinbi", "0") : "0";
            jinbiTextView.setText(jinbiString);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.earn_excharge_btn:
                intent = new Intent(activity, ExchangeActivity.class);
                break;
            // Rows map their tag to an ad type; "DianJoy" opens DianLe. A tag with no matching
            // case does nothing.
            default: {
                Object tagObj = view.getTag();
                if (tagObj != null && tagObj instanceof String) {
                    String adName = (String) tagObj;
                    if (TextUtils.equals("MiDi", adName)) {
                        adWallManager.show(AdWallManager.ADType.MIDI);
                    } else if (TextUtils.equals("Waps", adName)) {
                        adWallManager.show(AdWallManager.ADType.WAPS);
                    } else if (TextUtils.equals("YiJiFen", adName)) {
                        adWallManager.show(AdWallManager.ADType.YIJIFEN);
                    } else if (TextUtils.equals("PunchBox", adName)) {
                        adWallManager.show(AdWallManager.ADType.PunchBox);
                    } else if (TextUtils.equals("DianJoy", adName)) {
                        adWallManager.show(AdWallManager.ADType.DianLe);
                    }
                }
            }
            break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }
}
