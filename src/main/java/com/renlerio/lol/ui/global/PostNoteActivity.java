/*
 * Hosts a posting screen chosen by the int "type" extra. onCreate reads the type, loads the
 * matching fragment into an empty layout, and opens the login screen on top when UserManager has
 * no session id. onNewIntent repeats the read and load for a reused instance. onActivityResult
 * passes results on to the hosted fragment.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.post.PostGroupNoteFragment;
import com.renlerio.mc.R;

public class PostNoteActivity extends BaseActivity {
    int type;
    Fragment fragment;

    private void loadFragment() {
        // A missing extra yields -1, and any non-positive type closes the activity. A type that
        // matches no case creates no fragment.
        if (type <= 0) {
            finish();
        } else {
            switch (type) {
                case R.id.post_group_note:
                    fragment = new PostGroupNoteFragment();
                    // All intent extras become the fragment's arguments.
                    fragment.setArguments(getIntent().getExtras());
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                // commitAllowingStateLoss lets this replacement also run from onNewIntent, which
                // can arrive after the activity state has been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity reach the posting fragment only through this
        // forwarding.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleIntent(Intent intent) {
        type = intent.getIntExtra("type", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        setView(R.layout.empty_relativelayout);
        hideTitleView();
        loadFragment();
        // The session check runs after the fragment is loaded, so the posting screen already sits
        // beneath the login screen.
        if (TextUtils.isEmpty(UserManager.getInstance(getApplicationContext()).getSid())) {
            startActivity(new Intent(this, LoginAndRegisActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        loadFragment();
    }
}
