/*
 * Swallows the broadcasts it receives: for an ordered broadcast, abortBroadcast keeps
 * lower-priority receivers from getting it.
 */
package com.renlerio.lol.ui.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //设置广播不被其他接收
        abortBroadcast();
    }

}
