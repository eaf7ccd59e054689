/*
 * Shows one post in a pager whose page 0 holds the post's web view and page 1 its comments, under
 * a header with the author, badges, subject and vote counts that slides up as either page scrolls.
 * onCreate binds views and managers, readIntent takes the post id, game name or group id and
 * restores any remembered vote, and loadNote requests the post. The request's callback fills the
 * header and, once the header has a measured height, writes that height into the content and
 * builds the pager through setupPager. Votes, comments and friend requests go through the shared
 * XSHttpClient under requestTag, which onDestroy cancels. voteState (-1, 0 or 1) is kept in step
 * with the two vote buttons and with the app-wide map in AppManager.
 */
package com.renlerio.lol.ui.notedepth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.source.SmoothViewPager;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.bean.NoteDepthDetail;
import com.renlerio.lol.bean.XSCert;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.request.NetResultUICallback;
import com.renlerio.lol.request.NoteDepthDetailUICallback;
import com.renlerio.lol.ui.common.BitmapUtils;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.dialog.DialogMenu;
import com.renlerio.support.share.XSShare;
import com.renlerio.support.view.BaseWebView;
import com.renlerio.support.view.LinearLayoutPics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Listens to its own pager, to the comment list's scrolling, to the web view's scrolling, to the
 * menu dialog's results and to clicks on comment items, so the header position and the input box
 * are driven from here.
 */
public class XSNoteDepthDetailActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, AbsListView.OnScrollListener,
        FragmentListener, XSItemViewClickListener, BaseWebView.WVScrollListener {
    /**
     * noteId and replyId use -1 for "none"; replyId is set when a comment is tapped and reset
     * after a comment is posted, and groupId is only sent when gameName is empty.
     */
    int noteId = -1, replyId = -1, groupId;
    String timeStamp, gameName;
    XSShare shareHelper;
    NoteDepthDetail noteDetail;
    AppManager appManager;
    XSHttpClient httpClient;
    UserManager userManager;
    RequestManager glideManager;
    RelativeLayout topLayout;
    ImageView userIcoView;
    TextView userNameText, subjectText;
    Button replyBtn;
    CheckedTextView dingBtn, caiBtn;
    LinearLayoutPics certPics;
    SmoothViewPager viewPager;
    ImageButton reviewImgBtn;
    EditText commentInput;
    /**
     * headerHeight is the measured height of topLayout in pixels; it stays 0 until the first
     * layout pass after the first load, and every header translation is clamped to its negative.
     */
    int headerHeight, pitch;
    NoteDepthDetailPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    DialogMenu menuDialog;
    /**
     * 0 means no vote yet, 1 means the left button is chosen and -1 the right one;
     * updateVoteButtons maps these values onto the two checked states.
     */
    int voteState = 0;
    /**
     * sid is read again on each menu choice; fragmentTagPrefix plus a page index ("0" or "1") is
     * the tag used to find the pager's fragments.
     */
    String sid, fragmentTagPrefix;
    /**
     * Set once the header height has been substituted into the content, so later loads skip the
     * layout wait.
     */
    boolean layoutDone = false;

    /**
     * 加载网络数据
     */
    private void loadNote() {
        // An id of 0 still passes this check and is sent to the server; only a negative id closes
        // the screen.
        if (noteId < 0) {
            showToast("数据错误，稍后再试");
            finish();
        } else {
            // Runs before the request so the vote restored by readIntent shows at once; the count
            // labels are only set if a post is already loaded.
            updateVoteButtons();
            showProgressDialog("正在加载...");
            String sid = userManager.getSid();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.putAll(UrlUtils.getCommonParams());
            params.put("postid", String.valueOf(noteId));
            // gameName wins over groupId: with a game name and groupid 5 only currentgame is sent,
            // and a group id of 0 or -1 sends neither.
            if (!TextUtils.isEmpty(gameName)) {
                params.put("currentgame", gameName);
            } else if (groupId > 0) {
                params.put("groupid", String.valueOf(groupId));
            }

            // The sid goes both into the query parameters and into a second map that is handed to
            // the callback as its params, so a guest request carries neither.
            ArrayMap<String, String> cookieParams = new ArrayMap<>();
            if (!TextUtils.isEmpty(sid)) {
                params.put("sid", sid);
                cookieParams.put("sid", sid);
            }
            String url = UrlUtils.buildUrl("xiume_group/post_view?");
            // finish 回调
            NoteDepthDetailUICallback callback = new NoteDepthDetailUICallback() {
                @Override
                public void onNoteDepthDetail(NoteDepthDetail data) {
                    // The response can arrive after the activity is gone; the progress dialog and
                    // views are then left alone.
                    if (isDestroyed) {
                        return;
                    }
                    hideProgressDialog();
                    if (data != null) {
                        noteDetail = data;
                        if (noteDetail != null) {
                            noteDetail.gameName = gameName;
                            // The icon is loaded unless the view's tag is a non-empty String equal
                            // to the new icon URL.
                            final String ico = noteDetail.ico;
                            Object icoTag = userIcoView.getTag();
                            String tag = null;
                            if (icoTag != null && icoTag instanceof String) {
                                tag = (String) icoTag;
                            }
                            if (TextUtils.isEmpty(tag) || !TextUtils.equals(tag, ico)) {
                                Glide.with(XSNoteDepthDetailActivity.this).load(ico)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(userIcoView);
                            }

                            // With no badges the row is cleared; otherwise the badge icon URLs are
                            // passed in the server's order.
                            if (noteDetail.cert == null) {
                                certPics.removeAllViews();
                            } else {
                                int size = noteDetail.cert.size();
                                ArrayList<String> certIcos = new ArrayList<>(size);
                                for (XSCert xsCert : noteDetail.cert) {
                                    certIcos.add(xsCert.ico);
                                }
                                certPics.setUrls(certIcos);
                            }

                            // Only isvip == 1 gives a red name; any other value uses the normal
                            // name colour.
                            if (noteDetail.isvip == 1) {
                                userNameText.setTextColor(Color.RED);
                            } else {
                                userNameText
                                        .setTextColor(getResources().getColor(R.color.xiu_user_name));
                            }
                            userNameText.setText(noteDetail.username);
                            dingBtn.setText(String.format("爽 %s", noteDetail.dingnum));
                            caiBtn.setText(String.format("坑 %s", noteDetail.cainum));
                            replyBtn.setText(String.format("评 %s", noteDetail.replynum));
                            baseLayout.titleText.setText(noteDetail.subject);
                            subjectText.setText(noteDetail.subject);

                            // The listener is never removed and fires on every layout pass, so
                            // layoutDone keeps the placeholder replacement and pager setup to the
                            // first pass. Example: a header measured at 240 px turns the
                            // placeholder in the content into "240" before the pager is built.
                            if (!layoutDone) {
                                topLayout.getViewTreeObserver()
                                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                if (!layoutDone) {
                                                    headerHeight = topLayout.getHeight();
                                                    String headTop = String.valueOf(headerHeight);
                                                    noteDetail.content = noteDetail.content.replace
                                                            ("\u3010HeadPaddingTop\u3011", headTop);
                                                    setupPager();
                                                    layoutDone = true;
                                                }
                                            }
                                        });
                            } else {
                                // On a later load the header is already measured, so the pager is
                                // set up directly without the placeholder replacement here.
                                setupPager();
                            }
                        }
                    } else {
                        showToast("出现错误！稍后再试");
                    }
                }
            };
            // 请求
            if (headerHeight > 0) {
                callback.headPaddingTop = headerHeight;
            }
            callback.params = cookieParams;
            httpClient.request(url, params, requestTag, callback);
        }
    }

    /**
     * Missing extras give -1 for the id and group id; voteState is only replaced for a positive
     * id, so a bad intent keeps the previous state.
     */
    private void readIntent(Intent intent) {
        noteId = intent.getIntExtra("noteid", -1);
        gameName = intent.getStringExtra("gamename");
        groupId = intent.getIntExtra("groupid", -1);
        // search vote state
        if (noteId > 0) {
            int state;
            if (appManager.voteStates == null) {
                state = 0;
            } else {
                // The map is keyed by post id and may not hold this post, so a missing entry
                // counts as 0 rather than unboxing null.
                Integer savedState = appManager.voteStates.get(noteId);
                state = savedState == null ? 0 : savedState;
            }
            voteState = state;
        }
    }

    /**
     * The adapter is built once with the current noteDetail and headerHeight; later calls only
     * notify it, so onNewIntent clears pagerAdapter to force a new one for a different post.
     */
    void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new NoteDepthDetailPagerAdapter(getSupportFragmentManager(), noteDetail,
                    headerHeight, this, this);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * voteValue is 1 for the left button and -1 for the right one; the call is only made when that
     * button was not yet checked.
     */
    private void sendVote(final int voteValue) {
        ArrayMap<String, String> voteParams = new ArrayMap<String, String>(5);
        voteParams.putAll(UrlUtils.getCommonParams());
        String sid = userManager.getSid();
        // A logged-in sid is preferred, then the guest name; with neither, the vote is sent with
        // only the common parameters and post id.
        if (!TextUtils.isEmpty(sid)) {
            voteParams.put("sid", sid);
        } else if (!TextUtils.isEmpty(DateEnum.INSTANCE.guestName)) {
            voteParams.put("guestname", DateEnum.INSTANCE.guestName);
        }
        voteParams.put("postid", String.valueOf(noteId));
        // 这里的voteState是现有的投票状态，不是即将投票的状态
        if (voteState == 0) {
            voteParams.put("isnew", "yes");
            voteParams.put("shuang", voteValue == 1 ? "yes" : "no");
        } else if (voteState == -1) {
            voteParams.put("shuang", "no");
        } else if (voteState == 1) {
            voteParams.put("shuang", "yes");
        }
        String url = UrlUtils.buildUrl("xiume_group/post_ding?");
        httpClient.request(url, voteParams, requestTag, new NetResultUICallback() {
            @Override
            public void onResult(Object data) {
                NetResult result = (NetResult) data;
                if (result != null) {
                    showToast(result.msg);
                    // Counts change only when the server reports statue 1. Example: dingnum 10,
                    // cainum 3, voteState -1 and voteValue 1 give dingnum 11, cainum 2 and
                    // voteState 1.
                    if (result.statue == 1) {
                        if (voteValue == 1) {
                            switch (voteState) {
                                case 0:
                                    noteDetail.dingnum = noteDetail.dingnum + voteValue;
                                    break;
                                case -1:
                                    noteDetail.dingnum = noteDetail.dingnum + voteValue;
                                    noteDetail.cainum -= 1;
                                    break;
                            }
                        } else {
                            switch (voteState) {
                                case 0:
                                    noteDetail.cainum = noteDetail.cainum + 1;
                                    break;
                                case 1:
                                    noteDetail.cainum = noteDetail.cainum + 1;
                                    noteDetail.dingnum = noteDetail.dingnum - 1;
                                    break;
                            }
                        }
                        voteState = voteValue;
                    }
                    // remember the vote state of this note, dropping all once over 100 entries
                    if (appManager.voteStates == null) {
                        appManager.voteStates = new LinkedHashMap<>();
                    } else if (appManager.voteStates.size() > 100) {
                        appManager.voteStates.clear();
                    }
                    appManager.voteStates.put(noteId, voteState);
                    // After a failed vote voteState is unchanged, so this unchecks the button that
                    // was checked when it was tapped.
                    updateVoteButtons();
                }
            }
        });
    }

    /**
     * States other than -1, 0 and 1 leave both checks as they are; the counts are only redrawn
     * once a post is loaded.
     */
    void updateVoteButtons() {
        if (voteState == 0) {
            dingBtn.setChecked(false);
            caiBtn.setChecked(false);
        } else if (voteState == -1) {
            caiBtn.setChecked(true);
            dingBtn.setChecked(false);
        } else if (voteState == 1) {
            caiBtn.setChecked(false);
            dingBtn.setChecked(true);
        }
        if (noteDetail != null) {
            dingBtn.setText(String.format("爽 %s", noteDetail.dingnum));
            caiBtn.setText(String.format("坑 %s", noteDetail.cainum));
        }
    }

    //----------------------------------------------- 接口回调 ---------------------------------------------------------
    @Override
    public void onWebScroll(int scrollDy) {
        // The header moves up one pixel per pixel of web scroll until it is fully hidden. Example:
        // with headerHeight 240, scrollDy 100 gives -100, and scrollDy 500 pins it at -240.
        // Negative scroll values, as in an overscroll, are clamped to 0.
        if (scrollDy <= headerHeight) {
            if (scrollDy < 0) {
                scrollDy = 0;
            }
            ViewCompat.setTranslationY(topLayout, -scrollDy);
        } else {
            if (ViewCompat.getTranslationY(topLayout) > -headerHeight) {
                ViewCompat.setTranslationY(topLayout, -headerHeight);
            }
        }
    }

    @Override
    public void onFragmentResult(int menuId, Bundle args) {
        // The key "201" holds the chosen row of the menu; Bundle.getInt returns 0 when it is
        // missing, which is handled as the reply entry.
        int strArrayID = args.getInt("201");
        Intent intent = null;
        sid = userManager.getSid();
        switch (strArrayID) {
            case 0: // 回复
                if (menuDialog != null) {
                    menuDialog.dismissAllowingStateLoss();
                }
                commentInput.performClick();
                break;
            // Entry 1 only runs the login check, which receives this activity; nothing else
            // follows from its result here.
            case 1:
                UserManager userManager = UserManager.getInstance(getApplicationContext());
                boolean loggedIn = userManager.checkLogin(this);
                if (loggedIn) {

                }
                break;
            case 2: // 加好友
                // The friend request puts the sid and the author's uid into the URL itself and
                // sends no body parameters.
                ArrayMap<String, String> params = new ArrayMap<>(3);
                params.put("sid", sid);
                params.put("friend", String.valueOf(noteDetail.uid));
                String url = UrlUtils.buildUrl("friend_add?", params);
                // A null result means the request gave nothing usable and shows a generic failure
                // message; otherwise the server's message is shown.
                httpClient.request(url, null, requestTag, new NetResultUICallback() {
                    @Override
                    public void onResult(Object data) {
                        NetResult result = (NetResult) data;
                        if (result != null) {
                            showToast(result.msg);
                        } else {
                            showToast("操作失败！");
                        }
                    }
                });
                params.clear();
                break;
            case 3: // 用户主页
                // Opens the author's space with type 10, the same extras as tapping the author's
                // icon or name.
                intent = new Intent(this, UserSpaceActivity.class);
                intent.putExtra("uid", String.valueOf(noteDetail.uid));
                intent.putExtra("type", 10);
                break;
            case 4: // 我也要写
                // sid is read again when a menu entry is chosen, so a later login is seen here.
                if (TextUtils.isEmpty(sid)) {
                    // Without a sid the user is sent to log in; otherwise the menu is closed and
                    // the writing screen opens with a string from BitmapUtils.captureScreen.
                    intent = new Intent(this, LoginAndRegisActivity.class);
                } else {
                    menuDialog.dismissAllowingStateLoss();
                    intent = new Intent(this, TougaoActivity.class);
                    intent.putExtra("TAG", true);
                    String photo = BitmapUtils.captureScreen(this);
                    intent.putExtra("photo", photo);
                }
                break;
            default:
                break;
        }
        // Any choice that left the menu showing closes it here, so entries 1 to 3 need no dismiss
        // of their own.
        if (menuDialog != null && menuDialog.isVisible()) {
            menuDialog.dismissAllowingStateLoss();
        }
        // Only entries 3 and 4 set an intent; the other entries start nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemViewClick(Adapter parent, View view, Object data, int position) {
        // Only Commentary items are handled; the stored replyId makes the next sent comment a
        // reply to that comment until one is posted.
        if (data != null && data instanceof Commentary) {
            Commentary commentary = (Commentary) data;
            replyId = commentary.commentId;
            commentInput
                    .setHint(String.format("回复%s", commentary.userName));
            commentInput.performClick();
        }
    }

    //----------------------------------------------- 操作回调 ---------------------------------------------------------
    @Override
    protected void checkOtherClick(View view) {
        // The floating review button and the review button both switch to the comments page, and
        // the floating one is hidden as well.
        switch (view.getId()) {
            case R.id.notedepth_detail_dialog_review_imgbtn:
                viewPager.setCurrentItem(1);
                reviewImgBtn.setVisibility(View.GONE);
                break;
            case R.id.notedepth_detail_top_rl:
                // A menu still attached under "note_menu" is shown again instead of creating a
                // second one; only a newly created menu gets this activity as its listener.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("note_menu");
                if (fragment == null) {
                    fragment = new DialogMenu();
                    Bundle bundle = new Bundle();
                    bundle.putInt("strArrayResID", R.array.note_menu);
                    fragment.setArguments(bundle);
                    ((DialogMenu) fragment).listener = this;
                }
                menuDialog = (DialogMenu) fragment;
                menuDialog.show(getSupportFragmentManager(), "note_menu");
                break;
            // Needs a loaded post, since the author's uid is read from noteDetail.
            case R.id.notedepth_detail_user_ico_iv:
            case R.id.notedepth_detail_user_name_iv:
                Intent intent = new Intent(this, UserSpaceActivity.class);
                intent.putExtra("uid", String.valueOf(noteDetail.uid));
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            // The button is checked at once and a vote sent only if it was not checked, so a
            // second tap on the same choice sends nothing.
            case R.id.notedepth_detail_shuang_btn:
                if (!dingBtn.isChecked()) {
                    dingBtn.setChecked(true);
                    sendVote(1);
                }
                break;
            case R.id.notedepth_detail_keng_btn:
                if (!caiBtn.isChecked()) {
                    caiBtn.setChecked(true);
                    sendVote(-1);
                }
                break;
            case R.id.notedepth_detail_review_btn:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        // Event 1 steps back from the comments page to page 0 before it closes the screen.
        switch (event) {
            case 1:
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() > 0) {
                        viewPager.setCurrentItem(0);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;
        }
    }

    //-----------------------------------------------Activity 生命周期---------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Back always looks at the page 0 fragment, even when the comments page is showing; if its
        // web view has history it goes back one step, otherwise the screen closes.
        String fragmentTag = AppManager.getSwitcherTag(viewPager.getId()) + "0";
        Fragment firstFragment = fragmentManager.findFragmentByTag(fragmentTag);
        // When page 0 is not yet created, or holds another type, the default back handling runs.
        if (firstFragment == null || !(firstFragment instanceof NoteDepthDetailFragment)) {
            super.onBackPressed();
        } else {
            NoteDepthDetailFragment detailFragment = (NoteDepthDetailFragment) firstFragment;
            boolean canGoBack = detailFragment.webView.canGoBack();
            if (canGoBack) {
                detailFragment.webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a different, positive post id reloads; the same id or a missing extra keeps the
        // current post and its state.
        int tempNoteId = intent.getIntExtra("noteid", -1);
        if (tempNoteId > 0 && tempNoteId != noteId) {
            setIntent(intent);
            readIntent(intent);
            // Dropping the adapter makes setupPager build a new one for the new post; layoutDone
            // stays true, so the header is not measured again.
            pagerAdapter = null;
            loadNote();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and listeners set before anything loads, because readIntent and loadNote
        // need the managers and loadNote updates the buttons and header.
        setView(R.layout.act_xsnotedepth_detail);
        setTitleBar("back", "", null);
        topLayout = (RelativeLayout) findViewById(R.id.notedepth_detail_top_rl);
        userIcoView = (ImageView) findViewById(R.id.notedepth_detail_user_ico_iv);
        userNameText = (TextView) findViewById(R.id.notedepth_detail_user_name_iv);
        subjectText = (TextView) findViewById(R.id.notedepth_detail_subject_tv);
        replyBtn = (Button) findViewById(R.id.notedepth_detail_review_btn);
        dingBtn = (CheckedTextView) findViewById(R.id.notedepth_detail_shuang_btn);
        caiBtn = (CheckedTextView) findViewById(R.id.notedepth_detail_keng_btn);
        certPics = (LinearLayoutPics) findViewById(R.id.notedepth_detail_cert_ll);
        viewPager = (SmoothViewPager) findViewById(R.id.notedepth_detail_viewpager);
        reviewImgBtn = (ImageButton) findViewById(R.id.notedepth_detail_dialog_review_imgbtn);
        commentInput = (EditText) findViewById(R.id.notedepth_detail_fast_review_et);

        userIcoView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        dingBtn.setOnClickListener(this);
        caiBtn.setOnClickListener(this);
        replyBtn.setOnClickListener(this);
        reviewImgBtn.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        topLayout.setBackgroundColor(getResources().getColor(R.color.g_bg));
        topLayout.setOnClickListener(this);

        appManager = AppManager.getInstance();
        httpClient = AppManager.getInstance().getHttpClient();
        userManager = UserManager.getInstance(getApplicationContext());
        glideManager = Glide.with(this);
        // The badge row loads its icons through the same Glide manager as this activity.
        certPics.requestManager = glideManager;

        sid = userManager.getSid();
        timeStamp = String.valueOf(System.currentTimeMillis());
        pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        // The prefix depends on the pager's id, so it can only be built after the pager is found.
        fragmentTagPrefix = AppManager.getSwitcherTag(viewPager.getId());
        fragmentManager = getSupportFragmentManager();

        // readIntent must come before loadNote: loadNote checks noteId and shows the voteState
        // restored here.
        readIntent(getIntent());
        loadNote();
    }

    @Override
    protected void onDestroy() {
        if (httpClient != null) {
            // Cancelled only at destroy, so a load still running when the user leaves finishes
            // while away; its callback then does nothing on a destroyed activity.
            httpClient.cancel(requestTag);
        }
        super.onDestroy();
        // The adapter is dropped after the base class has finished its own teardown.
        pagerAdapter = null;
    }

    //-----------------------------------------------View事件---------------------------------------------------------
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching page brings a hidden header back into view over 300 ms, since the new page
        // starts at its own scroll position.
        int topLayoutTranslationY = (int) ViewCompat.getTranslationY(topLayout);
        if (topLayoutTranslationY != 0) {
            ViewCompat.animate(topLayout).translationY(0).setDuration(300).setInterpolator(new
                    DecelerateInterpolator());
        }
        switch (position) {
            // Page 0 shows the floating review button and enables sliding; page 1 shows the title,
            // hides that button and disables sliding.
            case 0:
                reviewImgBtn.setVisibility(View.VISIBLE);
                baseLayout.setSlidingEnable(true);
                break;
            case 1:
                baseLayout.setTitleViewVisibilty(View.VISIBLE);
                reviewImgBtn.setVisibility(View.GONE);

                baseLayout.setSlidingEnable(false);
                break;
            default:

                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // near the top the header follows the first row, further down it is hidden
        if (firstVisibleItem <= 1) {
            // The first visible child's top is used as the header offset. Example: a first row
            // whose top is at -80 puts the header at -80.
            View childAt = view.getChildAt(0);
            int dy = childAt.getTop();
            ViewCompat.setTranslationY(topLayout, dy);
        } else {
            // Further down the list the header slides fully out over 200 ms, unless it is already
            // there.
            float translationY = ViewCompat.getTranslationY(topLayout);
            if (translationY > -headerHeight) {
                ViewCompat.animate(topLayout).translationY(-headerHeight).setDuration(200);
            }
        }
    }

    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.notedepth_detail_fast_gratuity_ivbtn:
            case R.id.notedepth_detail_gratuity_btn:
                // Any dialog still under "gratuity" is removed before a new one is shown, so only
                // one is attached; the post's id is passed to it.
                String tag = "gratuity";
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragment != null) {
                    transaction.remove(fragment).commit();
                }
                fragment = new GratuityDialogFragment();
                Bundle args = new Bundle();
                args.putInt("noteId", noteDetail.id);
                fragment.setArguments(args);
                ((DialogFragment) fragment).show(fragmentManager, tag);
                break;
            case R.id.notedepth_detail_fast_review_send_iv:
                // Concatenating with "" turns the input into a String; an empty one shakes the box
                // and sends nothing.
                String text = "" + commentInput.getText();
                if (TextUtils.isEmpty(text)) {
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.shake);
                    commentInput.startAnimation(shake);
                    break;
                }
                String sid = userManager.getSid();
                // Without a sid nothing is sent and no message is shown.
                if (!TextUtils.isEmpty(sid)) {
                    showProgressDialog("正在提交数据...");
                    ArrayMap<String, String> params = new ArrayMap<String, String>();
                    params.putAll(UrlUtils.getCommonParams());
                    params.put("postid", String.valueOf(noteId));
                    // The same game-or-group rule as loadNote applies, and replyid is only sent
                    // while a comment is chosen as the target.
                    if (!TextUtils.isEmpty(gameName)) {
                        params.put("currentgame", gameName);
                    } else if (groupId > 0) {
                        params.put("groupid", String.valueOf(groupId));
                    }
                    params.put("content", text);
                    if (replyId > 0) {
                        params.put("replyid", String.valueOf(replyId));
                    }
                    params.put("sid", sid);
                    String url = UrlUtils.buildUrl("xiume_group/post_comment_add?");
                    httpClient.request(url, params, requestTag, new NetResultUICallback() {
                        @Override
                        public void onResult(Object data) {
                            NetResult result = (NetResult) data;
                            hideProgressDialog();
                            if (result != null) {
                                // update
                                if (result.statue == 1) {
                                    // hide input keyboard
                                    IBinder windowToken = commentInput.getWindowToken();
                                    ((InputMethodManager) appManager.context
                                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(windowToken, 0);
                                    // The reply target is cleared only after a successful post, so
                                    // a failed send keeps it for the next try.
                                    replyId = -1;
                                    // refresh comments
                                    Fragment fragment = fragmentManager
                                            .findFragmentByTag(fragmentTagPrefix + "1");
                                    // The comments page is found by its pager tag and reloaded,
                                    // then shown; if it is not created yet only the page switch
                                    // happens.
                                    if (fragment != null && fragment instanceof
                                            NoteDepthCommentFargment) {
                                        ((NoteDepthCommentFargment) fragment).onRefresh(null);
                                    }
                                    viewPager.setCurrentItem(1);
                                    commentInput.setText("");
                                    commentInput.setHint("吐槽两句");
                                    commentInput.clearFocus();
                                }
                                // The server's message is shown whether or not the post succeeded.
                                showToast(result.msg);
                            } else {
                                showToast("出现错误，稍后再试");
                            }
                        }
                    });
                }
                break;
            case R.id.notedepth_detail_share_btn:
                // One share helper is made on the first tap and reused; the post's subject is used
                // both as the share text and as its title.
                if (shareHelper == null) {
                    shareHelper = new XSShare();
                }
                OnekeyShare oneKeyShare = shareHelper.getOnekeyShare();
                oneKeyShare.setText(noteDetail.subject);
                oneKeyShare.setTitle(noteDetail.subject);
                oneKeyShare.show(this);
                break;
        }
    }
}
