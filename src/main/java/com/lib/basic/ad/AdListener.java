/*
 * Callback for an ad that closed or failed, the failure carrying a reason.
 */
package com.lib.basic.ad;

/** 广告关闭或失败 */
public interface AdListener {
    void onAdDismissed();

    void onAdFailed(String reason);
}
