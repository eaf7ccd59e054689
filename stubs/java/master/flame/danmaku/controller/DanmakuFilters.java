// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DanmakuFilters (DanmakuContext field
// z): the filters registered by name with their data; a(tag) / a(tag, primary) unregister one.
package master.flame.danmaku.controller;

import java.util.HashMap;
import java.util.Map;

public class DanmakuFilters {

    public final Map<String, Object> primaryFilters = new HashMap<>();
    public final Map<String, Object> filters = new HashMap<>();

    public void register(String tag, Object data, boolean primary) {
        (primary ? primaryFilters : filters).put(tag, data);
    }

    public void a(String tag) {
        filters.remove(tag);
    }

    public void a(String tag, boolean primary) {
        (primary ? primaryFilters : filters).remove(tag);
    }
}
