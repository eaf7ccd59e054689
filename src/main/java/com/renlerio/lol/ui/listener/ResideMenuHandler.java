/*
 * Single-method interface that takes a bundle of menu settings.
 */
package com.renlerio.lol.ui.listener;

import android.os.Bundle;

/** 侧滑菜单的控制, 如 Bundle{"enable":0/1} */
public interface ResideMenuHandler {
    void handle(Bundle bundle);
}
