/*
 * Hosts one of two search screens in an empty layout, picked by the int "type" extra. The "bundle"
 * extra is passed on as the fragment's arguments. onCreate loads a fragment only when the
 * container is empty, so a fragment restored after recreation is kept. onNewIntent always rereads
 * the intent and replaces the fragment.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.gameold.SearchGameFragment;
import com.renlerio.lol.ui.group.SearchGroupFragment;
import com.renlerio.mc.R;

public class SearchActivity extends BaseActivity {
    int type;
    Fragment fragment;
    Bundle bundle;

    private void loadFragment() {
        // A negative type, including the -1 default when the extra is missing, closes the
        // activity; 0 is not rejected here.
        if (type < 0) {
            finish();
        } else {
            switch (type) {
                case R.id.search_game:
                    fragment = new SearchGameFragment();
                    // A missing "bundle" extra leaves the fragment with no arguments.
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                    }
                    break;
                case R.id.search_group:
                    fragment = new SearchGroupFragment();
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                    }
                    break;
                // A type that matches no case creates no fragment.
                default:
                    break;
            }
            if (fragment != null) {
                // commitAllowingStateLoss lets the replacement run from onNewIntent after the
                // activity state may have been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment).commitAllowingStateLoss();
            }
        }
    }

    private void handleIntent(Intent intent) {
        type = intent.getIntExtra("type", -1);
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        hideTitleView();
        handleIntent(getIntent());
        // After a configuration change or state restore, the fragment manager has already re-added
        // the previous fragment, and loading again would replace it.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            loadFragment();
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
