// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (the IDanmakuView the
// layouts hold): keeps the items added in time order on its own danmaku clock (running from start, held
// while paused or stopped), reports the ones on screen at the clock's time, and draws none.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    final List<BaseDanmaku> items = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    DanmakuContext config;
    DrawHandler.Callback callback;
    OnDanmakuClickListener clickListener;
    boolean prepared, started, paused;
    long clockBase;
    long runningSince;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean a() {
        return prepared;
    }

    @Override
    public boolean b() {
        return paused;
    }

    @Override
    public void a(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        synchronized (items) {
            items.clear();
            IDanmakus first = parser == null ? null : parser.getDanmakus();
            if (first != null) {
                for (BaseDanmaku d : first.list()) insert(d);
            }
        }
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) callback.prepared();
            }
        });
    }

    @Override
    public void c() {
        started = true;
        paused = false;
        clockBase = 0;
        runningSince = SystemClock.uptimeMillis();
    }

    @Override
    public void d() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void f() {
        if (started && !paused) clockBase = getCurrentTime();
        started = false;
    }

    @Override
    public void g() {
        if (started && !paused) {
            clockBase = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void h() {
        if (paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void i() {
        f();
        prepared = false;
        synchronized (items) {
            for (BaseDanmaku d : items) released(d);
            items.clear();
        }
        callback = null;
        clickListener = null;
    }

    @Override
    public void j() {
        setVisibility(View.INVISIBLE);
        g();
    }

    @Override
    public void k() {
        setVisibility(View.VISIBLE);
        h();
    }

    @Override
    public void l() {
        long now = getCurrentTime();
        synchronized (items) {
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                BaseDanmaku d = it.next();
                if (onScreen(d, now)) {
                    it.remove();
                    released(d);
                }
            }
        }
    }

    @Override
    public void a(BaseDanmaku danmaku) {
        if (danmaku == null) return;
        synchronized (items) {
            insert(danmaku);
        }
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) return clockBase;
        return clockBase + SystemClock.uptimeMillis() - runningSince;
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus visible = new Danmakus();
        long now = getCurrentTime();
        synchronized (items) {
            for (BaseDanmaku d : items) {
                if (d.time > now) break;
                if (onScreen(d, now)) visible.add(d);
            }
        }
        return visible;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any tap reports every item on screen at the clock's time, wherever it lands;
        // DanmakuFlameMaster reports only the items whose drawn bounds contain the touch point,
        // and this stub never computes any bounds.
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            IDanmakus visible = getCurrentVisibleDanmakus();
            if (!visible.f()) {
                clickListener.onDanmakuClick(visible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    void insert(BaseDanmaku d) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > d.time) i--;
        items.add(i, d);
    }

    static boolean onScreen(BaseDanmaku d, long now) {
        long length = d.duration != null ? d.duration.value() : DanmakuFactory.SCROLL_DURATION;
        return d.time <= now && now < d.time + length;
    }

    void released(BaseDanmaku d) {
        if (config != null && config.u != null && config.u.proxy != null) {
            config.u.proxy.releaseResource(d);
        }
    }
}
