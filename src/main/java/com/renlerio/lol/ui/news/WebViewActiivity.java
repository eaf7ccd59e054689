package com.renlerio.lol.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renlerio.lol.appenum.AppEnum;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

/**
 * Hosts a NewsDetailFragment for the "id" and "type" extras.
 */
public class WebViewActiivity extends BaseActivity {

    AppEnum.WebViewType viewType;
    String newsId;
    android.support.v4.app.FragmentManager fragmentManager;
    android.support.v4.app.FragmentTransaction transaction;
    Fragment fragment;
    Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("id");
        viewType = (AppEnum.WebViewType) intent.getSerializableExtra("type");
        args = new Bundle();
        args.putSerializable("type", viewType);
        args.putString("news_id", newsId);
        super.onCreate(savedInstanceState);
        setView(R.layout.act_webview);
        setTitleBar("back", "", null);
        fragmentManager = getSupportFragmentManager();
        // Reuses a fragment tagged with the type name, as after recreation. The type extra must be
        // non-null.
        fragment = fragmentManager.findFragmentByTag(viewType.name());
        if (fragment == null) {
            fragment = new NewsDetailFragment();
        }
        fragment.setArguments(args);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.webview_base_framme, fragment, viewType.name());
        // Does not throw if state was already saved, but the change may then be lost.
        transaction.commitAllowingStateLoss();
    }
}
