/*
 * Shows a PhotosFragment on a black, untitled screen and hands it all extras of the launching
 * intent as its arguments. onCreate adds the fragment only when the container is empty, while
 * onNewIntent always replaces it with one built from the new intent's extras.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

public class PhotosActivity extends BaseActivity {

    int viewType;
    Bundle arguments;

    /**
     * commitAllowingStateLoss lets the swap run even after the activity state has been saved, at
     * the cost of that change possibly being lost on restore.
     */
    private void showPhotosFragment() {
        PhotosFragment fragment = new PhotosFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.empty_relativelayout, fragment)
                .commitAllowingStateLoss();
    }

    private void readIntent(Intent intent) {
        // The type extra defaults to 0; the full extras bundle is kept as the fragment's
        // arguments.
        viewType = intent.getIntExtra("type", 0);
        arguments = intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntent(getIntent());

        setView(R.layout.empty_relativelayout);
        baseLayout.setBackgroundColor(Color.BLACK);
        setSlidingEnable(false);
        hideTitleView();

        // After recreation the restored fragment is kept instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            showPhotosFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntent(intent);

        showPhotosFragment();
    }
}
