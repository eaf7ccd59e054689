// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.GlobalFlagValues: counters
// bumped when a setting change asks items to be re-checked: a() visibility, b() measuring, c() filters.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {

    public int visibleFlag;
    public int measureFlag;
    public int filterFlag;

    public void a() {
        visibleFlag++;
    }

    public void b() {
        measureFlag++;
    }

    public void c() {
        filterFlag++;
    }
}
