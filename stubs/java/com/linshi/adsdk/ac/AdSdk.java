// Stand-in for the linshi (HenLin) ad SDK's com.linshi.adsdk.ac.AdSdk: init registers the app key the
// app hands it; nothing else of it is used. No network.
package com.linshi.adsdk.ac;

public class AdSdk {

    private static AdSdk instance;

    String appKey;

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }
}
