/*
 * Hosts an XSNoteListFragment that fills the screen and is set up as a note list for the url
 * extra. The fragment is replaced whenever a new intent arrives.
 */
package com.renlerio.lol.ui.xiu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

/**
 * 按地址(extra "url", 即 xxsurl)显示一个帖子列表
 */
public class PublicIssuesActivity extends BaseActivity {

    private void showList(Intent intent) {
        String url = intent.getStringExtra("url");
        // Without a url there is nothing to list, so the screen closes instead of showing an empty
        // fragment.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putInt("type", R.id.note_list);
        args.putString("url", url);
        XSNoteListFragment fragment = new XSNoteListFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets onNewIntent replace the list even after state was saved;
        // the cost is that this change is not restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_relativelayout, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        String title = getIntent().getStringExtra("title");
        setTitleBar("back", TextUtils.isEmpty(title) ? getString(R.string.xxs) : title, null);
        // After a configuration change the fragment manager restores the old fragment, so a new
        // one is added only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            showList(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        showList(intent);
    }
}
