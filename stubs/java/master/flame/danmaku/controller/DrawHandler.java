// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler: only its Callback,
// told when the view is prepared.
package master.flame.danmaku.controller;

public class DrawHandler {

    public interface Callback {
        void prepared();
    }
}
