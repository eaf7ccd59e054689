// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.Danmakus: a list of
// danmaku items (what a parser returns and what the view reports as visible).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    final List<BaseDanmaku> items = new ArrayList<>();

    public void add(BaseDanmaku danmaku) {
        items.add(danmaku);
    }

    @Override
    public boolean f() {
        return items.isEmpty();
    }

    @Override
    public List<BaseDanmaku> list() {
        return items;
    }
}
