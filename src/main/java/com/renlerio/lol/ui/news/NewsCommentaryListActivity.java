/*
 * Hosts a NewsCommentaryFragment for the news id in the launching intent, and replaces it with a
 * fresh fragment when a new intent arrives.
 */
package com.renlerio.lol.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.listener.OnViewListener;
import com.renlerio.mc.R;

public class NewsCommentaryListActivity extends BaseActivity implements OnViewListener {

    String newsId;

    private void showCommentaryFragment() {
        NewsCommentaryFragment fragment = new NewsCommentaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("news_id", newsId);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_relativelayout, fragment, "news_commentary")
                .commitAllowingStateLoss();

    }

    /**
     * newsId becomes null when the intent has no "news_id" extra.
     */
    private void readIntent(Intent intent) {
        newsId = intent.getStringExtra("news_id");
    }

    @Override
    public final void onViewClick(View view, int position, Bundle args) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", null, null);
        readIntent(getIntent());
        showCommentaryFragment();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        readIntent(intent);
        // replace swaps out the previous fragment for one bound to the new id.
        showCommentaryFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
