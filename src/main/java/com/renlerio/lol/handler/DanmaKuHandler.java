/*
 * Holds the danmaku view, context and parser that the UI sets, and builds the pieces the danmaku
 * library needs: a parser that starts empty, a draw callback and a cache-release proxy. addDanmaku
 * creates one item of the given type through the context, styles it, and hands it to the view. The
 * released flag is checked both by the draw callback and by addDanmaku, and once set it stops
 * further work there.
 */
package com.renlerio.lol.handler;

import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕: 配置由界面设置, 这里创建解析器和绘制回调, 添加弹幕
 */
public class DanmaKuHandler {
    /**
     * Once true, prepared() and addDanmaku both return without doing anything.
     */
    public boolean released = false;
    public HandlerThread workThread;
    public Handler workHandler;
    public IDanmakuView danmakuView;
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser parser;
    /**
     * 弹幕文字颜色
     */
    public int[] colors;
    /**
     * Scales the base text size of 20; for example, 3.0 gives a textSize of 60.
     */
    public float scaledDensity = 1f;
    /**
     * Picks a random entry of colors for each new item.
     */
    final Random random = new Random();

    /**
     * 弹幕移出屏幕后释放其内容
     */
    public BaseCacheStuffer.Proxy cacheStufferProxy = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // Dropping the text frees the string once the library releases the item; null items
            // are ignored.
            if (danmaku != null) {
                danmaku.text = null;
            }
        }
    };

    /**
     * 初始时没有弹幕
     */
    public BaseDanmakuParser createParser() {
        // parse returns an empty collection, so the view starts with nothing and items come only
        // from addDanmaku.
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    public DrawHandler.Callback createDrawCallback() {
        return new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Guards against a prepared signal that arrives after release or before the view
                // is set.
                if (!released && danmakuView != null && danmakuView.b()) {
                    danmakuView.h();
                }
            }
        };
    }

    /**
     * 添加一条弹幕
     *
     * @param content  内容
     * @param priority 优先级, 1 为自己发送的(带边框)
     * @param isLive   是否直播弹幕
     * @param time     出现时间(弹幕时钟)
     * @param type     弹幕类型: 1 滚动, 4 底部, 5 顶部
     */
    public void addDanmaku(String content, byte priority, boolean isLive, long time, int type) {
        // Items added after release, or before the view and context are set, are dropped silently.
        if (released || danmakuView == null || danmakuContext == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.A.a(type, danmakuContext);
        // A null item from the context ends the call without adding anything.
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.priority = priority;
        danmaku.isLive = isLive;
        danmaku.time = time;
        danmaku.textSize = 20f * scaledDensity;
        // A null or empty colors array falls back to white; with three colors, each of indexes 0
        // to 2 is equally likely.
        danmaku.textColor = colors != null && colors.length > 0
                ? colors[random.nextInt(colors.length)] : Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        // Priority 1 gets a green border; every other priority gets border color 0, which is fully
        // transparent.
        danmaku.borderColor = priority == 1 ? Color.GREEN : 0;
        danmakuView.a(danmaku);
    }
}
