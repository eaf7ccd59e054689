// Stand-in for the fragmentanimations library's com.labo.kaji.fragmentanimations.MoveAnimation: a plain
// horizontal translate; a fragment enters from the right edge and leaves towards the left.
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MoveAnimation extends TranslateAnimation {

    MoveAnimation(float fromX, float toX) {
        super(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    }

    /** The move for a fragment entering (enter) or leaving, lasting duration ms. */
    public static MoveAnimation a(boolean enter, long duration) {
        MoveAnimation animation = enter ? new MoveAnimation(1f, 0f) : new MoveAnimation(0f, -1f);
        animation.setDuration(duration);
        return animation;
    }
}
