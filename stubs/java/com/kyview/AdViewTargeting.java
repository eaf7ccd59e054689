// Stand-in for the AdView (kyview) SDK's com.kyview.AdViewTargeting: the global interstitial switcher
// mode AdInstlManager reads (CANCLOSED: the user may close the ad).
package com.kyview;

public class AdViewTargeting {

    public enum InstlSwitcher {
        CANCLOSED
    }

    static InstlSwitcher instlSwitcherMode;

    public static void setInstlSwitcherMode(InstlSwitcher mode) {
        instlSwitcherMode = mode;
    }

    public static boolean isInstlClosable() {
        return instlSwitcherMode == InstlSwitcher.CANCLOSED;
    }
}
