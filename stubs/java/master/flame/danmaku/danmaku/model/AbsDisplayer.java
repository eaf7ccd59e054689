// Stand-in for DanmakuFlameMaster's displayer (DanmakuContext field x): holds the cache stuffer
// (a(stuffer)) and the text measuring state a setting change resets: n() the text style, c() the
// text height cache, d() the cached line spacing. It draws nothing.
package master.flame.danmaku.danmaku.model;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class AbsDisplayer {

    public BaseCacheStuffer cacheStuffer;
    public int styleType = -1;
    final Map<Float, Float> textHeightCache = new HashMap<>();
    float lineSpacing = -1f;

    public void a(BaseCacheStuffer stuffer) {
        this.cacheStuffer = stuffer;
    }

    public void n() {
        styleType = -1;
    }

    public void c() {
        textHeightCache.clear();
    }

    public void d() {
        lineSpacing = -1f;
    }
}
