package com.renlerio.support.other;

/**
 * Horizontal row of actions shown over an item; a tap on entry i is passed to OnPopuClick.
 */
public class HorizontalPopup {

    public interface OnPopuClick {
        void onPopuClick(int i);
    }
}
