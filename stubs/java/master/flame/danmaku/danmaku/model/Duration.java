// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.Duration: how long a danmaku
// stays on screen, a base length times a speed factor (a(factor) sets the factor).
package master.flame.danmaku.danmaku.model;

public class Duration {

    final long base;
    float factor = 1f;

    public Duration(long base) {
        this.base = base;
    }

    public void a(float factor) {
        this.factor = factor;
    }

    public long value() {
        return (long) (base * factor);
    }
}
