package com.renlerio.lol.ui.xspay;

import android.content.Intent;
import android.os.Bundle;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.WebFragment;
import com.renlerio.mc.R;

/**
 * 兑换：验证交易密码后打开的兑换页面(type为R.id.exchange_list)
 */
public class BuyMainActivity extends BaseActivity {

    String title;

    private void readIntent(Intent intent) {
        title = intent.getStringExtra("title");
    }

    private void showFragment() {
        setTitleBar("back", title, null);
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        // 兑换页面(金币兑换支付宝)
        args.putInt("type", 1);
        args.putString("sid", UserManager.getInstance(getApplicationContext()).getSid());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_relativelayout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        readIntent(getIntent());
        showFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        showFragment();
    }
}
