/*
 * Hosts one list fragment, chosen by the integer "type" extra of the launching intent, in the
 * layout's container, and passes the whole intent extras bundle to it as arguments. onCreate reads
 * the intent and adds the fragment only when the container is empty, so a fragment restored by the
 * fragment manager is kept. It also shows the optional "title" extra in the title bar. onNewIntent
 * rereads the new intent and replaces the fragment every time.
 */
package com.renlerio.lol.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;

public class NoteFragmentActivity extends BaseActivity {
    int type;
    String title;
    Bundle extras;
    TextView titleText;

    private void showFragment() {
        Fragment fr;
        switch (type) {
            case R.id.note_tabs:
                fr = new NoteListTabFragment();
                break;
            case R.id.note_tabs_user_space:
                fr = new NoteListTabFragment();
                // The user-space variant reuses the tab fragment and adds two parallel arrays to
                // the extras, holding tab type ids and tab title strings, matched by index.
                extras.putIntArray("typeRes", new int[]{R.id.publish, R.id.comment, R.id.collect});
                extras.putIntArray("tabTitleRes", new int[]{R.string.publish, R.string.commentary, R.string.collection});
                break;
            default:
                fr = new XSNoteListFragment();
                break;
        }
        fr.setArguments(extras);
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss lets the replace go through even when onNewIntent arrives after
        // the activity state has been saved.
        fm.beginTransaction().replace(R.id.empty_relativelayout, fr).commitAllowingStateLoss();
    }

    private void readIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        extras = intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", null, null);
        titleText = (TextView) findViewById(R.id.titleText);
        readIntent(getIntent());
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            showFragment();
        }
        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        showFragment();
    }
}
