// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext: the
// danmaku settings, under the short names the app uses (fields c text scale, j most on screen, k scroll
// speed, s duplicate merging, u cache stuffer, v lines limited, w overlapping prevented; x displayer,
// y flags, z filters, A factory); a(tag, values) records a changed setting, a(name, data) sets a filter.
package master.flame.danmaku.danmaku.model.android;

import java.util.EnumMap;
import java.util.Map;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.AbsDisplayer;
import master.flame.danmaku.danmaku.model.GlobalFlagValues;

public class DanmakuContext {

    public enum DanmakuConfigTag {
        MAXIMUN_LINES, DANMAKU_STYLE, DUPLICATE_MERGING_ENABLED, SCROLL_SPEED_FACTOR, SCALE_TEXTSIZE,
        OVERLAPPING_ENABLE, MAXIMUM_NUMS_IN_SCREEN
    }

    public float c = 1f;
    public int j = -1;
    public float k = 1f;
    public boolean s;
    public BaseCacheStuffer u;
    public boolean v;
    public boolean w;
    public final AbsDisplayer x = new AbsDisplayer();
    public final GlobalFlagValues y = new GlobalFlagValues();
    public final DanmakuFilters z = new DanmakuFilters();
    public final DanmakuFactory A = new DanmakuFactory();
    public final Map<DanmakuConfigTag, Object[]> changes = new EnumMap<>(DanmakuConfigTag.class);

    public static DanmakuContext a() {
        return new DanmakuContext();
    }

    public void a(String filterTag, Object data) {
        z.register(filterTag, data, false);
    }

    public void a(DanmakuConfigTag tag, Object... values) {
        changes.put(tag, values);
    }
}
