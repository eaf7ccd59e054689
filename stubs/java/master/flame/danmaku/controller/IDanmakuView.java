// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.IDanmakuView, with the short member
// names the app calls: a() prepared?, b() paused?, c() start, d() show, f() stop, g() pause, h() resume,
// i() release, j() hide and pause, k() show and resume, l() clear what is on screen,
// a(parser, context) prepare, a(item) add. The view (ui.widget.DanmakuView) keeps the items and draws
// none.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        void onDanmakuClick(IDanmakus danmakus);
    }

    boolean a();

    boolean b();

    void c();

    void d();

    void f();

    void g();

    void h();

    void i();

    void j();

    void k();

    void l();

    void a(BaseDanmakuParser parser, DanmakuContext context);

    void a(BaseDanmaku danmaku);

    long getCurrentTime();

    IDanmakus getCurrentVisibleDanmakus();

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    boolean isShown();
}
