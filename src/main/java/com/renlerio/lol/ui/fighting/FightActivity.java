/*
 * Hosts one fighting-section fragment in an empty layout, chosen by the intent's integer extra
 * type. The index fragment is the default; the my-heroes and detail choices show the info fragment
 * with the title hidden. The intent's extras become the fragment's arguments, and each new intent
 * replaces the fragment.
 */
package com.renlerio.lol.ui.fighting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.mc.R;

public class FightActivity extends BaseActivity {
    int fightType = R.id.fighting_home;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        setTitleBar("back", getString(R.string.play), null);
        handleIntent(getIntent());
        showFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        showFragment();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing type extra gives -1, which falls to the default index fragment.
            fightType = intent.getIntExtra("type", -1);
            extras = intent.getExtras();
        }
    }

    private void showFragment() {
        Fragment fragment;
        switch (fightType) {
            default:
                ///不加break;
                ///默认加载 FightingFragment
            case R.id.fighting_home:
                fragment = new FightingIndexFragment();
                break;
            case R.id.fighting_my_heros:
                ///不加break;
                ///我的英雄与 战绩详情一样
            case R.id.fighting_detail:
                fragment = new FightingInfoFragment();
                hideTitleView();
                break;
        }
        if (extras != null)
            fragment.setArguments(extras);
        // Allowing state loss lets the swap go through even after state was saved, at the cost of
        // the swap being dropped on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment)
                .commitAllowingStateLoss();
    }
}
