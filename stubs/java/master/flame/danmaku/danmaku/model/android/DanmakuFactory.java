// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuFactory: makes
// danmaku items (a(type, context)); g is the scroll duration and h the fixed (top/bottom) duration,
// both made with the first item; b() recomputes the longest duration.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;

public class DanmakuFactory {

    public static final long SCROLL_DURATION = 3800;
    public static final long FIXED_DURATION = 3800;

    public Duration g;
    public Duration h;
    public long maxDuration;

    /** A new item of the type (1 scroll, 4 bottom, 5 top), null for another type. */
    public BaseDanmaku a(int type, DanmakuContext context) {
        if (g == null || h == null) {
            g = new Duration(SCROLL_DURATION);
            g.a(context.k);
            h = new Duration(FIXED_DURATION);
            b();
        }
        BaseDanmaku danmaku;
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                danmaku = new BaseDanmaku(type);
                danmaku.duration = g;
                break;
            case BaseDanmaku.TYPE_FIX_BOTTOM:
            case BaseDanmaku.TYPE_FIX_TOP:
                danmaku = new BaseDanmaku(type);
                danmaku.duration = h;
                break;
            default:
                return null;
        }
        return danmaku;
    }

    public void b() {
        maxDuration = Math.max(g == null ? 0 : g.value(), h == null ? 0 : h.value());
    }
}
