/*
 * Lists the offer-wall types with display labels, and when asked to show one, only displays a
 * short toast built from that label. init must be called first; show does nothing before init,
 * once destroyed is set, or for a null type.
 */
package com.renlerio.lol.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * 积分墙管理. 积分墙 SDK(米迪, 万普, 易积分, 触控, 点乐)不在本版本中, 打开时提示暂无任务
 */
public class AdWallManager {

    public enum ADType {
        MIDI("米迪"),
        WAPS("万普"),
        YIJIFEN("易积分"),
        PunchBox("触控"),
        DianLe("点乐");

        public final String label;

        ADType(String label) {
            this.label = label;
        }
    }

    public boolean destroyed = false;
    Context context;

    public void init(Context context) {
        // Keeping the application context means no activity is held here.
        this.context = context.getApplicationContext();
    }

    /**
     * 打开积分墙
     */
    public void show(ADType type) {
        if (destroyed || context == null || type == null) {
            return;
        }
        Toast.makeText(context, type.label + "积分墙暂无可做的任务", Toast.LENGTH_SHORT).show();
    }
}
