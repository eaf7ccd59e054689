// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer:
// the plain-text stuffer; as nothing is drawn it adds nothing to BaseCacheStuffer.
package master.flame.danmaku.danmaku.model.android;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {
}
