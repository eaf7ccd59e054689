/*
 * Shows one web page by hosting an AppWebViewFragment in the empty_relativelayout container,
 * passing the launching intent's extras to it. parseIntent copies the extras into fields.
 * initContent then either reuses the fragment already in the container or adds a new one. When
 * enabled, it also adds a title-bar button that opens the current url in an outside app. Back
 * presses first pop the fragment's web history, and the activity finishes only when there is no
 * page to go back to.
 */
package com.renlerio.lol.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

/**
 * 公共的webView类
 */
public class AppWebViewActivity extends BaseActivity {

    final String TAG = "AppWebViewActivity";
    Bundle extras;
    String title;
    /**
     * canUseExtendWeb equal to 1 turns on the outside-browser button; any other value, including
     * the default 0 when the extra is absent, leaves it off.
     */
    int canUseExtendWeb, type;
    String url;
    AppWebViewFragment fragment;
    /**
     * Pixel size of the meta_size dimension, read in onCreate before initContent uses it for the
     * button padding of 4 × metaSize on each side.
     */
    int metaSize;

    //正式地址
    final String defaultUrl = "file:///android_asset/www/index.html";

    @Override
    protected void checkOtherClick(View view) {
        super.checkOtherClick(view);
        switch (view.getId()) {
            case R.id.open_extend_webview:
                // With no url nothing is launched; a url that no installed activity can view
                // throws ActivityNotFoundException, which is caught here.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void goBack() {
        // Looked up by container id rather than through the field, so a fragment the framework
        // restored is found too.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
        // Finish when the container holds no web fragment or when its goback reports there was no
        // history to pop.
        if (fragment == null || !(fragment instanceof AppWebViewFragment)
                || !((AppWebViewFragment) fragment).goback()) {
            finish();
        }
    }

    @Override
    protected void handleBackAndHomeEvent(int i) {
        // Only event code 1 is handled as back; other codes do nothing here.
        if (i == 1) {
            goBack();
        }
    }

    private void initContent() {
        setTitleBar("back", title, null);
        FragmentManager manager = getSupportFragmentManager();
        // After onNewIntent or a restore a fragment may already sit in the container; reusing it
        // keeps a second one from being stacked on top.
        Fragment existing = manager.findFragmentById(R.id.empty_relativelayout);
        if (existing != null && existing instanceof AppWebViewFragment) {
            fragment = (AppWebViewFragment) existing;
            // refresh parses the new extras and reloads, which needs the fragment's web view; that
            // exists only once the fragment's view has been created.
            if (fragment.getView() != null) {
                fragment.refresh(extras);
            }
        } else {
            fragment = new AppWebViewFragment();
            fragment.setArguments(extras);
            // commitAllowingStateLoss lets the transaction go through even when it is made after
            // the activity state was saved.
            manager.beginTransaction().replace(R.id.empty_relativelayout, fragment).commitAllowingStateLoss();
        }
        if (canUseExtendWeb == 1) {
            ImageButton imageButton = new ImageButton(this);
            imageButton.setId(R.id.open_extend_webview);
            imageButton.setImageResource(R.drawable.common_full_open_on_phone);
            imageButton.setBackgroundResource(R.drawable.selec_transparent_orange_bg);
            imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageButton.setOnClickListener(this);
            this.setTitleMenu(imageButton);
            imageButton.setPadding(metaSize * 4, metaSize * 4, metaSize * 4, metaSize * 4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed first so that initContent sees the title, url and button flag.
        this.parseIntent(this.getIntent());
        metaSize = this.getResources().getDimensionPixelSize(R.dimen.meta_size);
        setView(R.layout.empty_relativelayout);
        // The bar is set with no title here; initContent sets it again with the parsed title.
        setTitleBar("back", null, null);
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // started the activity.
        setIntent(intent);
        parseIntent(intent);
        initContent();
    }

    private void parseIntent(Intent intent) {
        extras = intent.getExtras();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", -1);
        canUseExtendWeb = intent.getIntExtra("canUseExtendWeb", 0);
        url = intent.getStringExtra("url");
    }

}
