/*
 * Hosts a user list. It reads a type, a title and all extras from the launching intent and shows a
 * back title bar. It then puts a UserListFragment, with those extras as its arguments, into the
 * empty layout. Both switch branches build the same fragment.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

/**
 * 用户列表
 */
public class UserListActivity extends BaseActivity {
    /**
     * @see com.renlerio.mc.R.id#user_list_notelike
     * @see com.renlerio.mc.R.id#user_list_group_member
     * @see com.renlerio.mc.R.id#user_list_group_regal
     * @see com.renlerio.mc.R.id#user_list_group_talent
     */
    int type;
    Bundle extras;
    String title;

    private void readIntent(Intent intent) {
        // A missing type becomes -1, which skips adding the fragment.
        type = intent.getIntExtra("type", -1);
        extras = intent.getExtras();
        title = intent.getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());

        setView(R.layout.empty_relativelayout);
        setTitleBar("back", title, null);

        // Without a type, only the title bar is shown. A fragment restored after recreation is
        // kept.
        if (type >= 0 && getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            Fragment fragment;

            switch (type) {
                case R.id.user_list_group_member:
                    fragment = new UserListFragment();
                    fragment.setArguments(extras);
                    break;
                default:
                    fragment = new UserListFragment();
                    fragment.setArguments(extras);
                    break;
            }

            // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * A new intent only refreshes the fields; the fragment already shown keeps its old arguments
     * and is not replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        readIntent(intent);
    }
}
