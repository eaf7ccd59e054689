/*
 * Popup window whose whole content is a public ListView. The caller sets its adapter and shows it.
 * The popup takes focus, closes on a touch outside it and draws the popup_menu_bg background.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renlerio.mc.R;

public class ListPopup extends PopupWindow {
    private Context context;

    public ListPopup(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(this.context);
        setContentView(this.listView);
        setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.popup_menu_bg));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Created in the constructor and set as the content view, so it is never null.
     */
    public ListView listView;
}
