/*
 * Shows a tabbed forum feed. A sliding tab strip and a two-way title switch pick a board.
 * buildRequestUrl turns the board, page and filters into a request address, and sendListRequest
 * fetches that page into XiuAdapter, replacing the list for page 1 and appending later pages. Tab
 * clicks, pull-to-refresh and filter dialogs all go through onRefresh, which resets page to 1,
 * while reaching the list end goes through onLastItemVisible, which advances page. The show board
 * has no address and swaps the list for a StaggeredFragment. A search fragment can cover the
 * content, and server, gender, sort and period choices sit in fields that every later request
 * reads.
 */
package com.renlerio.lol.ui.xiu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.http.XSUICallback;
import com.lib.support.pulltorefresh.PullToRefreshBase;
import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.BaseEnum;
import com.renlerio.lol.instance.AppDataEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.fragment.SearchFragment;
import com.renlerio.lol.ui.global.StaggeredFragment;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.ui.player.RelatedmeActivity;
import com.renlerio.lol.ui.player.ServerAdapter;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;
import com.renlerio.support.slidingtab.SlidingTabs;
import com.renlerio.support.view.FightInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It registers itself for list clicks, long presses, the title radio group, pull-to-refresh,
 * end-of-list and fight-card buttons, so each handler tells its sources apart by view or parent
 * id.
 */
@Deprecated
public class XiuActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        FightInfoView.FightViewClickListener {

    /**
     * Id passed to showDialog and dismissDialog for the server picker; onCreateDialog builds a
     * dialog only for this id.
     */
    private static final int SERVER_FILTER_DIALOG = 10000;

    /**
     * Tab strip for the boards; its click listener in onCreate stores the clicked position in
     * filterType and reloads.
     */
    SlidingTabs slidingTabs;
    // 性别\数据类型\服务器 标签
    final String[] genderLabels = {"男", "女", "不限"},
            rankTypeLabels = {"爽榜", "坑榜"},
            // 版块的筛选内容和值
            sortLabels = {"最新", "悬赏金额", "开始时间"},
            creditsLabels = {"所有", "悬赏", "免费", "收费"},
            rankTypeValues = {"shuanglist", "kenglist"},
            periodLabels = {"日榜", "周榜", "月榜", "超级"},
            periodValues = {"24h", "7d", "30d", "all"};
    Resources resources; // 公用的资源管理者
    int tabTitleIds[]; // 首页标签的资源ID
    String newTabTitles[], myTabTitles[]; // 首页和我的首页标签
    int myTabTitleIds[]; // 我的首页标签的资源ID
    /**
     * loadTimestamp feeds tabTag, the tag under which this activity sends list requests and
     * cancels the pending one before each new request.
     */
    String loadTimestamp, tabTag;
    RadioGroup tabRadioGroup; // 标题栏中的切换组
    int buttonHeight; // 筛选按钮的高度
    RelativeLayout titleLayout; // 标题栏布局
    Button editButton;
    View emptyView; // 秀场时显示的布局
    PullToRefreshListView refreshListView; // 刷新加载更多布局
    ListView contentListView; // 内容列表
    View extraView; // 用于放置一些筛选等控件

    // ----------------- 为服务器(游戏房间)筛选服务 -----------------
    Button serverButton, genderButton, sortButton, creditsButton; // 头顶的筛选组件
    public String serverId, serverName, genderFilter; // 查询服务器的筛选条件
    private ServerAdapter serverAdapter;
    public JSONArray serverList; // 服务器对话框的内容
    private View serverDialogView; // 服务器筛选对话框布局
    private ListView serverDialogListView; // 服务器列表
    private Button negativeButton;

    /**
     * userId and serverId are reloaded from UserManager in onResume, so each request uses the
     * current login values.
     */
    public String userId;
    private UserManager userManager;
    /**
     * page is the number put in the address; onRefresh resets it to defaultPage and
     * onLastItemVisible increments it before building the next address.
     */
    private int page = 1;
    final int defaultPage = 1;
    boolean needsRefresh = true;
    /**
     * These defaults match the first entries of rankTypeValues and periodValues; the dialogs in
     * xxsOnClick overwrite them with the value at the same position as the chosen label.
     */
    String rankType = "shuanglist", periodType = "24h";
    /**
     * tabIndex is 0 for the home tabs and 1 for the personal tabs and picks which id array
     * filterType indexes; filterType must stay inside that array, which is why switchTabs resets
     * it to 0 whenever the home changes.
     */
    int sortIndex = 0, creditsTypeIndex = 0, tabIndex = 0, filterType, subFilterType;
    final float dimRatio = 0.3f;
    boolean initialized = true;
    boolean sortable = true;
    boolean filterChanged = false;
    //---------------------- 顶部热门主题按钮 -------------------
    String[] topicNames;
    private GridLayout topicGrid;
    /**
     * Query parameters shared by every buildRequestUrl call; they are cleared at the start of each
     * call so no filter carries over from the previous board.
     */
    ArrayMap<String, String> params = new ArrayMap<String, String>(6);
    private XiuAdapter xiuAdapter;
    /**
     * Buttons of the topic header grid in child order; a button's position is also its tag and its
     * index into topicNames.
     */
    ArrayList<Button> topicButtons = new ArrayList<Button>(4);
    private ParseXSObj parser;
    FragmentManager fragmentManager = getSupportFragmentManager();
    private SearchFragment searchFragment;
    private Fragment currentFragment;

    /**
     * 根据当前标签构建请求地址，并切换各布局的显示
     *
     * @return 请求地址，秀场等无需请求时为null
     */
    private String buildRequestUrl() {
        // Start from the list layout; the visibility values chosen below then decide the final
        // state of each view.
        emptyView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
        // The tab position is mapped to a string resource id that serves as the board key, e.g.
        // tabIndex 0 with filterType 6 gives R.string.offer_reward.
        int filter = tabIndex == 0 ? tabTitleIds[filterType] : myTabTitleIds[filterType];
        String requestUrl = null;
        int listviewVisibility = View.VISIBLE;
        int emptyVisibility = View.GONE;
        int extraVisibility = View.GONE;
        int waterFallVisibility = View.GONE;
        params.clear();
        // Only non-empty filters go into the query, so with empty ids neither sid nor uid is sent.
        if (!TextUtils.isEmpty(serverId))
            params.put("sid", serverId);
        if (!TextUtils.isEmpty(userId))
            params.put("uid", userId);
        if (!TextUtils.isEmpty(serverName))
            params.put("gameroom", serverName);
        if (!TextUtils.isEmpty(genderFilter))
            params.put("gender", genderFilter);
        // Each board picks an endpoint with the current page; an id matching no case leaves
        // requestUrl null with the list shown, and callers then end the refresh without a request.
        switch (filter) {
            case R.string.friends_dynamic:
                requestUrl = UrlUtils.buildUrl("friend_forum/" + page + "?", params);
                listviewVisibility = View.VISIBLE;
                break;
            case R.string.published_note:
                requestUrl = UrlUtils.buildUrl("user_forum/" + page + "?", params);
                listviewVisibility = View.VISIBLE;
                break;
            case R.string.replied_note:
                requestUrl = UrlUtils.buildUrl("user_comment_forum/" + page + "?", params);
                listviewVisibility = View.VISIBLE;
                break;
            //------------------ 以上是我的首页专属 ------------------
            case R.string.newest:
                // For page 2 the path becomes forum_new/2/? before buildUrl appends the
                // parameters.
                requestUrl = UrlUtils.buildUrl(String.format("%s/%s/?", "forum_new", page), params);
                listviewVisibility = View.VISIBLE;
                break;
            case R.string.rankings:
                // 爽/坑榜和时间段
                params.put("rank", rankType);
                params.put("time", periodType);
                // Rankings also send rank and time, which stay shuanglist and 24h until changed in
                // the filter dialogs.
                requestUrl = UrlUtils.buildUrl(String.format("forum_top/%s/?", page), params);
                listviewVisibility = View.VISIBLE;
                extraVisibility = View.VISIBLE;
                break;
            case R.string.cream:
                requestUrl = UrlUtils.buildUrl(String.format("%s/%s/?", "forum_good", page), params);
                listviewVisibility = View.VISIBLE;
                break;
            // The four board cases fall through on purpose to share one forum_list address, and
            // each later case writes cid only when it is the selected board. Entering at
            // duel_plate sets cid=3, the auth and sysop checks then fail, and the address is built
            // with cid=3.
            case R.string.discussion_board:
                // 讨论版 cid=1
                params.put("cid", "1"); // 此处没有break或者continue
            case R.string.duel_plate:
                // 对战版 cid=3
                if (filter == R.string.duel_plate) params.put("cid", "3"); // 此处没有break或者continue
            case R.string.auth_plate:
                // cid=4
                if (filter == R.string.auth_plate) params.put("cid", "4"); // 此处没有break或者continue
            case R.string.sysop_plate:
                // cid=5
                if (filter == R.string.sysop_plate) params.put("cid", "5"); // 此处没有break或者continue
                requestUrl = UrlUtils.buildUrl(String.format("%s/%s/?", "forum_list", page), params);
                listviewVisibility = View.VISIBLE;
                break;
            case R.string.reality_show:
                // 秀场
                currentFragment = fragmentManager.findFragmentById(R.id.frame_water_fall);
                if (currentFragment == null) {
                    currentFragment = new StaggeredFragment();
                    fragmentManager.beginTransaction().add(R.id.frame_water_fall, currentFragment,
                            "waterFall").commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(currentFragment).commitAllowingStateLoss();
                }
                emptyVisibility = View.VISIBLE;
                listviewVisibility = View.GONE;
                // The transactions committed above run later, so a fragment that was only just
                // added or shown does not report visible yet; only one that was already on screen
                // is refreshed here.
                if (currentFragment != null && currentFragment.isVisible())
                    ((StaggeredFragment) currentFragment).onRefresh();
                waterFallVisibility = View.VISIBLE;
                break;
            case R.string.same_server:
                // 同区玩家
                requestUrl = UrlUtils.buildUrl(String.format("forum_simgame/%s/?", page), params);
                listviewVisibility = View.VISIBLE;
                break;
            case R.string.offer_reward:
                // 悬赏
                sortable = false;
                if (sortIndex >= 0 && sortIndex <= 2) params.put("sort", sortIndex + "");
                if (creditsTypeIndex >= 0 && creditsTypeIndex <= 3)
                    params.put("creditstype", creditsTypeIndex + "");
                requestUrl = UrlUtils.buildUrl(String.format("%s/%s?", "forum_fighter_forum", page),
                        params);
                // The chosen sort and credits indices and their button labels stay as selected, so
                // later pages and refreshes use the same sort and creditstype.
                listviewVisibility = View.VISIBLE;
                extraVisibility = View.VISIBLE;
                break;
        }
        // Apply the final visibility of the filter bar, list and empty frame, touching each view
        // only when its state differs.
        if (extraView.getVisibility() != extraVisibility) {
            extraView.setVisibility(extraVisibility);
        }
        if (refreshListView.getVisibility() != listviewVisibility) {
            refreshListView.setVisibility(listviewVisibility);
        }
        if (emptyView.getVisibility() != emptyVisibility) {
            emptyView.setVisibility(emptyVisibility);
        }
        // Any board other than the show hides the waterfall fragment if it is on screen, so it
        // does not stay over the list.
        if (waterFallVisibility == View.GONE && currentFragment != null &&
                currentFragment.isVisible()) {
            fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        // Null for the show board or an unmatched id; sendListRequest then only ends the refresh.
        return requestUrl;
    }

    /**
     * 切换首页和我的首页的标签
     */
    private void switchTabs(int tab) {
        // Switching tabs always returns to the first tab of the chosen home; -1 (onCreate) keeps
        // the tab read from the intent.
        if (tab != -1) {
            filterType = 0;
            subFilterType = 0;
        }
        // -1 installs the home titles without loading, because onCreate calls it before the user
        // ids are read and sends its own first request at the end.
        switch (tab) {
            case -1:
                slidingTabs.setTabTitles(newTabTitles);
                break;
            case 0:
                slidingTabs.setTabTitles(newTabTitles);
                onRefresh(refreshListView);
                break;
            case 1:
                slidingTabs.setTabTitles(myTabTitles);
                onRefresh(refreshListView);
                break;
        }
    }

    @Override
    public final void onFightViewClick(View v, JSONObject data) {
        // Only the apply button on a fight card is handled: it opens ApplyActivity with the card's
        // id, and a null card does nothing.
        switch (v.getId()) {
            case R.id.adapter_fight_view_apply_btn:
                // 报名
                if (data != null) {
                    Intent applyIntent = new Intent(this, ApplyActivity.class);
                    applyIntent.putExtra("fightId", data.optString("id"));
                    startActivity(applyIntent);
                }
                break;
        }
    }

    /**
     * The order of checks matters: the dialog's cancel button first, then images with a plain tag,
     * then buttons whose tag is an Integer, and finally a switch on id for everything else.
     */
    @Override
    protected void checkOtherClick(View v) {
        Intent intent = null;
        Object tag = v.getTag();
        if (v == negativeButton) {
            // 服务器对话框的取消按钮
            dismissDialog(SERVER_FILTER_DIALOG);
        } else if (v instanceof ImageView && tag != null) {
            // The parser is created on the first tagged image click and reused after that.
            if (parser == null) parser = new ParseXSObj(this);
            parser.dispatch(tag);
        } else if (v instanceof Button && tag != null && tag instanceof Integer) {
            // 点击主题按钮之一
            Integer index = (Integer) tag;
            // onCreate tags only buttons whose index is below topicNames.length, so the tag is
            // always a valid index here.
            String topicName = topicNames[index];
            if (!TextUtils.isEmpty(topicName)) {
                intent = new Intent(this, RelatedmeActivity.class);
                intent.putExtra("type", BaseEnum.TOPIC);
                intent.putExtra("title", topicName);
                startActivity(intent);
            }
        } else {
            // A view reaches this switch when no check above matched it; keyed tags read below are
            // separate from the plain tag tested above.
            switch (v.getId()) {
                case R.id.titleSave:
                    intent = new Intent(this, TougaoActivity.class);
                    break;
                case R.id.view_id_0:
                    // The tapped image carries the full-size address array under a keyed tag, and
                    // PhotosActivity is opened only when that tag is a String array.
                    Object object = v.getTag(R.id.adapter_view_tag);
                    if (object != null && object instanceof String[]) {
                        String[] highUrlArray = (String[]) object;
                        intent = new Intent(this, PhotosActivity.class);
                        intent.putExtra("highUrlArray", highUrlArray);
                    }
                    break;
                case R.id.image_text_button_imagebtn:
                    v.setEnabled(false);
                    Object obj = v.getTag(R.id.tag_adapter_what);
                    if (obj != null && obj instanceof Integer) {
                        // The keyed tag holds the note's adapter index, which is passed to the
                        // adapter as is, with no header offset.
                        int index = (Integer) obj;
                        JSONObject object2 = (JSONObject) xiuAdapter.getItem(index);
                        intent = new Intent(this, UserListActivity.class);
                        intent.putExtra("type", R.id.user_list_notelike);
                        intent.putExtra("dataId", object2.optString("id"));
                        intent.putExtra("title", getString(R.string.liked_friend));
                    }
                    v.setEnabled(true);
                    break;
            }
            // Only the switch branches share this start; the topic branch starts its own activity.
            if (intent != null) startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.view_radio_button_left:
                // tabIndex must be set before switchTabs, because the refresh it triggers reads
                // tabIndex in buildRequestUrl to pick the id array.
                tabIndex = 0;
                switchTabs(0);
                break;
            case R.id.view_radio_button_right:
                // 当前选择的是我的首页
                tabIndex = 1;
                switchTabs(1);
                break;
        }
    }

    /**
     * 隐藏搜索界面并显示内容布局
     */
    private void hideSearchFragment() {
        // A fragment constructed here is never added, so isVisible is false and only the content
        // root is restored.
        searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("search");
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
        }
        if (searchFragment.isVisible()) {
            fragmentManager.beginTransaction().hide(searchFragment).commit();
        }
        findViewById(R.id.xiu_child_root_ll).setVisibility(View.VISIBLE);
    }

    public void onClickView(View view) {
        // Search panel buttons are ignored while the personal home is selected.
        if (tabIndex == 1) return;
        // Tab shortcuts click a position in the home tab strip, which runs the strip's listener
        // and reloads. Handled cases leave the switch and reach hideSearchFragment, while a return
        // keeps the panel as it is.
        switch (view.getId()) {
            case R.id.frag_search_arrow_v:
                hideSearchFragment();
                return;
            case R.id.frag_search_disscus_tv:
                // 讨论
                slidingTabs.getTabView(3).performClick();
                break;
            case R.id.frag_search_question_tv:
                slidingTabs.getTabView(9).performClick();
                break;
            case R.id.frag_search_show_authen_tv:
                // 认证
                slidingTabs.getTabView(8).performClick();
                break;
            case R.id.frag_search_rankings_tv:
                // 排行
                slidingTabs.getTabView(1).performClick();
                break;
            case R.id.frag_search_same_server_tv:
                // 同区
                // 如果区服信息不存在,提示登录
                if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(userManager.gameRoom))
                    slidingTabs.getTabView(5).performClick();
                else {
                    // Without both a server id and a game room the tab is not opened, and the
                    // search panel stays visible.
                    showToast(R.string.toast_prompt_to_login);
                    return;
                }
                break;
            case R.id.frag_search_duel_tv:
                // 对战
                slidingTabs.getTabView(6).performClick();
                break;
            case R.id.frag_search_my_tv:
                // 我的
                if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(userManager.gameRoom))
                    ((RadioButton) tabRadioGroup.getChildAt(1)).setChecked(true);
                else {
                    showToast(R.string.toast_prompt_to_login);
                    return;
                }
                break;
            case R.id.frag_search_show_tv:
                // 秀场
                slidingTabs.getTabView(4).performClick();
                break;
            case R.id.xiu_titles_bar_arrow_v:
                // 点击顶部搜索
                final View childRoot = findViewById(R.id.xiu_child_root_ll);
                searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("search");
                if (searchFragment == null) {
                    // 第一次点击搜索
                    searchFragment = new SearchFragment();
                    fragmentManager.beginTransaction().replace(R.id.ll_listview, searchFragment,
                            "search").commit();
                    childRoot.setVisibility(View.GONE);
                    return;
                }// 显示，隐藏
                else {
                    if (searchFragment.isHidden()) {
                        fragmentManager.beginTransaction().show(searchFragment).commit();
                        childRoot.setVisibility(View.GONE); // 子控件root隐藏
                        return;
                    } else {
                        childRoot.setVisibility(View.VISIBLE);
                        fragmentManager.beginTransaction().hide(searchFragment).commit();
                        return;
                    }
                }
            default:
                // -------------- 搜索界面内的其它按钮 --------------
                this.searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("search");
                if (searchFragment == null) searchFragment = new SearchFragment();
                if (searchFragment.isVisible()) {
                    if (view.getId() == R.id.frag_search_action_tv) {
                        // 用输入框的内容替换搜索关键字
                        searchFragment.keyword.delete(0, searchFragment.keyword.length());
                        searchFragment.keyword.append(searchFragment.searchEdit.getText());
                    }
                    // Buttons other than the action button search with whatever keyword the
                    // fragment already holds.
                    searchFragment.search();
                }
                // Returning here keeps the search panel open after a search.
                return;
        }
        hideSearchFragment();
    }

    /**
     * Setup runs in a fixed order: the intent's board is read first, the views and topic header
     * are built, tab titles are installed without loading, user ids and the server dialog are
     * prepared, and only then is the first page requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 读取跳转过来的类型
        readTypeFromIntent(getIntent());
        super.onCreate(savedInstanceState);
        setView(R.layout.layout_activity_xiu, 0, 0, 0, true);
        setTitleBar("back", getString(R.string.xxs), "");
        setTitleBarMiddleView(R.layout.view_radio_group_title);
        titleLayout = baseLayout.titleBar;
        // editButton is the base layout's save button; it is removed below and an icon button
        // takes its place and its id.
        editButton = baseLayout.saveButton;
        tabRadioGroup = (RadioGroup) findViewById(R.id.xiu_title_radiogroup);
        refreshListView = (PullToRefreshListView) findViewById(R.id.xiu_refresh_listview);
        emptyView = findViewById(R.id.xiu_empty_fl);
        extraView = findViewById(R.id.xiu_filter_ll);
        sortButton = (Button) findViewById(R.id.btn_filter_top_type);
        creditsButton = (Button) findViewById(R.id.btn_filter_top_period);
        serverButton = (Button) findViewById(R.id.btn_filter_zibao_server);
        genderButton = (Button) findViewById(R.id.btn_filter_zibao_gender);
        // 几个通用资源等的获取，方便这页其它方法的调用，不用反复获取
        resources = getResources();
        buttonHeight = resources.getDimensionPixelSize(R.dimen.button_H40);
        //------------------ 初始化刷新加载内容列表布局 ---------------
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(this);
        // Only pull-down refresh is enabled; further pages load through the last-item listener
        // instead.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        contentListView = refreshListView.getRefreshableView();
        contentListView.setScrollbarFadingEnabled(true);
        contentListView.setOnItemClickListener(this);
        contentListView.setOnItemLongClickListener(this);
        if (topicGrid == null)
            //------------------- 初始化加载顶部热门主题布局 ------------
            topicGrid = (GridLayout) LayoutInflater.from(this)
                    .inflate(R.layout.view_topics_gridr, contentListView, false);
        // The topic grid is a list header, so list positions are offset by one; onItemLongClick
        // subtracts getHeaderViewsCount for this reason.
        contentListView.addHeaderView(topicGrid);
        int count = topicGrid.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = topicGrid.getChildAt(i);
            if (v instanceof Button) {
                topicButtons.add((Button) v);
            }
        }
        // 热门话题(由话题请求缓存), 按钮的 tag 为 topicNames 的下标
        Object topics = AppManager.getInstance().dataCache.get("xstopic_array");
        // Only a cached String array is used. With three names and four buttons the fourth button
        // is hidden, and with no cached array the whole grid is hidden.
        if (topics instanceof String[]) {
            topicNames = (String[]) topics;
            for (int i = 0; i < topicButtons.size(); i++) {
                Button button = topicButtons.get(i);
                if (i < topicNames.length) {
                    button.setText(String.format("#%s#", topicNames[i]));
                    button.setTag(i);
                    button.setOnClickListener(this);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        } else {
            topicGrid.setVisibility(View.GONE);
        }
        // db comes from the base class; onResume gives the adapter a reopened handle after onPause
        // closes it.
        xiuAdapter = new XiuAdapter(this, db);
        xiuAdapter.fightViewClickListener = this;
        contentListView.setAdapter(xiuAdapter);
        //---------------------- 初始化标题栏的切换组 ------------------
        tabRadioGroup.setOnCheckedChangeListener(this);
        RelativeLayout.LayoutParams mRadioGroupParams = (RelativeLayout.LayoutParams)
                tabRadioGroup.getLayoutParams();
        // All margins come from one dimension: with MinH at 48 px the group gets 72 px on each
        // side and 8 px above and below.
        int maxH = resources.getDimensionPixelSize(R.dimen.MinH);
        mRadioGroupParams.leftMargin = (int) (maxH * 1.5);
        mRadioGroupParams.rightMargin = (int) (maxH * 1.5);
        mRadioGroupParams.topMargin = maxH / 6;
        mRadioGroupParams.bottomMargin = maxH / 6;
        ImageButton xiuEditImgBtn = new ImageButton(this);
        // The new button has no tag, so checkOtherClick skips its image branch and dispatches the
        // click by this copied id.
        xiuEditImgBtn.setId(editButton.getId());
        xiuEditImgBtn.setImageResource(R.drawable.ic_mode_edit_blue);
        xiuEditImgBtn.setBackgroundResource(R.drawable.selec_transparent_blue_circle);
        titleLayout.removeView(editButton);
        RelativeLayout.LayoutParams mEditBtnParams = new RelativeLayout.LayoutParams(maxH,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mEditBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(xiuEditImgBtn, mEditBtnParams);
        xiuEditImgBtn.setOnClickListener(this);
        //-------------------- 初始化板块标签,点击其中一个标签进行刷新加载 ------
        slidingTabs = (SlidingTabs) findViewById(R.id.xiu_main_slidingtablayout);
        slidingTabs.setTabOnClickListener(new SlidingTabs.OnTabClickListener() {
            @Override
            public final void onTabClick(int tabId, int tabIndex) {
                // The listener's tabIndex parameter shadows the field, so the home or personal
                // choice is left unchanged; only the board position and sub index are stored
                // before reloading.
                filterType = tabId;
                subFilterType = tabIndex;
                onRefresh(refreshListView);
            }
        });
        slidingTabs.setDividerColors(0);

        //------------------ 初始化首页几个主标签内容 ---------------------
        tabTitleIds = new int[]{
                R.string.newest, R.string.rankings, R.string.cream,
                R.string.discussion_board, R.string.reality_show, R.string.same_server,
                R.string.offer_reward, R.string.duel_plate, R.string.auth_plate,
                R.string.sysop_plate
        };
        // Titles are resolved once, keeping newTabTitles parallel to tabTitleIds so that a tab
        // position maps back to its board id.
        newTabTitles = new String[tabTitleIds.length];
        for (int i = 0; i < tabTitleIds.length; i++) {
            newTabTitles[i] = resources.getString(tabTitleIds[i]);
        }
        //------------------- 初始化我的首页的几个标签内容 ----------------------
        myTabTitles = resources.getStringArray(R.array.xxs_my);
        // These ids must follow the order of the xxs_my titles, since both are indexed by the same
        // tab position.
        myTabTitleIds = new int[]{
                R.string.friends_dynamic, R.string.published_note, R.string.replied_note
        };
        // 设置首页标签
        switchTabs(-1);

        // User ids are read after switchTabs(-1), which sends nothing, and before the first
        // request at the end of this method.
        userManager = UserManager.getInstance(getApplicationContext());
        serverId = userManager.getSid();
        userId = userManager.getUid();
        loadTimestamp = String.valueOf(SystemClock.elapsedRealtime());
        tabTag = "tab" + loadTimestamp;
        // The server picker layout is inflated once and reused as the dialog content; its list
        // clicks come back to onItemClick, told apart by list id.
        serverDialogView = getLayoutInflater().inflate(R.layout.dialog_server_filter, null);
        serverDialogListView = (ListView) serverDialogView.findViewById(R.id.lv_calllog_history);
        serverDialogListView.setScrollingCacheEnabled(false);
        serverDialogListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        serverDialogListView.setScrollbarFadingEnabled(true);
        serverDialogListView.setOnItemClickListener(this);
        negativeButton = (Button) serverDialogView.findViewById(R.id.btn_dialog_negative);
        // The cancel button is matched by reference in checkOtherClick.
        negativeButton.setOnClickListener(this);
        JSONArray tmpArray = AppManager.getInstance().serverList;
        // Without a cached server list the dialog list gets no adapter.
        if (tmpArray != null) {
            serverList = tmpArray;
            serverAdapter = new ServerAdapter(this, serverList);
            serverDialogListView.setAdapter(serverAdapter);
        }
        // The first load uses the board read from the intent.
        onRefresh(refreshListView);
    }

    /**
     * Maps the intent's type code to a home tab position. REWARD gives 6, the offer_reward board,
     * and a missing or unknown code gives 0, the newest board; two codes share position 1.
     */
    private void readTypeFromIntent(Intent intent) {
        String typeData = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(typeData)) {
            // 不为空
            if (TextUtils.equals("TLQ", typeData)) {
                filterType = 3;
            } else if (TextUtils.equals("ZRX", typeData)) {
                filterType = 4;
            } else if (TextUtils.equals("YZQ", typeData)) {
                filterType = 8;
            } else if (TextUtils.equals("XSUICallback", typeData)) {
                filterType = 1;
            } else if (TextUtils.equals("JH", typeData)) {
                filterType = 1;
            } else if (TextUtils.equals("PH", typeData)) {
                filterType = 5;
            } else if (TextUtils.equals("REWARD", typeData)) {
                filterType = 6;
            } else {
                filterType = 0;
            }
        } else {
            filterType = 0;
        }
    }

    @Override
    protected Dialog onCreateDialog(int dialogId) {
        // Returns null for any id other than SERVER_FILTER_DIALOG.
        Dialog dialog = null;
        switch (dialogId) {
            case SERVER_FILTER_DIALOG:
                dialog = new Dialog(this, R.style.Dialog);
                dialog.setContentView(serverDialogView);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // References are dropped before the base teardown; the null adapter is what makes
        // handleResult ignore responses that arrive late.
        resources = null;
        newTabTitles = null;
        parser = null;
        xiuAdapter = null;
        if (params != null) {
            params.clear();
            params = null;
        }
        if (topicButtons != null) {
            topicButtons.clear();
            topicButtons = null;
        }
        serverList = null;
        currentFragment = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the content list and the server list report here, so the parent id decides the
        // branch.
        if (parent.getId() == contentListView.getId()) {
            // getItemAtPosition counts the header, so a tap on the topic grid yields a null item
            // and is ignored; only posts and ad items act.
            Object item = parent.getItemAtPosition(position);
            if (item != null) {
                // 内容列表(跳转详情or广告处理)
                if (item instanceof JSONObject) {
                    // 打开帖子详情
                    JSONObject itemObject = (JSONObject) item;
                    Intent detailIntent = new Intent(this, XSNoteDetailActivity.class);
                    detailIntent.putExtra("noteId", itemObject.optString("id"));
                    startActivity(detailIntent);
                } else if (item instanceof XSNativeAdIn) {
                    ((XSNativeAdIn) item).handleClick(view);
                }
            }
        } else if (parent.getId() == serverDialogListView.getId()) {
            // 选择服务器
            try {
                // Any failure here, such as a missing server list, is caught and logged, and the
                // dialog is dismissed either way.
                JSONObject serverObject = serverList.optJSONObject(position);
                serverButton.setText(serverObject.optString("name"));
                serverName = serverObject.optString("name");
                onRefresh(refreshListView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissDialog(SERVER_FILTER_DIALOG);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 长按复制内容
        Object object = parent.getItemAtPosition(position);
        if (object instanceof JSONObject) {
            // The list position includes the header, so it is shifted before asking the adapter:
            // position 3 with one header reads adapter item 2.
            object = xiuAdapter.getItem(position - contentListView.getHeaderViewsCount());
            if (object != null) {
                try {
                    // getString throws when content is missing, and the data error toast is shown
                    // instead.
                    String showContent = ((JSONObject) object).getString("content");
                    ClipboardManager cm = (ClipboardManager) getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    cm.setText(showContent);
                    showToast("已复制文本到剪贴板");
                } catch (JSONException e) {
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onLastItemVisible() {
        // isLoadingMore blocks another page request until handleResult clears it; it is cleared at
        // once when there is no address, as on the show board.
        if (!isLoadingMore) {
            isLoadingMore = true;
            ++page;
            String requestUrl = buildRequestUrl();
            resetLoadingIfEmpty(requestUrl);
            sendListRequest(requestUrl);
        }
    }

    /**
     * Set when a next-page load starts; cleared by handleResult or resetLoadingIfEmpty.
     */
    boolean isLoadingMore = false;

    private void resetLoadingIfEmpty(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) isLoadingMore = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the stored one, and its type is read again into filterType.
        setIntent(intent);
        needsRefresh = true;
        readTypeFromIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // The database is closed on every pause and reopened in onResume.
        closeDB();
        super.onPause();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each refresh restarts at the first page, so its response replaces the list.
        refreshListView.setRefreshing();
        String requestUrl;
        page = defaultPage;

        requestUrl = buildRequestUrl();
        resetLoadingIfEmpty(requestUrl);
        sendListRequest(requestUrl);
    }

    /**
     * 发送 buildRequestUrl 构建的列表请求: 第一页替换列表, 之后的页追加
     */
    private void sendListRequest(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            refreshListView.onRefreshComplete();
            return;
        }
        // The page is captured now because the field can change before the response arrives, and
        // this value decides replace or append.
        final int requestPage = page;
        // Any request still pending under this activity's tag is cancelled before the new one is
        // sent under the same tag.
        AppManager.getInstance().getHttpClient().cancel(tabTag);
        AppManager.getInstance().getHttpClient().request(requestUrl, null, tabTag,
                new XSUICallback<List<Object>>() {
                    @Override
                    public List<Object> parse(String data) {
                        List<Object> forums = new ArrayList<Object>();
                        try {
                            // Posts are read from root.forum and entries that are not objects are
                            // skipped; malformed JSON yields an empty list, which clears the list
                            // on page 1.
                            JSONArray array = new JSONObject(data).getJSONObject("root")
                                    .optJSONArray("forum");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    if (item != null) {
                                        forums.add(item);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return forums;
                    }

                    @Override
                    public void handleResult(List<Object> forums) {
                        // Responses that arrive after onDestroy are dropped, since it nulls the
                        // adapter.
                        if (isDestroyed || xiuAdapter == null) {
                            return;
                        }
                        refreshListView.onRefreshComplete();
                        isLoadingMore = false;
                        // The first page replaces the list even when empty; a later empty page
                        // shows a toast and leaves the list as it is.
                        if (requestPage <= 1) {
                            xiuAdapter.setList(forums);
                            xiuAdapter.notifyDataSetChanged();
                        } else if (forums == null || forums.isEmpty()) {
                            if (forums == null && page > 1) page--;
                            showToast("没有更多数据了");
                        } else {
                            xiuAdapter.addList(forums);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // 刷新房间号和UID的替换
        userId = userManager.getUid();
        serverId = userManager.getSid();
        // onPause closes the database, so it is reopened here and the new handle is given to the
        // adapter.
        if (db == null || !db.isOpen()) {
            initDB(this);
            if (xiuAdapter != null)
                xiuAdapter.db = db;
        }
        if (!TextUtils.isEmpty(userManager.getSid())) {
            int err = AppDataEnum.INSTANCE.errorCode;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The top pair of filter buttons is shared: at position 1 they pick the rank kind and the
     * period, at position 6 the sort and credits type, and other positions ignore them. Each
     * choice updates its field and the button text, then reloads from page 1.
     */
    public void xxsOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_top_type:
                switch (filterType) {
                    case 1:
                        // 爽坑榜
                        new AlertDialog.Builder(this).setItems(rankTypeLabels,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        rankType = rankTypeValues[which];
                                        sortButton.setText(rankTypeLabels[which]);
                                        onRefresh(refreshListView);
                                    }
                                }).create().show();
                        break;
                    case 6:
                        new AlertDialog.Builder(this).setItems(sortLabels,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        sortIndex = which;
                                        sortButton.setText(sortLabels[which]);
                                        onRefresh(refreshListView);
                                    }
                                }).create().show();
                        break;
                }
                break;
            case R.id.btn_filter_top_period:
                switch (filterType) {
                    case 1:
                        // 爽坑榜
                        new AlertDialog.Builder(this).setItems(periodLabels,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        periodType = periodValues[which];
                                        creditsButton.setText(periodLabels[which]);
                                        onRefresh(refreshListView);
                                    }
                                }).create().show();
                        break;
                    case 6:
                        new AlertDialog.Builder(this).setItems(creditsLabels,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        creditsTypeIndex = which;
                                        creditsButton.setText(creditsLabels[which]);
                                        onRefresh(refreshListView);
                                    }
                                }).create().show();
                        break;
                }
                break;
            case R.id.btn_filter_zibao_server:
                showDialog(SERVER_FILTER_DIALOG);
                break;
            case R.id.btn_filter_zibao_gender:
                new AlertDialog.Builder(this).setItems(genderLabels,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The first two choices store the label itself as the gender
                                // filter; the third clears it so no gender parameter is sent, and
                                // resets the button caption.
                                switch (which) {
                                    case 0:
                                    case 1:
                                        genderFilter = genderLabels[which];
                                        genderButton.setText(genderLabels[which]);
                                        break;
                                    case 2:
                                        genderFilter = null;
                                        genderButton.setText("性别");
                                        break;
                                }
                                onRefresh(refreshListView);
                            }
                        }).create().show();
                break;
        }
    }
}
