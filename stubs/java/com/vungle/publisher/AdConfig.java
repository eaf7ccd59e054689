// Stand-in for the Vungle SDK's com.vungle.publisher.AdConfig: the options one playAd uses.
package com.vungle.publisher;

public class AdConfig {
    Orientation orientation;
    boolean incentivized;
    String incentivizedUserId;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedUserId(String userId) {
        this.incentivizedUserId = userId;
    }
}
