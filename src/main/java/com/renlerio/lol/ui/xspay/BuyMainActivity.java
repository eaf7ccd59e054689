package com.renlerio.lol.ui.xspay;

import com.renlerio.lol.ui.player.wallet.WalletActivity;

/**
 * 兑换：验证交易密码后打开的兑换页面(type为R.id.exchange_list)，由钱包界面显示
 */
public class BuyMainActivity extends WalletActivity {
}
