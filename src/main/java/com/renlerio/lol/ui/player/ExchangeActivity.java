/*
 * Shows the points-to-gold exchange page in a WebViewActivity by writing its url and title extras
 * with the current sid.
 */
package com.renlerio.lol.ui.player;

import android.os.Bundle;

import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.WebViewActivity;

/**
 * 积分兑换金币: 兑换页面 (duihuan/jinbi2xdd, 带当前的 sid) 的 WebViewActivity
 */
public class ExchangeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are written onto the launching intent before super.onCreate, so they are in
        // place when the parent's onCreate runs; whatever getSid returns is appended as-is.
        getIntent().putExtra("url", "http://x.app.example/duihuan/jinbi2xdd?sid="
                + UserManager.getInstance(getApplicationContext()).getSid());
        getIntent().putExtra("title", "积分兑换金币");
        super.onCreate(savedInstanceState);
    }
}
