/*
 * Hosts the main screen's tab buttons and one child frame. Checking a tab swaps the frame's
 * fragment, reusing one found by a tag equal to the button's view id, or else creating and tagging
 * a new one. Scrolling child fragments report their direction back through ScrollListener, which
 * slides the tab bar out or in and rechecks the banner ad. Startup order matters: onViewCreated
 * collects the three buttons and binds listeners. onActivityCreated then posts the labelling of
 * those buttons and loads the video column as the first fragment. onResume and onFragmentResult
 * rebuild the user center when the "me" tab is current.
 */
package com.renlerio.lol.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.kyview.AdViewStream;
import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.ad.tad.TadBannerView;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.fighting.FightingIndexFragment;
import com.renlerio.lol.ui.global.KindsItemFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.listener.ResideMenuHandler;
import com.renlerio.lol.ui.news.NewsMainFragment;
import com.renlerio.lol.ui.player.UserCenterFragment;
import com.renlerio.lol.ui.video.MoviceColumnFragment;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener, ScrollListener, FragmentListener {

    RelativeLayout adContainer;
    public RadioGroup.OnCheckedChangeListener checkedChangeListener;
    public ResideMenuHandler resideMenuHandler;
    View meToastView;
    RadioButton xsTabButton;

    Activity attachedActivity;
    /**
     * checkedId is the view id of the current tab. tabsVisibility is the last visibility passed to
     * animateTabs; it starts at 0, which equals View.VISIBLE, so the first
     * animateTabs(View.VISIBLE) does nothing.
     */
    int checkedId, tabsVisibility, tabPadding;
    LinearLayout tabsGroup;
    final String TAG = "MainFragment";
    FragmentManager childFragmentManager;
    boolean firstResume = true;
    String userId;
    /**
     * The tab buttons whose checks are kept mutually exclusive by hand in onCheckedChanged; filled
     * in onViewCreated in the order video, xs, me.
     */
    ArrayList<RadioButton> tabButtons = new ArrayList<>(5);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted so it runs after the view exists. Titles are matched to tabButtons by index, so
        // main_tabs_title must have no more entries than the three buttons, in the same order.
        getView().post(new Runnable() {
            @Override
            public void run() {
                String[] titles = getResources().getStringArray(R.array.main_tabs_title);
                RadioButton tempBtn;
                String btnTitle;
                for (int i = 0; i < titles.length; i++) {
                    btnTitle = titles[i];
                    tempBtn = tabButtons.get(i);
                    tempBtn.setText(btnTitle);
                    // The icon is chosen by comparing the title text with string resources; a
                    // title that matches none keeps the layout's drawable.
                    if (btnTitle.equals(getString(R.string.news))) {
                        tempBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                R.drawable.select_news_gray_blue, 0, 0);
                    } else if (btnTitle.equals(getString(R.string.group))) {
                        tempBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                R.drawable.select_xslogo_gray_blue, 0, 0);
                    } else if (btnTitle.equals(getString(R.string.video))) {
                        tempBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                R.drawable.select_video_gray_blue, 0, 0);
                    } else if (btnTitle.equals(getString(R.string.lol_tools))) {
                        tempBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                R.drawable.select_find_gray_blue, 0, 0);
                    } else if (btnTitle.equals(getString(R.string.title_my))) {
                        tempBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                R.drawable.select_me_gray_blue, 0, 0);
                    }
                    // checkedId starts from whichever button the layout marks as checked.
                    if (tempBtn.isChecked()) {
                        checkedId = tempBtn.getId();
                    }
                }
                childFragmentManager = getChildFragmentManager();

                // The first fragment is tagged with the video button's id, so checking the video
                // tab later finds it by tag instead of creating a new one.
                int startFragmentBtnId = R.id.fragment_main_video_radiobtn;
                MoviceColumnFragment kindFragment = new MoviceColumnFragment();
                kindFragment.scrollListener = MainFragment.this;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_main_frame, kindFragment, String.valueOf
                                (startFragmentBtnId)).addToBackStack(null).commitAllowingStateLoss();

                userId = UserManager.getInstance(getActivity()
                        .getApplicationContext()).getSid();
                firstResume = true;

                tabPadding = getResources().getDimensionPixelSize
                        (R.dimen.pitch2);
            }
        });
    }

    /**
     * Checks run in order. While adHidden is set, the container is hidden. In debug mode it is
     * emptied and hidden. Otherwise it is shown only when a config exists and appReview is false;
     * without that, the method returns and leaves visibility unchanged. An ad view is built only
     * while the container is empty, and onStop empties it, so each resume after a stop builds a
     * new one.
     */
    private void refreshAd() {
        if (adHidden) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        AppConfig appConfig = AppManager.getInstance().getAppConfig();

        if (GlobleVar.debugMode) {// 测试模式直接不显示广告
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            return;
        }

        appConfig = AppManager.getInstance().getAppConfig();
        if (appConfig != null && !appConfig.appReview) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        if (adContainer.getChildCount() <= 0) {
            AppManager appManager = AppManager.getInstance();
            View adView = null;
            String tadAppID = appManager.getMetaDataCached("tad_appID");
            String tadBannerID = appManager.getMetaDataCached("tad_bannerID");
            // Both ids must be longer than three characters to use the Tad banner; for example
            // "1234" qualifies, while "123" falls back to AdViewStream with the adview_id value.
            if (!TextUtils.isEmpty(tadAppID) && tadAppID.length() > 3
                    && !TextUtils.isEmpty(tadBannerID)
                    && tadBannerID.length() > 3) {
                TadBannerView tadBV = new TadBannerView(getContext());
                tadBV.setAdSlot(tadAppID, tadBannerID);
                adView = tadBV;
            } else {
                String aId = AppManager.getInstance().getMetaDataCached(
                        "adview_id");
                // AdViewStream takes an Activity, so this cast relies on the fragment's context
                // being its hosting activity.
                AdViewStream asv = new AdViewStream((Activity) getContext(), aId);
                adView = asv;
            }
            adContainer.addView(adView, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adContainer.setClickable(true);
        }
    }

    @Override
    public final void onScrollDirection(int scrollState) {
        // Direction 0 hides the tab bar and 1 shows it; any other value is ignored.
        switch (scrollState) {
            case 0:
                animateTabs(View.GONE);
                break;

            case 1:
                animateTabs(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, Bundle arg1) {
        // With a bundle, the user center opens only when "result" equals RESULT_OK (-1); a bundle
        // without that key reads 0 and is ignored. Without a bundle, only request code 800 opens
        // it.
        if (arg1 != null) {
            int result = arg1.getInt("result");
            if (result == Activity.RESULT_OK) {
                showUserCenter();
            }
        } else {
            if (requestCode == 800) {
                showUserCenter();
            }
        }
    }

    /**
     * Acts only when the "me" tab is current. It tells the outside listener, then replaces the
     * frame with a fresh UserCenterFragment without adding a back-stack entry.
     */
    private void showUserCenter() {
        if (checkedId == R.id.fragment_main_me_radiobtn) {

            if (checkedChangeListener != null)
                checkedChangeListener.onCheckedChanged(null,
                        R.id.fragment_main_me_radiobtn);

            UserCenterFragment frag = new UserCenterFragment();
            Bundle args = new Bundle();
            args.putInt("makeVoiceStatue",
                    View.GONE);
            frag.setArguments(args);

            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_main_frame, frag,
                            String.valueOf(checkedId)).commitAllowingStateLoss();

        }

    }

    public final void animateTabs(int visibility) {
        // tabsVisibility is updated even when the animation below is skipped, so a repeated call
        // with the same value stays a no-op afterwards.
        if (tabsVisibility != visibility) {
            tabsVisibility = visibility;

            ObjectAnimator translationAnimator = null, alphaRunnable = null;

            Animation tmpTabsAnim = tabsGroup.getAnimation();
            // getAnimation reports only a view Animation, not the ObjectAnimators started here;
            // the slide is skipped while such an Animation is still running.
            if (tmpTabsAnim == null || tmpTabsAnim.hasEnded()) {
                if (visibility == View.VISIBLE) {
                    translationAnimator = ObjectAnimator.ofFloat(tabsGroup,
                            "translationY", 0);
                    alphaRunnable = ObjectAnimator.ofFloat(tabsGroup, "alpha",
                            0, 1);
                    tabsGroup.setVisibility(View.VISIBLE);
                } else if (visibility == View.GONE) {
                    // Hiding moves the bar down by its own height and fades it from 0.8 to 0, but
                    // leaves it VISIBLE. Showing sets it VISIBLE, moves it back to translationY 0
                    // and fades from 0 to 1.
                    translationAnimator = ObjectAnimator.ofFloat(tabsGroup,
                            "translationY", tabsGroup.getHeight());// 这里用height
                    alphaRunnable = ObjectAnimator.ofFloat(tabsGroup, "alpha",
                            0.8f, 0);
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(translationAnimator).with(alphaRunnable);
                animatorSet.start();

                // The ad state is rechecked after each tab bar slide.
                refreshAd();

            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    /**
     * Starts true, so no ad appears until a tab is first checked.
     */
    boolean adHidden = true;

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        int id = buttonView.getId();

        // The soft keyboard is hidden on every check change. A NullPointerException, for example
        // when there is no context or activity, is caught, and the tab switch still proceeds.
        try {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View currFocus = getActivity().getCurrentFocus();
            if (currFocus != null) {
                IBinder windowToken = currFocus.getWindowToken();
                if (windowToken != null) {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Only the newly checked button does the work. Unchecking the others below fires this
        // method again with isChecked false, which does nothing past the keyboard step.
        if (isChecked) {
            adHidden = false;
            refreshAd();

            for (RadioButton radBtn : tabButtons) {
                if (radBtn.getId() != id) {
                    radBtn.setChecked(false);
                }
            }

            // The tag is the button id as a string, the same tag used by every replace here, so an
            // earlier fragment for this tab is reused along with its state.
            Fragment targetFragment = childFragmentManager
                    .findFragmentByTag(String.valueOf(id));
            new StringBuilder("main_fragment_check_").append(id)
                    .append("_").append(String.valueOf(targetFragment));
            // args stays null when an existing fragment is reused, so reused fragments keep their
            // original arguments.
            Bundle args = null;
            switch (id) {
                case R.id.fragment_main_me_radiobtn:// 我的
                    if (targetFragment == null) {
                        targetFragment = new UserCenterFragment();
                        args = new Bundle();
                        args.putInt("makeVoiceStatue",
                                View.GONE);
                    }
                    break;

                case R.id.fragment_main_homeindex_radiobtn:// 首页
                    if (targetFragment == null) {
                        KindsItemFragment kindFragment = new KindsItemFragment();
                        kindFragment.scrollListener = this;
                        targetFragment = kindFragment;
                        args = new Bundle();
                        args.putInt("banner", 1);
                        args.putInt("fromview",
                                View.GONE);
                    }
                    break;

                case R.id.fragment_main_find_radiobtn:
                    if (targetFragment == null) {
                        targetFragment = new FightingIndexFragment();
                    }
                    break;

                case R.id.fragment_main_xs_radiobtn:
                    if (targetFragment == null) {
                        XSNoteListFragment xsFragment = new XSNoteListFragment();
                        xsFragment.scrollListener = this;
                        targetFragment = xsFragment;
                        // This fragment gets an empty bundle directly, so args stays null for it.
                        targetFragment.setArguments(new Bundle());
                    }
                    break;

                case R.id.fragment_main_video_radiobtn:// 视频分类
                    if (targetFragment == null) {
                        MoviceColumnFragment kindFragment = new MoviceColumnFragment();
                        kindFragment.scrollListener = this;
                        targetFragment = kindFragment;
                    }
                    break;

                case R.id.fragment_main_news_radiobtn:// 新闻分类
                    if (targetFragment == null) {
                        NewsMainFragment kindFragment = new NewsMainFragment();
                        kindFragment.scrollListener = this;
                        kindFragment.resideMenuHandler = resideMenuHandler;
                        targetFragment = kindFragment;
                    }
                    break;

                default:
                    break;
            }
            if (targetFragment != null) {
                if (args != null) {
                    targetFragment.setArguments(args);
                }
                FragmentTransaction fc = childFragmentManager.beginTransaction();
                fc.replace(R.id.fragment_main_frame, targetFragment,
                        String.valueOf(id));
                fc.addToBackStack(null);
                fc.commitAllowingStateLoss();
                // The tab bar is brought back in case a scroll had hidden it before the switch.
                animateTabs(View.VISIBLE);
            }

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(null, id);
            }
            // checkedId changes only after the listener is told, so the listener still sees the
            // previous tab in checkedId.
            checkedId = id;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation tempAnim;
        if (enter) {
            tempAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        } else {
            tempAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        }

        return tempAnim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAd();
        // firstResume skips the first resume. On later resumes while the "me" tab is current, the
        // user center is rebuilt with a fresh fragment and userId is refreshed from the current
        // sid. This replace adds no tag, so a later tag lookup for the "me" tab will not find this
        // fragment.
        if (!firstResume && checkedId == R.id.fragment_main_me_radiobtn) {
            String sId = UserManager.getInstance(attachedActivity
                    .getApplicationContext()).getSid();
            UserCenterFragment frag = new UserCenterFragment();
            Bundle args = new Bundle();
            args.putInt("makeVoiceStatue",
                    View.GONE);
            frag.setArguments(args);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_main_frame, frag)
                    .commitAllowingStateLoss();

            userId = sId;
        }
        firstResume = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The ad view is removed here, so refreshAd on the next resume builds a new one.
        adContainer.removeAllViews();// 销毁广告
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        adContainer = (RelativeLayout) rootView
                .findViewById(R.id.fragment_main_ad_rl);
        tabsGroup = (LinearLayout) rootView
                .findViewById(R.id.fragment_main_tabs_radiogroup);
        xsTabButton = (RadioButton) rootView
                .findViewById(R.id.fragment_main_xs_radiobtn);
        meToastView = rootView.findViewById(R.id.fragment_main_me_msgtoast_view);

        RadioButton videoBtn = (RadioButton) rootView
                .findViewById(R.id.fragment_main_video_radiobtn);
        RadioButton xsBtn = (RadioButton) rootView
                .findViewById(R.id.fragment_main_xs_radiobtn);
        RadioButton meBtn = (RadioButton) rootView
                .findViewById(R.id.fragment_main_me_radiobtn);
        // Cleared first because onViewCreated runs again each time the view is recreated. Only
        // these three buttons get listeners; their order must match the order of main_tabs_title.
        tabButtons.clear();
        tabButtons.add(videoBtn);
        tabButtons.add(xsBtn);
        tabButtons.add(meBtn);

        meBtn.setOnCheckedChangeListener(this);
        videoBtn.setOnCheckedChangeListener(this);
        xsBtn.setOnCheckedChangeListener(this);
    }
}
