/*
 * Builds the user's profile tab: a header bound to user details, three counter buttons inside the
 * header, five navigation rows below it, and a pull-to-refresh control. onViewCreated finds the
 * views and adds the header buttons. onActivityCreated then sets up the Glide-backed space
 * handler, the request tag and the five rows, and posts the first loadUserInfo. loadUserInfo,
 * which pull-to-refresh also runs, either resets the header for a signed-out user or fetches
 * user_info and fills the header and button labels. onClick turns taps into activity launches or a
 * sign-in request, and all requests share one tag that onDestroy cancels.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.handler.UserSpaceHandler;
import com.renlerio.lol.http.XSSDKHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.request.UserInfoUICallback;
import com.renlerio.lol.ui.easemob.NewMessageBroadcastReceiver;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.main.MoreActivity;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.lol.ui.player.wallet.WalletActivity;
import com.renlerio.lol.ui.xiu.GuestListActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listens for pull-to-refresh and for taps on the settings button, the message row and the menu
 * rows. The header's counter buttons use the header view as their click listener, and the header
 * holds this fragment in clickListener.
 */
public class UserCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Set in onAttach and used later to build views and intents and to register the receiver, so
     * those steps need the fragment to be attached.
     */
    Context context;
    SwipeRefreshLayout refreshLayout;
    /**
     * 头部界面
     */
    UserSpaceHeadView headView;
    /**
     * 菜单布局
     */
    LinearLayout menuLayout;
    /**
     * Stays null until onViewCreated, which is why setUnreadMsgCount checks it before writing.
     */
    public TextView messageDescText;
    TextView messageText;
    /**
     * 新消息广播接收器
     */
    NewMessageBroadcastReceiver receiver;

    UserManager userManager;
    XSHttpClient httpClient;
    String requestTag;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spaceHandler = new UserSpaceHandler(context.getApplicationContext());
        spaceHandler.requestManager = Glide.with(this);
        // One tag per fragment instance, e.g. an uptime of 123456789 ms gives "123456789". Every
        // request here uses it, so onDestroy can cancel them all with one call.
        requestTag = "" + SystemClock.elapsedRealtime();
        httpClient = AppManager.getInstance().getHttpClient();
        initMenu();
        userManager = UserManager.getInstance(getActivity().getApplicationContext());
        final View view = getView();
        if (view != null) {
            // Queues the first load on the view's message queue, so it runs on the UI thread after
            // this callback has finished and userManager is assigned.
            view.post(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            });
        }
    }

    /**
     * Holds the last non-null user_info result and stays null until one arrives. The game-info tap
     * checks it before reading gameServer and gameNick.
     */
    UserDetailInfo userInfo;

    /**
     * Used for the first load and for every pull-to-refresh. A signed-out user gets the default
     * header and the spinner stops at once; otherwise the spinner stops only when the callback
     * runs.
     */
    final void loadUserInfo() {
        boolean isLogin = userManager.isLoggedIn();
        if (!isLogin) {
            updateHeadView(false);
            refreshLayout.setRefreshing(false);
            return;
        }
        String sid = userManager.getSid();
        // Stays null here, so the uid check below always fails and only the common params plus sid
        // are sent.
        String uid = null;
        XSSDKHandler sdkHandler = AppManager.getInstance().getSdkHandler();
        String tag = requestTag;
        UserInfoUICallback responseListener = new UserInfoUICallback() {
            @Override
            public final void handleResult(Object obj) {
                UserDetailInfo result = (UserDetailInfo) obj;
                // The response can arrive after the fragment is torn down, so the guard returns
                // before any view is touched.
                if (isDestroyed) {
                    return;
                }
                if (result != null) {
                    userInfo = result;
                    updateHeadView(true);
                    spaceHandler.bindUserInfo(headView, userInfo);
                    if (userInfo != null) {
                        // Each label is a string resource followed by a number. For example, if
                        // likeNum is 12, the first label is the shuang text immediately followed
                        // by 12.
                        String[] labels = {getString(R.string.shuang) + userInfo.likeNum,
                                getString(R.string.publication) + userInfo.publishNum,
                                getString(R.string.integral) + userInfo.jinbi};
                        LinearLayout menuLayout = headView.menuLayout;
                        // onViewCreated adds exactly three buttons, matching the three labels, so
                        // child i gets labels[i]. The third button carries the score icon and
                        // shows the integral count.
                        int c = menuLayout.getChildCount();
                        for (int i = 0; i < c; i++) {
                            TextView child = (TextView) menuLayout.getChildAt(i);
                            child.setText(labels[i]);
                        }
                    }
                }
                // Stops the spinner even when the result is null, so a failed refresh does not
                // leave it spinning.
                refreshLayout.setRefreshing(false);
            }
        };
        Map<String, String> params = UrlUtils.getCommonParams();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        String url = UrlUtils.buildUrl("user_info?");
        // Sent with the same requestTag, so onDestroy cancels it too.
        sdkHandler.httpClient.request(url, params, tag, responseListener);
    }

    /**
     * Signed in, it shows the name, game info and level texts and clears the background image so
     * bindUserInfo can fill the header. Signed out, it restores the title-bar colour, the logo
     * icon and an empty certificate row, and hides those texts.
     */
    final void updateHeadView(boolean islogin) {
        if (islogin) {
            headView.backgroundView.setImageDrawable(null);
            headView.usernameText.setVisibility(View.VISIBLE);
            headView.gameInfoText.setVisibility(View.VISIBLE);
            headView.levelText.setVisibility(View.VISIBLE);
        } else {
            // 恢复默认状态
            headView.backgroundView.setImageDrawable(null);
            headView.backgroundView.setBackgroundColor(getResources().getColor(R.color.titlebar_bg));
            headView.userIcon.setImageResource(R.drawable.ic_xslogo_white);
            headView.usernameText.setVisibility(View.GONE);
            headView.certPics.removeAllViews();
            headView.gameInfoText.setVisibility(View.GONE);
            headView.levelText.setVisibility(View.GONE);
        }
    }

    UserSpaceHandler spaceHandler;

    /**
     * 显示未读消息数(由“我”tab的宿主调用)
     */
    public final void setUnreadMsgCount(int unreadMsgs) {
        if (messageDescText == null) {
            return;
        }
        // For example, 3 unread messages format unread_msg_count with 3, while 0 or a negative
        // count restores the default description.
        if (unreadMsgs > 0) {
            messageDescText.setText(getString(R.string.unread_msg_count, unreadMsgs));
        } else {
            messageDescText.setText(R.string.my_message_desc);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A signed-out user is sent to login only when no sid is stored. If a sid exists, the tap
        // does nothing, so a signed-out user never reaches the branches below.
        if (!userManager.isLoggedIn()) {
            // 未登录
            String nick = userManager.getSid();
            if (TextUtils.isEmpty(nick)) {
                startActivity(new Intent(getActivity(),
                        LoginAndRegisActivity.class));
            }
            return;
        }
        // Only the three header buttons carry the space_menu tag. Their view ids are the icon ids
        // from menuIcons, which is why the cases below match drawable resources.
        if (v.getTag(R.id.space_menu) != null) {
            String sid = userManager.getSid();
            if (TextUtils.isEmpty(sid)) {
                return;
            }
            String uid = userManager.getUid();
            Intent intent = null;
            switch (v.getId()) {
                // The like and edit buttons open the same note list for the current uid with the
                // same title.
                case R.drawable.ic_shuang_gray_big:
                    intent = new Intent(context, NoteFragmentActivity.class);
                    intent.putExtra("type", R.id.note_tabs_user_space);
                    intent.putExtra("title", getString(R.string.my_xsnote));
                    intent.putExtra("uid", uid);
                    break;
                // 收藏
                case R.drawable.ic_fav_gray:
                    intent = new Intent(context, NoteFragmentActivity.class);
                    intent.putExtra("type", R.id.note_tabs_user_space);
                    intent.putExtra("title", getString(R.string.my_xsnote));
                    intent.putExtra("uid", uid);
                    break;
                case R.drawable.ic_edit_gray:

                    intent = new Intent(context, NoteFragmentActivity.class);
                    intent.putExtra("type", R.id.note_tabs_user_space);
                    intent.putExtra("title", getString(R.string.my_xsnote));
                    intent.putExtra("uid", uid);
                    break;
                // 积分
                case R.drawable.ic_score_gray: {
                    Intent walletIntent = new Intent(getActivity(),
                            WalletActivity.class);
                    walletIntent.putExtra("type", R.id.integral_home);
                    walletIntent.putExtra("title", getString(R.string.integral));
                    startActivity(walletIntent);
                }
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
            return;
        }
        // Taps without the space_menu tag are matched by their layout or assigned view id.
        switch (v.getId()) {
            // 设置
            case R.id.user_center_setting_ivbtn: {
                Intent intent = new Intent(context, MoreActivity.class);
                intent.putExtra("from", "user_center");
                startActivity(intent);
            }
            break;
            // 消息
            case R.id.user_center_message_root_rl: {
                Intent intent = new Intent(context, UserSlidingTabActivity.class);
                intent.putExtra("type", SlidingTabEnum.USER_MESSAGE);
                startActivity(intent);
            }
            break;
            // 用户头像
            case R.id.user_space_head_userico_iv: {
                Intent intent = null;
                // Despite its name, this holds the sid: an empty one leads to login and any other
                // value to the profile editor.
                String nick = userManager.getSid();
                if (TextUtils.isEmpty(nick)) {
                    intent = new Intent(getActivity(),
                            LoginAndRegisActivity.class);
                } else {
                    intent = new Intent(getActivity(),
                            ModifyDataActivity.class);
                }
                context.startActivity(intent);
            }
            break;
            // 签到
            case R.id.user_space_head_top_sign_tv: {
                // A check-in needs a sid; without one the tap is ignored.
                String sid = userManager.getSid();
                if (TextUtils.isEmpty(sid)) {
                    return;
                }
                Map<String, String> params = UrlUtils.getCommonParams();
                params.put("sid", sid);

                NetResultUICallback l = new NetResultUICallback() {
                    @Override
                    public final void onResult(Object obj) {
                        NetResult result = (NetResult) obj;
                        if (isDestroyed) {
                            return;
                        }
                        // The server message is shown as a toast, and concatenating with an empty
                        // string turns a null msg into the text "null".
                        if (result != null) showToast("" + result.msg);
                    }
                };
                httpClient.request("https://x.example/sdk/user_sign", params, requestTag, l);
            }
            break;
            // All five rows from initMenu share this id and differ only by their Integer tag,
            // which is the row's insertion index.
            case R.id.space_menu_item_tv: {
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    return;
                }
                Intent intent = null;
                // The indexes follow initMenu's order: 0 friends, 1 recent visitors, 2 game auth,
                // 3 bound accounts, 4 invitation code. Any other value opens nothing.
                switch ((Integer) tag) {
                    case 0:
                        intent = new Intent(context, UserSlidingTabActivity.class);
                        intent.putExtra("type", SlidingTabEnum.USRE_FRIENDS);
                        break;
                    case 1:
                        intent = new Intent(context, GuestListActivity.class);
                        break;
                    case 2:
                        intent = new Intent(context, VipListActivity.class);
                        break;
                    case 3:
                        intent = new Intent(context, SocialBindActivity.class);
                        break;
                    case 4:
                        intent = new Intent(context, UserListActivity.class);
                        intent.putExtra("type", R.string.invitation_code);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
            break;
            // 游戏信息
            case R.id.user_space_head_gameinfo_tv:
                if (userInfo != null) {
                    AppManager.getInstance();
                    AppManager.queryGameServer(context, userInfo.gameServer, userInfo.gameNick);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        return MoveAnimation.a(enter, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 取消新消息广播接收器
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if (spaceHandler != null) {
            // Clearing the listener stops the handler from calling back into this fragment after
            // its views are gone.
            spaceHandler.listener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消新消息广播接收
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        userManager.isLoggedIn();
        // 注册新消息广播接收器(优先级低于主界面的未读提示, 提示之后不再传递)
        if (receiver == null) {
            receiver = new NewMessageBroadcastReceiver();
            IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
            // From API 33 the receiver is registered as not exported, so only this app's own
            // broadcasts reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request sent with this fragment's tag. The empty check also covers a null
        // tag when onActivityCreated never ran.
        if (!TextUtils.isEmpty(requestTag) && httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = (UserSpaceHeadView) view.findViewById(R.id.user_center_headview);
        headView.setRequestManager(Glide.with(this));
        menuLayout = (LinearLayout) view.findViewById(R.id.user_center_menu_ll);
        messageDescText = (TextView) view.findViewById(R.id.user_center_my_messagedes_tv);
        messageText = (TextView) view.findViewById(R.id.user_center_my_message_tv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_center_swipe_refresh_layout);

        headView.setOnClickListener(this);
        headView.clickListener = this;
        // The spinner cycles through the colours in the sun_color_array resource.
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.sun_color_array));
        refreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.user_center_message_root_rl).setOnClickListener(this);

        UserSpaceHeadView headView = this.headView;
        // The loop runs icons.length times, which is three. Each button's drawable and view id
        // come from menuIcons, giving like, edit and score.
        int[] icons = {R.drawable.ic_shuang_gray_big, R.drawable.ic_fav_gray, R.drawable.ic_edit_gray};
        int[] menuIcons = {R.drawable.ic_shuang_gray_big, R.drawable.ic_edit_gray, R.drawable.ic_score_gray};
        int padding = headView.getResources().getDimensionPixelSize(R.dimen.pitch2);
        for (int i = 0; i < icons.length; i++) {
            TextView item = new TextView(headView.getContext());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setClickable(true);
            item.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
            // The space_menu tag marks these buttons for the first branch of onClick; the value is
            // the button's position.
            item.setTag(R.id.space_menu, i);
            item.setId(menuIcons[i]);
            item.setTextColor(headView.getResources().getColor(R.color.news_text_readed));
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, 0, 0, padding);
            item.setCompoundDrawablesWithIntrinsicBounds(0, menuIcons[i], 0, 0);
            // A zero width with weight 1 on each button splits the header row into three equal
            // columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            headView.menuLayout.addView(item, params);
            item.setOnClickListener(headView);
        }

        View view1 = view.findViewById(R.id.user_center_setting_ivbtn);
        view1.setOnClickListener(this);
        // When the status bar is transparent, the content draws under it. The settings button is
        // pushed down by the bar height, and headSpace is made at least that tall, so the header
        // clears the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity().getWindow().getStatusBarColor() == Color.TRANSPARENT) {
                Resources resources = getResources();
                int h = Utils.getStatusBarHeight(resources);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view1.getLayoutParams();
                params.topMargin = h;
                headView.headSpace.setMinimumHeight(h);
            }
        }
    }

    private void initMenu() {
        // LinkedHashMap keeps insertion order, so each row's index matches the row switch in
        // onClick and its entry in the colour array.
        Map<Integer, Integer> datas = new LinkedHashMap<Integer, Integer>(6);
        datas.put(R.string.my_friends, R.drawable.ic_friends_white);
        datas.put(R.string.recent_visitors, R.drawable.ic_visitor_white);
        datas.put(R.string.game_auth, R.drawable.ic_game_white);
        datas.put(R.string.warrant_account, R.drawable.ic_auth_white);
        datas.put(R.string.invitation_code, R.drawable.ic_flower_24);
        Resources res = getResources();
        // Read by row index, so the array needs at least five entries, or the fifth row fails.
        String[] colors = res.getStringArray(R.array.user_grid_array_0_color);
        int pitchPixels = res.getDimensionPixelSize(R.dimen.pitch2);
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : datas.entrySet()) {
            int drawable_id = entry.getValue();
            int label_id = entry.getKey();
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundResource(R.drawable.selector_white_blue);
            // All sizes are multiples of pitch2. For example, if pitch2 is 4 px, the left padding
            // is 32 px, the icon 48 px square and the text row at least 80 px high.
            layout.setPadding(pitchPixels * 8, 0, 0, 0);
            layout.setId(R.id.space_menu_item_tv);
            layout.setTag(index);
            layout.setOnClickListener(this);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(pitchPixels * 2, pitchPixels * 2, pitchPixels * 2, pitchPixels * 2);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMinimumHeight(pitchPixels * 20);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(pitchPixels * 3, 0, 0, 0);
            textView.setText(res.getString(label_id));
            imageView.setImageResource(drawable_id);
            // Each icon sits on a circle tinted with its row's colour from the array.
            Drawable d = DrawableCompat.wrap(new ShapeDrawable(new OvalShape()));
            DrawableCompat.setTint(d, Color.parseColor(colors[index]));
            imageView.setBackgroundDrawable(d);
            layout.addView(imageView, pitchPixels * 12, pitchPixels * 12);
            layout.addView(textView);
            // Each row is added at MATCH_PARENT width and WRAP_CONTENT height, stacking below the
            // previous one.
            menuLayout.addView(layout, -1, -2);
            index++;
        }
    }
}
