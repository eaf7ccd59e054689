/*
 * Supplies the pages for UserSlidingTabActivity. The tab type fixed in the constructor selects a
 * string array of titles, and that array's length is the page count. getItem builds a fragment for
 * each position under that type. Gold has up to four distinct pages, while messages and friends
 * each use a single fragment class whose "type" argument follows the position.
 */
package com.renlerio.lol.ui.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.UserListFragment;
import com.renlerio.lol.ui.main.AppApplication;
import com.renlerio.lol.ui.more.AdWallsFragment;
import com.renlerio.mc.R;

public class UserTabsPagerAdapter extends FragmentPagerAdapter {
	SlidingTabEnum tabType;
	String[] tabTitles;

	public UserTabsPagerAdapter(FragmentManager fm,
			SlidingTabEnum tabType) {
		super(fm);
		this.tabType = tabType;
		// Titles are loaded through the static application context, so the adapter needs no
		// activity to build them.
		switch (this.tabType) {

		case USER_GOLDEN:
			tabTitles = AppApplication.appContext.getResources()
					.getStringArray(R.array.user_golden_tabs);
			break;
		case USER_MESSAGE:
			tabTitles = AppApplication.appContext.getResources()
					.getStringArray(R.array.user_message_tabs);
			break;
		case USRE_FRIENDS:
			tabTitles = AppApplication.appContext.getResources()
					.getStringArray(R.array.user_friends_tabs);
			break;
		}
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment mfragment = null;
		Bundle bundle;

		switch (this.tabType) {

		case USER_GOLDEN:
			bundle = new Bundle();
			// Positions map as follows: 0 is VIPFragment with type 1, 1 is AdWallsFragment with an
			// empty bundle, 2 is WebFragment with type 0, and 3 is WebFragment with type 1 plus
			// the session id. Any other position returns null.
			switch (position) {
			case 0:// vip
				mfragment = new VIPFragment();
				bundle.putInt("type",
						1);
				break;
			case 1:
				mfragment = new AdWallsFragment();
				break;
			case 2:
				mfragment = new WebFragment();
				bundle.putInt("type",
						0);
				break;
			case 3:
				mfragment = new WebFragment();
				bundle.putInt("type",
						1);
				// The session id is read when this page is created, so it reflects the login state
				// at that moment.
				bundle.putString("sid", UserManager.getInstance(AppApplication.appContext).getSid());
				break;
			}
			if (mfragment != null) {
				mfragment.setArguments(bundle);
			}
			break;
		case USER_MESSAGE:
			mfragment = new MessageListFragment();
			bundle = new Bundle();
			// Positions 0 and 1 set type 0 and 1, and any later position gets an empty bundle.
			switch (position) {
			case 0:
				bundle.putInt("type", 0);
				break;
			case 1:
				bundle.putInt("type",
						1);
				break;
			}
			mfragment.setArguments(bundle);
			break;
		case USRE_FRIENDS:
			mfragment = new UserListFragment();
			bundle = new Bundle();
			switch (position) {
			case 0:
				bundle.putInt("type",
						0);
				break;
			case 1:
				bundle.putInt("type",
						1);
				break;
			}
			mfragment.setArguments(bundle);
			break;
		}
		return mfragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position past the end of the title array gives a null title instead of an exception.
		if (tabTitles != null && position < tabTitles.length) {
			return tabTitles[position];
		}
		return null;
	}
}
