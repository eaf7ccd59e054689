/*
 * Contract for filling list or grid item views from a SuperNews and for handling a click on one;
 * SuperNewsHandler implements it.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.view.View;

import com.renlerio.lol.bean.SuperNews;

public interface SuperNewsHandlerIn {

    void bindItemView(SuperNews news, SuperNewsItemView view, int position);

    void bindGridItemView(SuperNews news, SuperNewsItemViewGrid view, int position);

    boolean onClick(Context context, View v, int position,
                    SuperNews news);
}
