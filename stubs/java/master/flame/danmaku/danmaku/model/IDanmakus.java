// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus: a set of danmaku
// items; f() tells whether it is empty.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    /** True when the set holds no item. */
    boolean f();

    List<BaseDanmaku> list();
}
