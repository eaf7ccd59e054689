package com.renlerio.lol.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renlerio.lol.appenum.AppEnum;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.mc.R;

/**
 * Hosts a NewsDetailFragment for the "news_id" and "type" extras (the other extras, "url",
 * "title", "newsSummary", "isVideo", "apn", go to the fragment as they are). The comment button
 * of the article opens its comments (NewsCommentaryFragment_new) on top.
 */
public class NewsDetailMainActivity extends BaseActivity implements CallBackListener {

    AppEnum.WebViewType viewType;
    String newsId;
    String title;
    android.support.v4.app.FragmentManager fragmentManager;
    android.support.v4.app.FragmentTransaction transaction;
    Fragment fragment;
    Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("news_id");
        title = intent.getStringExtra("title");
        viewType = (AppEnum.WebViewType) intent.getSerializableExtra("type");
        // Callers other than the home feed pass no type: they all open an article from a list.
        if (viewType == null) {
            viewType = AppEnum.WebViewType.NEWS_DETAIL_LIST;
        }
        args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        args.putSerializable("type", viewType);
        args.putString("news_id", newsId);
        super.onCreate(savedInstanceState);
        setView(R.layout.act_webview);
        setTitleBar("back", title, null);
        fragmentManager = getSupportFragmentManager();
        // Reuses a fragment tagged with the type name, as after recreation.
        fragment = fragmentManager.findFragmentByTag(viewType.name());
        if (fragment == null) {
            fragment = new NewsDetailFragment();
            fragment.setArguments(args);
        }
        ((NewsDetailFragment) fragment).callBackListener = this;
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.webview_base_framme, fragment, viewType.name());
        // Does not throw if state was already saved, but the change may then be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The article's comment button and its short commentary panel open the comment list.
     */
    @Override
    public void onCallBack(View v, Bundle dataBd) {
        if (v != null && (v.getId() == R.id.btn_news_review_imgbtn || v.getId() == R.id.view_short_commentry_rl)) {
            NewsCommentaryFragment_new commentaryFragment = new NewsCommentaryFragment_new();
            Bundle bundle = new Bundle();
            bundle.putString("news_id", newsId);
            bundle.putString("title", title);
            commentaryFragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .replace(R.id.webview_base_framme, commentaryFragment, "news_commentary")
                    .addToBackStack("news_commentary").commitAllowingStateLoss();
        }
    }

    /**
     * Back closes the comments first, then goes back in the article's web history, then closes.
     */
    @Override
    public void goBack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else if (!(fragment instanceof NewsDetailFragment && ((NewsDetailFragment) fragment).goback())) {
            finish();
        }
    }
}
