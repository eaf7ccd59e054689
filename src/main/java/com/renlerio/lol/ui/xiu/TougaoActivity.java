/*
 * Shows a PostGroupNoteFragment full screen with no title bar. The launching intent's extras are
 * passed straight through as the fragment's arguments, and activity results are forwarded to the
 * fragment.
 */
package com.renlerio.lol.ui.xiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.post.PostGroupNoteFragment;
import com.renlerio.mc.R;

/**
 * 投稿: 发表一条帖子(秀秀), 由 {@link PostGroupNoteFragment} 完成; extras (话题 "topic", 如 "#战绩#",
 * 图片路径 "photo", 如截图) 交给它.
 */
public class TougaoActivity extends BaseActivity {
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        hideTitleView();
        fragment = new PostGroupNoteFragment();
        // When the intent carries no extras, the fragment gets null arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests that the fragment starts through its activity come back here, so the fragment
        // sees their results only through this forward.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
