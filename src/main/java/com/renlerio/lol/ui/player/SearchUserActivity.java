/*
 * Hosts a user search in one container, swapping between a search-condition fragment and a
 * UserListFragment result list. The title bar's save view is replaced by a search ImageButton with
 * the same id, so its clicks reach the R.id.titleSave case of checkOtherClick and bring the
 * condition form back. When the condition fragment reports event 600 with its Bundle, the result
 * list is created from those arguments plus type 3, or refreshed if already shown. The search
 * button is hidden while the conditions are on screen and shown with the results.
 */
package com.renlerio.lol.ui.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.global.UserListFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.xiu.SearchCondiationFragment;
import com.renlerio.mc.R;

// 查找用户
public class SearchUserActivity extends BaseActivity implements FragmentListener {

    FragmentManager fragmentManager;
    /**
     * Created on first display and reused, so the entered conditions stay in the same instance
     * when the form is shown again.
     */
    SearchCondiationFragment searchFragment;
    ImageButton searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.empty_relativelayout);
        setTitleBar("back", getString(R.string.search), null);

        fragmentManager = getSupportFragmentManager();

        View rt = findViewById(R.id.titleSave);

        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.base_title_bar_rl);

        searchButton = new ImageButton(this);
        // The button takes the removed view's id, so the R.id.titleSave case in checkOtherClick
        // matches taps on it.
        searchButton.setId(rt.getId());
        searchButton.setImageResource(R.drawable.ic_search_white);
        searchButton.setBackgroundResource(R.drawable.selec_transparent_blue_bg);
        // The button is MinH wide, as tall as the title bar, and pinned to its right edge.
        int minH = getResources().getDimensionPixelSize(R.dimen.MinH);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                minH, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        titleBar.removeView(rt);
        titleBar.addView(searchButton, lp);
        searchButton.setOnClickListener(this);

        // 查找条件
        showSearchCondition();
    }

    private void showSearchCondition() {
        if (searchFragment == null) {
            searchFragment = new SearchCondiationFragment();
            // Registering the activity as the listener routes the fragment's results to
            // onFragmentResult.
            searchFragment.fragmentListener = this;
        }
        // Replaces whatever the container holds; commitAllowingStateLoss lets the commit go
        // through even after the activity state has been saved.
        fragmentManager.beginTransaction()
                .replace(R.id.empty_relativelayout, searchFragment, "search")
                .commitAllowingStateLoss();
        // The search button is hidden while the condition form itself is showing.
        searchButton.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFragmentResult(int eventType, Bundle info) {
        switch (eventType) {
            // Only event 600 is handled; other event types are ignored.
            case 600:
                Fragment selectedFragment = fragmentManager
                        .findFragmentById(R.id.empty_relativelayout);
                // If results are already showing, they are refreshed in place instead of a new
                // list being built.
                if (selectedFragment != null
                        && selectedFragment instanceof UserListFragment) {
                    if (selectedFragment != null
                            && selectedFragment instanceof UserListFragment) {
                        ((UserListFragment) selectedFragment).onRefresh();
                    }
                } else {
                    selectedFragment = new UserListFragment();
                    // The conditions are copied into a new Bundle, so adding "type" does not
                    // change the caller's info.
                    Bundle b = new Bundle(info);
                    b.putInt("type", 3);
                    selectedFragment.setArguments(b);
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.empty_relativelayout,
                                    selectedFragment, "user_search")
                            .commitAllowingStateLoss();
                }
                // With results on screen, the search button lets the user return to the
                // conditions.
                searchButton.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void checkOtherClick(View v) {
        switch (v.getId()) {
            case R.id.titleSave:
                showSearchCondition();
                break;

            default:
                break;
        }
        super.checkOtherClick(v);
    }
}
