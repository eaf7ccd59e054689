// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.BaseCacheStuffer: what
// would draw an item into its cache; here it only keeps the Proxy told when an item's resources go.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class BaseCacheStuffer {

    public static abstract class Proxy {
        /** The item left the view (cleared or released); drop what was kept for it. */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    public Proxy proxy;

    public void a(Proxy proxy) {
        this.proxy = proxy;
    }
}
