// Stand-in for the Easemob (环信) IM SDK's com.easemob.chat.EMChat: init hands the IM the app context it
// sends its new-message broadcasts with.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static EMChat instance;

    public static synchronized EMChat getInstance() {
        if (instance == null) {
            instance = new EMChat();
        }
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().context = context.getApplicationContext();
    }
}
