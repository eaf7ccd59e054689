/*
 * Screen that wraps NewsMainFragment under a back title bar and passes its own intent extras to
 * the fragment as arguments.
 */
package com.renlerio.lol.ui.more;

import android.os.Bundle;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.news.NewsMainFragment;
import com.renlerio.mc.R;

/**
 * 更多资讯：承载资讯tab NewsMainFragment
 */
public class MoreNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", getString(R.string.news), null);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the restored fragment instead of adding a second.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            NewsMainFragment fragment = new NewsMainFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.empty_relativelayout, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
