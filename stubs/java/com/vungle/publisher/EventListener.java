// Stand-in for the Vungle SDK's com.vungle.publisher.EventListener.
package com.vungle.publisher;

public interface EventListener {
    @Deprecated
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);

    void onAdStart();

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdEnd(boolean wasSuccessfulView);
}
