/*
 * Common contract for video ad players: user id from a Bundle, availability check, playback and
 * lifecycle forwarding.
 */
package com.renlerio.lol.ad.video;

import android.os.Bundle;

public interface VideoADIn {

    public void play();

    public void setUserId(Bundle keyValues);

    public boolean isPlayable();

    public void release();

    public void resume();

    public void pause();

}
