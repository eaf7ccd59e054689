/*
 * Hosts MoviceColumnFragment full-screen under a title bar whose action 1 closes the screen and
 * action 0 opens VideoDownloadActivity. On destroy it empties the shared AppManager.columns list
 * and shrinks its capacity.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import java.util.ArrayList;

public class MoviceMainActivity extends BaseActivity {

    @Override
    protected void handleTitleBarEvent(int action) {
        if (1 == action)
            finish();
        else if (action == 0) {
            startActivity(new Intent(this, VideoDownloadActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", null, getString(R.string.local_video));
        Button titleSaveButton = (Button) findViewById(R.id.titleSave);
        titleSaveButton.setTextColor(getResources().getColor(R.color.titlebar_bg));
        titleSaveButton.setTextSize(14);
        MoviceColumnFragment columnFragment = new MoviceColumnFragment();
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // replacement may then be lost when state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_relativelayout, columnFragment, "video_main").commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager appManager = AppManager.getInstance();
        if (null != appManager.columns && !appManager.columns.isEmpty()) {
            // Once the list is cleared, trimToSize releases its backing array.
            appManager.columns.clear();
            ((ArrayList) appManager.columns).trimToSize();
        }
    }
}
