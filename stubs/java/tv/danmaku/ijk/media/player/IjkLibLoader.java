// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader: loads a native library by name
// (IjkMediaPlayer.loadLibrariesOnce takes one, or null for the default).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
