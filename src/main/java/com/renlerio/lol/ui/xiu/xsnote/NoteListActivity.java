/*
 * Opens a single note list for a section passed in the launching intent. parseIntent keeps the
 * type, the title and all extras. showFragment maps the hall id to the discussion board type,
 * writes it back into the extras and shows an XSNoteListFragment with those extras in the
 * container.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

public class NoteListActivity extends BaseActivity {
    int noteType;
    String title;
    Bundle extras;

    private void showFragment() {
        // Only the hall menu id is translated, to the discussion_board string id; other types pass
        // through unchanged.
        switch (noteType) {
            case R.id.user_list_group_hall:// 大厅
                noteType = R.string.discussion_board;
                break;
        }
        // With no extras the fragment gets no arguments at all, so the mapped type is not handed
        // on.
        if (extras != null) {
            extras.putInt("type", noteType);
        }
        FragmentManager fm = getSupportFragmentManager();
        XSNoteListFragment fragment = new XSNoteListFragment();
        if (extras != null) {
            fragment.setArguments(extras);
        }
        fm.beginTransaction()
                .replace(R.id.empty_relativelayout, fragment)
                .commitAllowingStateLoss();
    }

    private void parseIntent(Intent intent) {
        noteType = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        extras = intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", title, null);
        // After recreation the restored fragment is kept rather than a second one being added.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            showFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent(intent);
        showFragment();
    }
}
