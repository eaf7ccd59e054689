// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer: plays no media. prepareAsync reads
// the source's header on a worker thread (MP4 mvhd/tkhd, FLV onMetaData, HLS playlist #EXTINF) to learn
// the duration and video size; the clock then runs while started, reports the position, and completes
// at the end. Sources: local files, content:// uris, and http(s) on this machine; other hosts go to the
// app's manifest meta-data api_host (path and query kept) when a Context was given, else fail.
// Events run on the main thread. No native libraries are loaded.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike ijkplayer's IjkMediaPlayer, which decodes and renders through its native FFmpeg-based
 * core, this stub decodes nothing. prepareAsync only reads a container header for the duration and
 * size, and playback is a clock that SystemClock.uptimeMillis advances between start and pause.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    static boolean librariesLoaded;
    static String profileLibrary;

    /** Marks the player libraries loaded; a given loader is asked for each of them. */
    public static synchronized void loadLibrariesOnce(IjkLibLoader loader) {
        if (!librariesLoaded) {
            // With a null loader nothing is loaded here. ijkplayer instead falls back to its
            // default loader, which calls System.loadLibrary for each of these three libraries.
            if (loader != null) {
                loader.loadLibrary("ijkffmpeg");
                loader.loadLibrary("ijksdl");
                loader.loadLibrary("ijkplayer");
            }
            librariesLoaded = true;
        }
    }

    /** Remembers the library profiling was asked for; nothing is profiled. */
    public static void native_profileBegin(String libName) {
        // In ijkplayer native_profileBegin is a native call that starts profiling the named
        // library; here the name is only stored.
        profileLibrary = libName;
    }

    /** Forgets the library profiling was asked for. */
    public static void native_profileEnd() {
        profileLibrary = null;
    }

    static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    final Handler handler = new Handler(Looper.getMainLooper());
    int state = IDLE;
    /** Bumped on reset/release so results of an old prepare are dropped. */
    int generation;
    String dataSource;
    Context context;
    long duration;
    int videoWidth, videoHeight;
    long basePosition;
    long startedAt;
    boolean renderingReported;
    SurfaceHolder surfaceHolder;
    boolean screenOnWhilePlaying;

    OnPreparedListener onPreparedListener;
    OnCompletionListener onCompletionListener;
    OnBufferingUpdateListener onBufferingUpdateListener;
    OnVideoSizeChangedListener onVideoSizeChangedListener;
    OnErrorListener onErrorListener;
    OnInfoListener onInfoListener;

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != IDLE) throw new IllegalStateException("setDataSource in state " + state);
        if (TextUtils.isEmpty(path)) throw new IOException("empty data source");
        dataSource = path;
        state = INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        this.context = context.getApplicationContext();
        setDataSource(uri.toString());
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) throw new IllegalStateException("prepareAsync in state " + state);
        state = PREPARING;
        final int gen = generation;
        final String source = dataSource;
        final Context ctx = context;
        new Thread("IjkMediaPlayer-prepare") {
            @Override
            public void run() {
                final long[] info = new long[3];
                int error = 0;
                try {
                    probe(ctx, source, info);
                } catch (UnsupportedOperationException e) {
                    error = MEDIA_ERROR_UNSUPPORTED;
                } catch (IOException | RuntimeException e) {
                    error = MEDIA_ERROR_IO;
                }
                final int err = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation || state != PREPARING) return;
                        if (err != 0) {
                            fail(err);
                        } else {
                            prepared(info[0], (int) info[1], (int) info[2]);
                        }
                    }
                });
            }
        }.start();
    }

    void prepared(long durationMs, int width, int height) {
        duration = durationMs;
        videoWidth = width;
        videoHeight = height;
        basePosition = 0;
        state = PREPARED;
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        if (state != PREPARED) return;
        if (width > 0 && height > 0 && onVideoSizeChangedListener != null) {
            // The sample aspect ratio is always reported as 1:1 here, whereas ijkplayer passes the
            // stream's own sar values.
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
        // The whole source is reported as buffered the moment it is prepared, whereas ijkplayer
        // reports buffering progress as data arrives.
        if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, 100);
    }

    void fail(int what) {
        state = ERROR;
        handler.removeCallbacks(completion);
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, 0);
        if (!handled && onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    @Override
    public void start() {
        // ignored until prepared (and while already playing)
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) basePosition = 0;
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingReported) {
            renderingReported = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STARTED && onInfoListener != null) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            basePosition = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        if (state == STARTED) basePosition = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = STOPPED;
    }

    @Override
    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        state = IDLE;
        dataSource = null;
        duration = 0;
        videoWidth = videoHeight = 0;
        basePosition = 0;
        renderingReported = false;
    }

    @Override
    public void release() {
        reset();
        state = END;
        surfaceHolder = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state < PREPARED || state > COMPLETED) return;
        long target = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        // The position jumps at once and no seek-complete event follows, unlike ijkplayer, which
        // seeks asynchronously and reports completion through its OnSeekCompleteListener.
        basePosition = target;
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else if (state == COMPLETED) {
            state = PAUSED;
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= COMPLETED ? duration : 0;
    }

    @Override
    public long getCurrentPosition() {
        long pos = basePosition;
        if (state == STARTED) pos += SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // The holder is only kept and no frame is ever drawn onto it, whereas ijkplayer renders
        // video onto this surface.
        surfaceHolder = holder;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Only stored here. ijkplayer uses this flag to call setKeepScreenOn on the surface holder
        // while playing.
        screenOnWhilePlaying = screenOn;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - basePosition));
        }
    }

    final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) return;
            basePosition = duration;
            state = COMPLETED;
            if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    // ---- reading the source's header (worker thread) ----

    /** Fills info with {durationMs, width, height}. */
    static void probe(Context context, String source, long[] info) throws IOException {
        InputStream raw = open(context, source);
        try {
            BufferedInputStream in = new BufferedInputStream(raw, 65536);
            in.mark(65536);
            byte[] head = new byte[12];
            int n = readUpTo(in, head);
            in.reset();
            String start = new String(head, 0, n, "ISO-8859-1");
            if (start.startsWith("FLV")) {
                probeFlv(in, info);
            } else if (start.startsWith("#EXTM3U")) {
                probeM3u8(in, info);
            } else if (n >= 8 && (start.startsWith("ftyp", 4) || start.startsWith("moov", 4))) {
                Mp4 mp4 = new Mp4();
                mp4.boxes(new DataInputStream(in), -1);
                if (!mp4.moovSeen) throw new IOException("no moov box");
                info[0] = mp4.durationMs;
                info[1] = mp4.width;
                info[2] = mp4.height;
            } else {
                // Anything other than FLV, an HLS playlist or MP4/MOV fails here with
                // MEDIA_ERROR_UNSUPPORTED, although ijkplayer's FFmpeg core demuxes many more
                // containers.
                throw new UnsupportedOperationException("unknown container");
            }
        } finally {
            raw.close();
        }
    }

    static InputStream open(Context context, String source) throws IOException {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(new File(scheme == null ? source : uri.getPath()));
        }
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            if (context == null) throw new IOException("no context for " + source);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + source);
            return in;
        }
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new UnsupportedOperationException("scheme " + scheme);
        }
        String host = uri.getHost();
        String url = source;
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
            String apiHost = context == null ? null : apiHost(context);
            if (TextUtils.isEmpty(apiHost)) throw new IOException("no local host for " + source);
            String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            String query = uri.getEncodedQuery();
            url = apiHost.replaceAll("/+$", "") + path + (query == null ? "" : "?" + query);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return conn.getInputStream();
    }

    static String apiHost(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData == null ? null : ai.metaData.get("api_host");
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static int readUpTo(InputStream in, byte[] buf) throws IOException {
        int n = 0;
        while (n < buf.length) {
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) break;
            n += r;
        }
        return n;
    }

    /** FLV: the duration (s) and width/height numbers of the onMetaData script tag. */
    static void probeFlv(InputStream in, long[] info) throws IOException {
        byte[] buf = new byte[65536];
        int n = readUpTo(in, buf);
        double d = amfNumber(buf, n, "duration");
        if (Double.isNaN(d)) throw new IOException("FLV without onMetaData duration");
        info[0] = (long) (d * 1000);
        double w = amfNumber(buf, n, "width"), h = amfNumber(buf, n, "height");
        info[1] = Double.isNaN(w) ? 0 : (long) w;
        info[2] = Double.isNaN(h) ? 0 : (long) h;
    }

    static double amfNumber(byte[] buf, int n, String name) {
        byte[] key = name.getBytes();
        outer:
        for (int i = 2; i + key.length + 9 <= n; i++) {
            if (buf[i - 2] != 0 || buf[i - 1] != key.length) continue;
            for (int k = 0; k < key.length; k++) {
                if (buf[i + k] != key[k]) continue outer;
            }
            int p = i + key.length;
            if (buf[p] != 0) continue;
            long bits = 0;
            for (int k = 1; k <= 8; k++) bits = (bits << 8) | (buf[p + k] & 0xff);
            return Double.longBitsToDouble(bits);
        }
        return Double.NaN;
    }

    /** HLS: a media playlist's #EXTINF sum (0 while live, without #EXT-X-ENDLIST); a master
     * playlist gives its first RESOLUTION. */
    static void probeM3u8(InputStream in, long[] info) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) > 0 && out.size() < (1 << 20)) out.write(buf, 0, r);
        double seconds = 0;
        boolean ended = false;
        for (String line : out.toString("UTF-8").split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String v = line.substring(8);
                int comma = v.indexOf(',');
                try {
                    seconds += Double.parseDouble(comma >= 0 ? v.substring(0, comma) : v);
                } catch (NumberFormatException ignored) {
                }
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (line.startsWith("#EXT-X-STREAM-INF") && info[1] == 0) {
                int at = line.indexOf("RESOLUTION=");
                if (at >= 0) {
                    String[] wh = line.substring(at + 11).split("[,\\s]")[0].split("x");
                    if (wh.length == 2) {
                        try {
                            info[1] = Integer.parseInt(wh[0]);
                            info[2] = Integer.parseInt(wh[1]);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        info[0] = ended ? (long) (seconds * 1000) : 0;
    }

    /** MP4/MOV: movie duration from moov/mvhd, picture size from the first visual moov/trak/tkhd. */
    static final class Mp4 {
        boolean moovSeen;
        long durationMs;
        int width, height;

        void boxes(DataInputStream in, long remaining) throws IOException {
            while (remaining < 0 || remaining >= 8) {
                long size;
                try {
                    size = in.readInt() & 0xffffffffL;
                } catch (EOFException e) {
                    if (remaining < 0) return;
                    throw e;
                }
                byte[] t = new byte[4];
                in.readFully(t);
                String type = new String(t, "ISO-8859-1");
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = remaining < 0 ? Long.MAX_VALUE : remaining;
                }
                long payload = size - header;
                if (payload < 0) throw new IOException("bad box " + type);
                if (type.equals("moov") || type.equals("trak")) {
                    boxes(in, payload);
                    if (type.equals("moov")) {
                        moovSeen = true;
                        if (remaining < 0) return;
                    }
                } else if (type.equals("mvhd")) {
                    int version = in.readInt() >>> 24;
                    long timescale, units;
                    if (version == 1) {
                        skip(in, 16);
                        timescale = in.readInt() & 0xffffffffL;
                        units = in.readLong();
                        skip(in, payload - 32);
                    } else {
                        skip(in, 8);
                        timescale = in.readInt() & 0xffffffffL;
                        units = in.readInt() & 0xffffffffL;
                        skip(in, payload - 20);
                    }
                    durationMs = timescale > 0 ? units * 1000 / timescale : 0;
                } else if (type.equals("tkhd")) {
                    int version = in.readInt() >>> 24;
                    int fields = version == 1 ? 32 : 20;
                    skip(in, fields + 16 + 36);
                    int w = in.readInt() >>> 16, h = in.readInt() >>> 16;
                    skip(in, payload - (4 + fields + 16 + 36 + 8));
                    if (width == 0 && w > 0 && h > 0) {
                        width = w;
                        height = h;
                    }
                } else {
                    skip(in, payload);
                }
                if (remaining >= 0) remaining -= size;
            }
        }

        static void skip(DataInputStream in, long n) throws IOException {
            while (n > 0) {
                long s = in.skip(n);
                if (s <= 0) {
                    if (in.read() < 0) throw new EOFException();
                    s = 1;
                }
                n -= s;
            }
        }
    }
}
