package com.renlerio.support.share;

import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Hands out the one-key share menu set up for the app: each call gives a fresh OnekeyShare titled
 * with the app name; callers add the text, image and urls and show it.
 */
public class XSShare {

    public XSShare() {
    }

    public final OnekeyShare getOnekeyShare() {
        OnekeyShare oks = new OnekeyShare();
        if (AppManager.getInstance().context != null) {
            oks.setTitle(AppManager.getInstance().context.getString(R.string.app_name));
        }
        return oks;
    }
}
