/*
 * Hosts one list fragment in an empty layout, chosen from the intent extras. Type 12 shows a
 * VideoListFragment with type 2. Any other type shows a SuperNewsListFragment set up either for a
 * video keyword search or for a category id. onCreate and onNewIntent both read the extras and
 * then replace the fragment, so a reused instance rebuilds its content for each new intent.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.news.SuperNewsListFragment;
import com.renlerio.mc.R;

/**
 * Class description: 视频列表,或者搜索结果
 */
public class VideosListActivity extends BaseActivity {

    String searchKeyword;
    String title;
    String categoryId;
    /**
     * readIntent always overwrites this, falling back to 0, so 10 never reaches setupFragment.
     */
    int contentType = 10;
    private void setupFragment() {
        // Settings' video favourites (type 12): the favourite videos kept in the local database.
        if (contentType == 12) {
            setTitleBar("back", TextUtils.isEmpty(title) ? getString(R.string.video_fav) : title,
                    getString(R.string.local_video));
            VideoListFragment favFragment = new VideoListFragment();
            Bundle favArgs = new Bundle();
            favArgs.putInt("type", 2);
            favFragment.setArguments(favArgs);
            // Replace drops any fragment already shown; allowing state loss keeps the commit from
            // throwing after state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, favFragment).commitAllowingStateLoss();
            return;
        }
        setTitleBar("back", title, getString(R.string.local_video));
        SuperNewsListFragment newsFragment = new SuperNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("banner", 0);
        args.putString("layout", "linear");
        // A non-empty keyword takes precedence, and the category id is then not passed; otherwise
        // data_id may be null.
        if (!TextUtils.isEmpty(searchKeyword)) {
            args.putString("search_type", "video");
            args.putString("search_key", searchKeyword);
        } else {
            args.putString("data_id", categoryId);
        }
        newsFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, newsFragment).commitAllowingStateLoss();
    }

    private void readIntent(Intent readIntent) {
        searchKeyword = readIntent.getStringExtra("keyword");
        title = readIntent.getStringExtra("title");
        categoryId = readIntent.getStringExtra("catid");
        // A missing type gives 0, which takes the news-list path.
        contentType = readIntent.getIntExtra("type", 0);
    }

    @Override
    protected void handleBackAndHomeEvent(int tag) {
        // Tag 1 closes the screen and tag 0 opens the download list.
        switch (tag) {
            case 1:
                finish();
                break;
            case 0:
                Intent intent = new Intent(this, VideoDownloadActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setView(R.layout.empty_relativelayout, true);
        setupFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the new intent and not the launching one.
        setIntent(intent);
        readIntent(intent);
        setupFragment();
    }
}
