/*
 * Hosts the profile-editing fragment under a title bar whose right button saves. The activity
 * keeps a reference to the fragment, reusing the restored one after recreation. Both the save
 * button and activity-started picker results are routed to that fragment.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

/**
 * 修改资料：承载ModifyXSDataFragment，标题栏右键保存
 */
public class ModifyDataActivity extends BaseActivity {

    ModifyXSDataFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", getString(R.string.modify_data), getString(R.string.save));
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
        // instanceof also covers the null case, so a new fragment gets the launching intent's
        // extras as its arguments.
        if (f instanceof ModifyXSDataFragment) {
            fragment = (ModifyXSDataFragment) f;
        } else {
            fragment = new ModifyXSDataFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.empty_relativelayout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        if (event == RIGHT_BUTTON) {
            // 有改动才提交
            if (fragment != null && !fragment.saving && fragment.collectChanges()) {
                fragment.saveSettings(fragment.newGender, fragment.newEmail);
            }
        } else {
            super.handleTitleBarEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图是由Activity发起的，结果转交给fragment
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
