/*
 * Shows a game record page in a WebView and adds title-bar actions for going back, sharing, taking
 * screenshots and reopening the record page. The lifecycle runs in a fixed order. onCreate reads
 * the arguments, onViewCreated finds the views, and onActivityCreated wires the WebView, fetches
 * the page's HTML through the shared HTTP client and loads it. All four title-bar buttons and the
 * share popup's items go to one onClick, which branches on view id. onDestroyView stops loading
 * and cancels the request tagged with requestKey, and onDestroy then destroys the WebView.
 */
package com.renlerio.lol.ui.fighting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.handler.WebViewHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.BitmapUtils;
import com.renlerio.lol.ui.web.AppWebView;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;

import java.lang.ref.WeakReference;

public class FightingInfoFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    /**
     * Used as the prefix of requestKey, so requests from different instances still share a
     * readable tag.
     */
    final String logTag = "FightingInfoFragment";
    /**
     * gameId, serverIndex and url come from the fragment arguments. requestKey stays null when url
     * is empty, because no request is made then.
     */
    String gameId, serverIndex, url, requestKey;
    Context context;
    ProgressBar progressBar;
    AppWebView webView;
    WebViewHandler webViewHandler;
    XSHttpClient httpClient;
    PopupWindow popupWindow;
    OnekeyShare oneKeyShare;
    /**
     * from is toggled before the record page is reopened. unitSize is the pixel size of pitch2 and
     * sets the popup height.
     */
    int from, unitSize;
    /**
     * Compared with R.id.fighting_my_heros to decide whether an anchor is added to the page's base
     * URL.
     */
    int type;
    /**
     * Holds the latest screen capture path. The share buttons, the shot button and the post-screen
     * intent all read it.
     */
    String screenshotPath;

    /**
     * Builds one silent OnekeyShare on the first call and reuses it after that. Platform and image
     * path are set again on every call, so each share sends the most recent capture.
     */
    private void share(String platform) {
        if (oneKeyShare == null) {
            oneKeyShare = new XSShare().getOnekeyShare();
            oneKeyShare.setSilent(true);
        }
        oneKeyShare.setPlatform(platform);

        oneKeyShare.setImagePath(screenshotPath);
        oneKeyShare.show(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.initClient();
        // Maps WebView page events to the progress bar. A start shows it, arg1 carries the
        // progress on the 0–100 scale set in onViewCreated, and a finish hides it.
        webView.callBackHandler = new CallBackHandler() {
            @Override
            public final void handleCallBack(Message message) {
                switch (message.what) {
                    case R.id.onPageStarted:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case R.id.onProgressChanged:
                        progressBar.setProgress(message.arg1);
                        break;
                    case R.id.onPageFinished:
                        progressBar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Each message is returned to the pool once handled, so it must not be kept or
                // read after this call.
                message.recycle();
            }
        };
        // Kept in a field because onDestroyView uses the same client to cancel the request.
        httpClient = AppManager.getInstance().getHttpClient();
        unitSize =getResources().getDimensionPixelSize(R.dimen.pitch2);
        // With an empty url only a toast is shown. webViewHandler and requestKey then stay null.
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.error_happen));
        } else {
            webViewHandler = new WebViewHandler();
            FragmentActivity activity = getActivity();
            // The weak reference keeps the handler from holding the activity alive, and
            // onDestroyView clears it.
            webViewHandler.mRefActivity = new WeakReference<>(activity);
            // The request is tagged with requestKey so that onDestroyView can cancel it.
            requestKey = logTag + "@" + System.identityHashCode(this);
            httpClient.request(url, null, requestKey, new XSUICallback() {
                @Override
                public Object parse(String s) {
                    return s;
                }

                @Override
                public void handleResult(Object o) {
                    String html = (String) o;
                    // Drops the result if the fragment is flagged as destroyed or the body is
                    // empty.
                    if (!isDestroyed && !TextUtils.isEmpty(html)) {
                        if (!TextUtils.isEmpty(html) && webView != null) {
                            String baseHeader = "file:///android_asset/";
                            if (type == R.id.fighting_my_heros) {
                                //拼一个锚
                                baseHeader += "#tab_4";
                            }
                            webView.loadDataWithBaseURL(baseHeader, html, "text/html", "utf-8", "");
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_bar_back_imgbtn:
                //goback
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.title_bar_share_imgBtn:
                // The screen is captured before the popup is shown, so the popup never appears in
                // the image.
                screenshotPath= BitmapUtils.captureScreen(getActivity());
                //share
                if (popupWindow == null || !popupWindow.isShowing()) {
                    if (popupWindow == null) {
                        LinearLayoutCompat popContent = new LinearLayoutCompat(context);
                        popContent.setOrientation(LinearLayoutCompat.HORIZONTAL);
                        // These are parallel arrays: index i gives each item its label and icon.
                        // The label id is also stored as the view tag, so the menu_item case can
                        // tell the items apart.
                        int[] string = {R.string.xxs, R.string.wechat_app, R.string.qq, R.string.sinaweibo};
                        int[] drawable = {R.drawable.ic_xsfx, R.drawable.ic_share_weixin, R.drawable.ic_share_qzone, R.drawable.ic_share_sinaweibo};
                        Resources resources = getResources();
                        for (int flag = 0; flag < 4; flag++) {
                            TextView menu = new TextView(context);
                            // All four items share the menu_item id, so onClick sends them to one
                            // case and separates them by tag.
                            menu.setId(R.id.menu_item);
                            menu.setTextColor(Color.WHITE);
                            menu.setGravity(Gravity.CENTER_HORIZONTAL);
                            menu.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
                            menu.setText(resources.getString(string[flag]));
                            menu.setTag(R.id.view_tag, string[flag]);
                            menu.setOnClickListener(this);
                            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(menu, 0, drawable[flag], 0, 0);
                            // Weight 1 on each item splits the row into four equal widths.
                            popContent.addView(menu, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1));
                        }
                        // The popup spans the full width and is 36 pitch2 units tall. For example,
                        // a pitch2 of 2 px gives a height of 72 px.
                        popupWindow = new PopupWindow(popContent, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 36 * unitSize);
                        // Focus, a background drawable and outside touch together let a tap
                        // outside the popup close it.
                        popupWindow.setFocusable(true);
                        Drawable transparent = resources.getDrawable(R.drawable.popup_menu_bg);
                        popupWindow.setBackgroundDrawable(transparent);
                        popupWindow.setOutsideTouchable(true);
                    }
                    showToast("正在截图...");
                    popupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.menu_item:
                Object tag = v.getTag(R.id.view_tag);
                if (tag != null && tag instanceof Integer) {
                    switch ((Integer) tag) {
                        case R.string.wechat_app:
                            share(Wechat.NAME);
                            break;
                        case R.string.qq:
                            share(QZone.NAME);
                            break;
                        case R.string.sinaweibo:
                            share(SinaWeibo.NAME);
                            break;
                        case R.string.xxs:
                            // Posting to the app's own feed needs a session id. Without one the
                            // user is told to log in and checkLogin is called. Otherwise
                            // TougaoActivity opens with a fixed topic, plus the screenshot when
                            // there is one.
                            if (TextUtils.isEmpty(UserManager.getInstance(context.getApplicationContext()).getSid())) {
                                showToast(getResources().getString(R.string.toast_prompt_to_login));
                                UserManager.getInstance(context.getApplicationContext()).checkLogin(getActivity());
                            } else {
                                Intent gototougao = new Intent(context, TougaoActivity.class);
                                if (!TextUtils.isEmpty( screenshotPath)) {
                                    gototougao.putExtra("photo", screenshotPath);
                                }
                                gototougao.putExtra("topic", "#战绩#");
                                startActivity(gototougao);
                            }
                            break;
                    }
                }
                break;
            case R.id.title_bar_shot_imgBtn:
                // The popup is closed before the capture so it is not in the image.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //screenshot

                screenshotPath= BitmapUtils.captureScreen(getActivity());
                // An empty path means the capture failed.
                if(TextUtils.isEmpty(screenshotPath)){
                    showToast("截图失败！请稍后再试");
                }else {

                    showToast("截图成功！图片存放在内存路径：RenleRioLOL/photo");
                }
                break;
            case R.id.title_bar_boxfighting_imgBtn:
                // The record page is reopened only when both gameId and serverIndex are known.
                if (!TextUtils.isEmpty(gameId) &&
                        !TextUtils.isEmpty(serverIndex)) {
                    // A from value of 10 reopens the page with 11, and any other value reopens it
                    // with 10.
                    int f = from == 10 ? 11 : 10;
                    AppUtils.openFightingPage(context, serverIndex, gameId, f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the strings stay null and from and type stay 0.
        Bundle b = getArguments();
        if (b != null) {
            url = b.getString("url");
            gameId = b.getString("gameId");
            serverIndex = b.getString("serverIndex");
            from = b.getInt("from");
            type=b.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the progress bar, the WebView and the four title-bar button ids
        // looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_fighting_info, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after onDestroyView has already stopped loading, so the WebView is released
        // last.
        webView.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.clearFocus();
        webView.stopLoading();
        // Any in-flight page request is cancelled together with the view it would fill.
        httpClient.cancel(requestKey);
        if (webViewHandler != null && webViewHandler.mRefActivity != null) {
            webViewHandler.mRefActivity.clear();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.fighting_progress_bar);
        webView = (AppWebView) view.findViewById(R.id.fighting_super_webview);
        // Matches the 0–100 progress value that arrives in message.arg1.
        progressBar.setMax(100);
        view.findViewById(R.id.title_bar_back_imgbtn).setOnClickListener(this);
        view.findViewById(R.id.title_bar_share_imgBtn).setOnClickListener(this);
        view.findViewById(R.id.title_bar_shot_imgBtn).setOnClickListener(this);
        view.findViewById(R.id.title_bar_boxfighting_imgBtn).setOnClickListener(this);
    }
}
