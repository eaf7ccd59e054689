/*
 * Routes the wallet entry points by the type extra, which holds a view id. The three password
 * types start their own activity and close this one. Every other type shows one fragment in the
 * empty container, titled from the title extra or a per-type default. onCreate and onNewIntent
 * follow the same read, forward, show sequence, and only onCreate skips the fragment commit when
 * restoring from saved state.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.EditPWActivity;
import com.renlerio.lol.ui.player.ResetBussinessPWActivity;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.VIPFragment;
import com.renlerio.lol.ui.player.WebFragment;
import com.renlerio.mc.R;

/**
 * 钱包：按intent的type显示对应的钱包界面
 */
public class WalletActivity extends BaseActivity {

    int walletType;
    String title;
    Bundle extras;
    /**
     * True only while showFragment runs from onCreate with saved state, when the fragment manager
     * has already restored a fragment.
     */
    private boolean restoring;

    private void readIntent(Intent intent) {
        // A missing type falls back to the wallet home. Missing extras become an empty Bundle, so
        // the copies made later never start from null.
        walletType = intent.getIntExtra("type", R.id.integral_home);
        title = intent.getStringExtra("title");
        extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
    }

    /**
     * integral_home 金币首页，gift_buy 充值，earn_golden_introduce 赚金币，exchange_history/bill_list 兑换记录，
     * exchange_list 兑换页面(金币兑换支付宝)
     */
    private void showFragment() {
        Fragment fragment;
        // This is a copy of extras, so the type 1 written for the recharge and exchange screens
        // leaves the stored extras unchanged. The other fragments receive the original type id.
        Bundle args = new Bundle(extras);
        String defaultTitle;
        switch (walletType) {
            case R.id.gift_buy:
                fragment = new VIPFragment();
                args.putInt("type", 1);
                defaultTitle = getString(R.string.recharge);
                break;
            case R.id.earn_golden_introduce:
                fragment = new EarnGoldFragment();
                defaultTitle = getString(R.string.earn_gold);
                break;
            case R.id.exchange_history:
            case R.id.bill_list:
                fragment = new ExchangeHistoryFragment();
                defaultTitle = getString(R.string.exchange_history);
                break;
            case R.id.exchange_list:
                fragment = new WebFragment();
                args.putInt("type", 1);
                args.putString("sid", UserManager.getInstance(getApplicationContext()).getSid());
                defaultTitle = getString(R.string.exchange);
                break;
            case R.id.integral_home:
            default:
                fragment = new XiuGoldHomeFragment();
                defaultTitle = getString(R.string.wallet);
                break;
        }
        fragment.setArguments(args);
        // The title bar is set even when the commit below is skipped, so a restored screen still
        // gets its title.
        setTitleBar("back", TextUtils.isEmpty(title) ? defaultTitle : title, null);
        // After recreation the restored fragment is kept instead of being replaced by the new one
        // built above.
        if (restoring && getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_relativelayout, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * init_pw 设置、reset_pw 修改、find_wallet_pw 找回交易密码: 交给各自的界面, 返回 false 表示不是这些 type
     */
    private boolean forwardPasswordScreen() {
        // The intent is built for SetPasswordActivity first. The reset and find cases only swap
        // the class, keeping the copied extras, including the original type id.
        Intent intent = new Intent(this, SetPasswordActivity.class).putExtras(extras);
        switch (walletType) {
            case R.id.init_pw:
                // SetPasswordActivity 的 type 2 为交易密码
                intent.putExtra("type", 2);
                break;
            case R.id.reset_pw:
                intent.setClass(this, EditPWActivity.class);
                break;
            case R.id.find_wallet_pw:
                intent.setClass(this, ResetBussinessPWActivity.class);
                break;
            default:
                return false;
        }
        startActivity(intent);
        // Finishing removes this activity, so backing out of the password screen does not return
        // to an empty wallet.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        readIntent(getIntent());
        if (!forwardPasswordScreen()) {
            restoring = savedInstanceState != null;
            showFragment();
            // Reset so that a later onNewIntent always commits its fragment.
            restoring = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the extras just read.
        setIntent(intent);
        readIntent(intent);
        if (!forwardPasswordScreen()) {
            showFragment();
        }
    }
}
