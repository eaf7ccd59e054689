package com.renlerio.lol.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;
import com.lib.basic.listener.ScrollListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.fighting.FightingIndexFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.listener.ResideMenuHandler;
import com.renlerio.lol.ui.more.LoginMainFragment;
import com.renlerio.lol.ui.news.NewsMainFragment;
import com.renlerio.lol.ui.player.UserCenterFragment;
import com.renlerio.lol.ui.video.MoviceColumnFragment;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

import java.util.ArrayList;

/**
 * 底部tab导航栏
 * 
 * @ClassName: MCMainFragment
 */
public class MCMainFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener, ScrollListener, FragmentListener {

	// 主页面的相关变量；
	int checkedId;
	LinearLayout radioGroup;
	RadioButton xsRadioButton;
	ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>(5);

	FragmentManager childFragmentManager;
	Activity activity;
	public RadioGroup.OnCheckedChangeListener checkedChangeListener;
	public ResideMenuHandler resideMenuHandler;
	int tabSpacing;
	boolean firstLoad = true;
	String lastUserId;
	/**
	 * 新私信未读提示
	 */
	View meMsgToastView;

	/**
	 * 显示个人中心界面
	 */
	private void showUserCenter() {
		if (checkedId == R.id.fragment_main_me_radiobtn
				&& !TextUtils.isEmpty(UserManager.getInstance(getActivity()).getSid())) {
			lastUserId = UserManager.getInstance(getActivity()).getSid();
			if (checkedChangeListener != null)
				checkedChangeListener.onCheckedChanged(null,
						R.id.fragment_main_me_radiobtn);
			Fragment resultFragment;
			Bundle b;
			resultFragment = new UserCenterFragment();
			b = new Bundle();
			b.putInt("makeVoiceStatue", View.GONE);
			resultFragment.setArguments(b);
			childFragmentManager.beginTransaction()
					.replace(R.id.fragment_main_frame, resultFragment,
							checkedId + "").commitAllowingStateLoss();
		}
	}

	@Override
	public final void onScrollDirection(int visibility) {
		switch (visibility) {
		case 0:
			animateTabBar(View.GONE);
			break;
		case 1:
			animateTabBar(View.VISIBLE);
			break;
		}
	}

	@Override
	public final void onFragmentResult(int statue, Bundle result) {
		if (null != result) {
			if (result.getInt("result") == Activity.RESULT_OK)
				showUserCenter();
		} else if (statue == 800) {
			showUserCenter();
		}
	}

	/**
	 * 底部tab做动画
	 * 
	 * @param visibility
	 *            底部tab显示状态,[0,8]
	 */
	public final void animateTabBar(int visibility) {
		ObjectAnimator transAnim = null;
		ObjectAnimator alAnim = null;
		Animation animation = radioGroup.getAnimation();
		AnimatorSet animator;
		if (animation == null || animation.hasEnded()) {
			if (visibility == View.VISIBLE) {
				transAnim = ObjectAnimator.ofFloat(radioGroup,
						"translationY", 0);
				alAnim = ObjectAnimator.ofFloat(radioGroup, "alpha",
						0f, 1f);
				radioGroup.setVisibility(View.VISIBLE);
			} else if (visibility == View.GONE) {
				transAnim = ObjectAnimator.ofFloat(radioGroup,
						"translationY", radioGroup.getHeight());
				alAnim = ObjectAnimator.ofFloat(radioGroup, "alpha",
						0.80f, 0);
			}
			animator = new AnimatorSet();
			animator.play(transAnim).with(alAnim);
			animator.start();
		}
	}

	public final void updateUnreadBadge(int unreadMsgs) {
		if (TextUtils.isEmpty(UserManager.getInstance(
				getContext().getApplicationContext()).getSid())) {
			meMsgToastView.setVisibility(View.GONE);
		} else {
			if (unreadMsgs > 0) {
				meMsgToastView.setVisibility(View.VISIBLE);
			} else {
				meMsgToastView.setVisibility(View.GONE);
			}
			if (checkedId == R.id.fragment_main_me_radiobtn) {
				Fragment f = getChildFragmentManager().findFragmentById(
						R.id.fragment_main_frame);
				if (f != null && f instanceof UserCenterFragment)
					((UserCenterFragment) f).setUnreadMsgCount(unreadMsgs);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化底部导航按钮文本
		String[] titles = getResources().getStringArray(
				R.array.main_tabs_title_mc);
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			RadioButton radio = tabButtons.get(i);
			radio.setText(title);
			if (title.equals(getString(R.string.news))) {
				radio.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.select_news_gray_blue, 0, 0);
			} else if (title.equals(getString(R.string.group))) {
				radio.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.select_xslogo_gray_blue, 0, 0);
			} else if (title.equals(getString(R.string.video))) {
				radio.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.select_video_gray_blue, 0, 0);
			} else if (title.equals(getString(R.string.play))) {
				radio.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.select_find_gray_blue, 0, 0);
			} else if (title.equals(getString(R.string.title_my))) {
				radio.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.select_me_gray_blue, 0, 0);
			}
		}

		childFragmentManager = this.getChildFragmentManager();
		// 初始化默认的fragment
		MoviceColumnFragment videoFragment = new MoviceColumnFragment();
		videoFragment.scrollListener = this;
		videoFragment.setArguments(new Bundle());
		childFragmentManager
				.beginTransaction()
				.replace(R.id.fragment_main_frame, videoFragment, "video")
				.commitAllowingStateLoss();
		lastUserId = UserManager.getInstance(getActivity().getApplicationContext()).getSid();
		firstLoad = true;
		tabSpacing = getResources().getDimensionPixelSize(R.dimen.pitch2);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int checkedId = buttonView.getId();
		if (isChecked) {
			for (RadioButton btn : tabButtons) {
				if (btn.getId() != checkedId) {
					btn.setChecked(false);
				}
			}
			Fragment resultFragment = null;
			resultFragment = this.childFragmentManager.findFragmentByTag(String
					.valueOf(checkedId));
			this.checkedId = checkedId;
			Bundle b = null;
			switch (checkedId) {

			case R.id.fragment_main_news_radiobtn:
				if (resultFragment == null) {
					resultFragment = new NewsMainFragment();
					((NewsMainFragment) resultFragment).scrollListener = this;
					((NewsMainFragment) resultFragment).resideMenuHandler = resideMenuHandler;
				}
				break;
			case R.id.fragment_main_video_radiobtn:
				if (resultFragment == null) {
					resultFragment = new MoviceColumnFragment();
					((MoviceColumnFragment) resultFragment).scrollListener = this;
				}
				break;
			case R.id.fragment_main_xs_radiobtn:
				if (resultFragment == null) {
					b = new Bundle();
					b.putInt("type",R.string.newest);
					resultFragment = new XSNoteListFragment();
					((XSNoteListFragment) resultFragment).scrollListener = this;
				}
				break;
			case R.id.fragment_main_find_radiobtn:
				if (resultFragment == null) {
					resultFragment = new FightingIndexFragment();
				}
				break;
			case R.id.fragment_main_me_radiobtn:
				animateTabBar(View.VISIBLE);
				if (TextUtils.isEmpty(UserManager.getInstance(
						activity.getApplicationContext()).getSid())) {
					resultFragment = new LoginMainFragment();
					((LoginMainFragment) resultFragment).fragmentListener = this;
				} else {
					if (resultFragment == null) {
						resultFragment = new UserCenterFragment();
						b = new Bundle();
						b.putInt("makeVoiceStatue", View.GONE);
					}
				}
				break;
			}
			if (resultFragment != null) {
				if (b != null) {
					resultFragment.setArguments(b);
				}
				childFragmentManager
						.beginTransaction()
						.replace(R.id.fragment_main_frame, resultFragment,
								checkedId + "").commitAllowingStateLoss();
			}

			if (this.checkedChangeListener != null)
				checkedChangeListener.onCheckedChanged(null, checkedId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_main_mc, container,
				false);
		return result;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!firstLoad && this.checkedId == R.id.fragment_main_me_radiobtn) {
			// 是“我--tab”
			String userId = UserManager.getInstance(activity.getApplicationContext())
					.getSid();
			if (!TextUtils.equals(userId, lastUserId)) {
				// 用户不一样了
				Fragment fra;
				Bundle b;
				if (TextUtils.isEmpty(userId)) {
					// 用户退出了
					fra = new LoginMainFragment();
					((LoginMainFragment) fra).fragmentListener = this;
				} else {
					// 用户登录
					fra = new UserCenterFragment();
					b = new Bundle();
					b.putInt("makeVoiceStatue", View.GONE);
					fra.setArguments(b);
				}
				getChildFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_main_frame, fra)
						.commitAllowingStateLoss();
			}
			lastUserId = userId;
		}
		firstLoad = false;
		updateUnreadBadge(EMChatManager.getInstance().getUnreadMsgsCount());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		radioGroup = (LinearLayout) view
				.findViewById(R.id.fragment_main_tabs_radiogroup);
		xsRadioButton = (RadioButton) view
				.findViewById(R.id.fragment_main_xs_radiobtn);
		meMsgToastView = view
				.findViewById(R.id.fragment_main_me_msgtoast_view);

		RadioButton videoTab = (RadioButton) view
				.findViewById(R.id.fragment_main_video_radiobtn);
		RadioButton communityTab = (RadioButton) view
				.findViewById(R.id.fragment_main_xs_radiobtn);
		RadioButton meTab = (RadioButton) view
				.findViewById(R.id.fragment_main_me_radiobtn);
		tabButtons.add(videoTab);
		tabButtons.add(communityTab);
		tabButtons.add(meTab);

		videoTab.setChecked(true);
		videoTab.setOnCheckedChangeListener(this);
		communityTab.setOnCheckedChangeListener(this);
		meTab.setOnCheckedChangeListener(this);
	}

}
