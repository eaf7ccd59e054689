/*
 * Process-wide singleton that runs video downloads on one worker thread. addTask puts a
 * DownloadInfo in downloadTasks and submits download to the single-thread executor, so tasks run
 * strictly in submission order. pauseDownload sets the volatile paused flag and removes the task;
 * the worker checks that flag before starting, between segments and after each buffer read. Every
 * step writes status and counters to the task's VideoDao row, which startDownload and resumeAll
 * read back to rebuild tasks. HTTP calls receive this master in newCall, and stopAll hands the
 * same object to the client's cancel.
 */
package com.renlerio.support.downloadVideo;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.lol.manager.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Downloads videos one after another and keeps their progress in the download table (VideoDao):
 * status 0 queued, 1 downloading, 2 finished, 3 paused, -1 failed. A plain file (mp4...) is fetched
 * to filePath (resumed with a Range request); an m3u8 playlist is fetched with its segments into
 * the file's folder and filePath becomes a local playlist of file:// segment lines, so a partly
 * downloaded video can already be played. segment_num holds the segment count, other the number of
 * finished segments, total_size / downloaded_size the current segment's bytes.
 */
public class VideoDownloadMaster {
    public static final int STATUS_QUEUED = 0, STATUS_DOWNLOADING = 1, STATUS_FINISHED = 2,
            STATUS_PAUSED = 3, STATUS_ERROR = -1;

    static VideoDownloadMaster instance;

    /**
     * Downloads queued or running.
     */
    public final List<DownloadInfo> downloadTasks = Collections.synchronizedList(new ArrayList<DownloadInfo>());
    /**
     * One thread: a second download waits until the first ends, and a task paused while waiting
     * still takes its turn but returns at once.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    VideoDao videoDao;

    public static synchronized VideoDownloadMaster getInstance() {
        if (instance == null) {
            instance = new VideoDownloadMaster();
        }
        return instance;
    }

    public final synchronized VideoDao getVideoDao() {
        if (videoDao == null) {
            videoDao = new VideoDao(AppManager.getInstance().context);
        }
        return videoDao;
    }

    /**
     * Queues a download whose row is already in the table (dbId).
     */
    public final void addTask(final DownloadInfo info) {
        // Only one task per videoId is queued; a repeated start is ignored while the first is
        // queued or running.
        if (info == null || findTask(info.videoId) != null) {
            return;
        }
        // Cleared so a DownloadInfo that was paused before can run again.
        info.paused = false;
        // Listed before the executor gets it, so findTask already sees it and a second start in
        // between is ignored.
        downloadTasks.add(info);
        updateStatus(info, STATUS_QUEUED);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    /**
     * Stores the row of a new download, then queues it.
     */
    public final void addNewTask(DownloadInfo di) {
        ContentValues values = new ContentValues();
        values.put(VideoDao.VideoEnum.VIDEO_ID.columnName, di.videoId);
        values.put(VideoDao.VideoEnum.URL.columnName, di.url);
        values.put(VideoDao.VideoEnum.TITLE.columnName, di.title);
        values.put(VideoDao.VideoEnum.DES.columnName, di.des);
        values.put(VideoDao.VideoEnum.PIC_URL.columnName, di.picUrl);
        values.put(VideoDao.VideoEnum.FILE_PATH.columnName, di.filePath);
        // A new task has status 0. The download click treats status 2 as finished.
        values.put(VideoDao.VideoEnum.STATUE.columnName, 0);
        values.put(VideoDao.VideoEnum.OTHER.columnName, "0");
        // If the returned id is negative, update falls back to matching by video id.
        di.dbId = getVideoDao().insert(values);
        addTask(di);
    }

    /**
     * Starts (or resumes) the download of a video from its row; nothing when it is already
     * queued or running.
     */
    public final void startDownload(int videoId) {
        if (findTask(videoId) != null) {
            return;
        }
        DownloadInfo info = null;
        // Only the first row with this video id is used; no row means nothing is started.
        Cursor cursor = getVideoDao().query(null, VideoDao.VideoEnum.VIDEO_ID.columnName + "=?",
                new String[]{String.valueOf(videoId)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = new DownloadInfo();
                info.dbId = cursor.getLong(cursor.getColumnIndex(VideoDao.VideoEnum.DB_ID.columnName));
                info.videoId = videoId;
                info.url = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.URL.columnName));
                info.title = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.TITLE.columnName));
                info.des = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.DES.columnName));
                info.picUrl = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.PIC_URL.columnName));
                info.filePath = cursor.getString(cursor.getColumnIndex(VideoDao.VideoEnum.FILE_PATH.columnName));
                int status = cursor.getInt(cursor.getColumnIndex(VideoDao.VideoEnum.STATUE.columnName));
                // A finished row is not downloaded again; any other status, including -1, is
                // queued afresh. format is left null here, so isM3u8 decides from filePath or url.
                if (status == STATUS_FINISHED) {
                    info = null;
                }
            }
            cursor.close();
        }
        if (info != null) {
            addTask(info);
        }
    }

    /**
     * Stops the download of a video; it is kept as paused.
     */
    public final void pauseDownload(int videoId) {
        DownloadInfo info = findTask(videoId);
        if (info != null) {
            // The worker thread reads this flag. The row gets status 3 here at once; a worker
            // already running writes 3 again when it stops, while one still waiting returns
            // without writing.
            info.paused = true;
            downloadTasks.remove(info);
            updateStatus(info, STATUS_PAUSED);
        }
    }

    public final void pauseAll() {
        List<DownloadInfo> tasks;
        synchronized (downloadTasks) {
            // Iterating a synchronized list needs its lock, and pauseDownload removes entries, so
            // the loop runs over a copy.
            tasks = new ArrayList<>(downloadTasks);
        }
        for (DownloadInfo info : tasks) {
            pauseDownload(info.videoId);
        }
    }

    /**
     * Starts again every download that is paused, queued or marked downloading in the table.
     */
    public final void resumeAll() {
        List<Integer> videoIds = new ArrayList<>();
        // Rows marked 1 are included; those whose tasks are already in downloadTasks are skipped
        // by startDownload.
        Cursor cursor = getVideoDao().query(new String[]{VideoDao.VideoEnum.VIDEO_ID.columnName},
                VideoDao.VideoEnum.STATUE.columnName + " IN (?,?,?)",
                new String[]{String.valueOf(STATUS_QUEUED), String.valueOf(STATUS_DOWNLOADING), String.valueOf(STATUS_PAUSED)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoIds.add(cursor.getInt(0));
            }
            cursor.close();
        }
        // Ids are queued in reverse cursor order: cursor ids 5, 8, 9 run as 9, 8, 5.
        for (int i = videoIds.size() - 1; i >= 0; i--) {
            startDownload(videoIds.get(i));
        }
    }

    /**
     * Stops every download (the app is quitting); they stay paused and can be resumed later.
     */
    public final void stopAll() {
        pauseAll();
        // If cancelling ends a blocked read with an IOException, the catch in download stores
        // status 3, because pauseAll already set the flag.
        AppManager.getInstance().getHttpClient().cancel(this);
    }

    DownloadInfo findTask(int videoId) {
        synchronized (downloadTasks) {
            for (DownloadInfo info : downloadTasks) {
                if (info.videoId == videoId) return info;
            }
        }
        return null;
    }

    void updateStatus(DownloadInfo info, int status) {
        ContentValues values = new ContentValues();
        values.put(VideoDao.VideoEnum.STATUE.columnName, status);
        update(info, values);
    }

    void update(DownloadInfo info, ContentValues values) {
        // Matches by row id when it is known, else by video id, which updates every row with that
        // video.
        if (info.dbId >= 0) {
            getVideoDao().update(values, VideoDao.VideoEnum.DB_ID.columnName + "=?", new String[]{String.valueOf(info.dbId)});
        } else {
            getVideoDao().update(values, VideoDao.VideoEnum.VIDEO_ID.columnName + "=?", new String[]{String.valueOf(info.videoId)});
        }
    }

    /**
     * Worker thread: runs one download to its end, pause or failure.
     */
    void download(DownloadInfo info) {
        // Paused while still queued: pauseDownload already saved status 3 and removed the task, so
        // nothing more is written.
        if (info.paused) {
            return;
        }
        updateStatus(info, STATUS_DOWNLOADING);
        int status;
        try {
            File target = new File(info.filePath);
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                // When the folder cannot be made, the later file write throws and the task ends as
                // -1, unless it was paused.
                dir.mkdirs();
            }
            boolean done;
            if (isM3u8(info)) {
                done = downloadM3u8(info, target);
            } else {
                ContentValues values = new ContentValues();
                // A plain file counts as one segment, so OTHER goes from 0 to 1 just like the m3u8
                // counter.
                values.put(VideoDao.VideoEnum.SEGMENT_NUM.columnName, 1);
                values.put(VideoDao.VideoEnum.OTHER.columnName, "0");
                update(info, values);
                done = downloadFile(info, info.url, target);
                if (done) {
                    values = new ContentValues();
                    values.put(VideoDao.VideoEnum.OTHER.columnName, "1");
                    update(info, values);
                }
            }
            status = done ? STATUS_FINISHED : STATUS_PAUSED;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure after a pause, such as a cancelled call, is kept as paused rather than
            // failed.
            status = info.paused ? STATUS_PAUSED : STATUS_ERROR;
        }
        // Removal compares by identity (DownloadInfo keeps Object.equals), so a new DownloadInfo
        // queued for the same video after a pause stays in the list.
        downloadTasks.remove(info);
        updateStatus(info, status);
    }

    static boolean isM3u8(DownloadInfo info) {
        // An explicit format wins: "mp4" gives false even for an m3u8 URL.
        if (!TextUtils.isEmpty(info.format)) {
            return "m3u8".equalsIgnoreCase(info.format);
        }
        // filePath is tested for "m3u8" without a dot. For the URL only its path counts, so a path
        // ending in /index.m3u8 still matches when a query string follows.
        return (info.filePath != null && info.filePath.endsWith("m3u8"))
                || (info.url != null && Uri.parse(info.url).getPath() != null && Uri.parse(info.url).getPath().endsWith(".m3u8"));
    }

    /**
     * Fetches the playlist, writes the local one (file:// lines) and then the segments in order.
     * Returns false when paused.
     */
    boolean downloadM3u8(DownloadInfo info, File target) throws IOException {
        String playlist = fetchText(info.url);
        if (playlist == null) {
            // fetchText gives null for non-success or bodyless responses; this ends the task as
            // -1.
            throw new IOException("no playlist: " + info.url);
        }
        File dir = target.getParentFile();
        List<String> segmentUrls = new ArrayList<>();
        StringBuilder local = new StringBuilder();
        BufferedReader reader = new BufferedReader(new StringReader(playlist));
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) continue;
            // Tag lines are copied as they are; every other non-blank line is a segment URI,
            // resolved against the playlist URL.
            if (trimmed.startsWith("#")) {
                local.append(trimmed).append('\n');
            } else {
                String segmentUrl = resolve(info.url, trimmed);
                // Segment files are named from the zero-based index taken before the add: the
                // third segment of video 42 is 42_2.ts in the target's folder.
                File segment = new File(dir, info.videoId + "_" + segmentUrls.size() + ".ts");
                segmentUrls.add(segmentUrl);
                local.append(Uri.fromFile(segment).toString()).append('\n');
            }
        }
        // The local playlist is written before any segment, so it can be opened while segments are
        // still arriving; each run rewrites it from the fetched playlist.
        FileWriter writer = new FileWriter(target);
        try {
            writer.write(local.toString());
        } finally {
            writer.close();
        }
        ContentValues values = new ContentValues();
        values.put(VideoDao.VideoEnum.SEGMENT_NUM.columnName, segmentUrls.size());
        update(info, values);
        for (int i = 0; i < segmentUrls.size(); i++) {
            if (info.paused) return false;
            File segment = new File(dir, info.videoId + "_" + i + ".ts");
            // Bytes go to the .part file and are renamed only when complete, so an existing .ts is
            // whole and skipped on resume, while a leftover .part is continued by Range in
            // downloadFile.
            File part = new File(dir, info.videoId + "_" + i + ".ts.part");
            if (!segment.exists()) {
                if (!downloadFile(info, segmentUrls.get(i), part)) {
                    return false;
                }
                if (!part.renameTo(segment)) {
                    throw new IOException("rename failed: " + part);
                }
            }
            values = new ContentValues();
            // Also written for skipped segments, so the count catches up on resume; after segment
            // 0 it is "1".
            values.put(VideoDao.VideoEnum.OTHER.columnName, String.valueOf(i + 1));
            update(info, values);
        }
        return true;
    }

    /**
     * Streams url into file (appending from its current length). Returns false when paused.
     */
    boolean downloadFile(DownloadInfo info, String url, File file) throws IOException {
        long existing = file.exists() ? file.length() : 0;
        Map<String, String> headers = new HashMap<>();
        if (existing > 0) {
            // Resume: with 4000 bytes on disk the request asks for bytes=4000- .
            headers.put("Range", "bytes=" + existing + "-");
        }
        XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
        Call call = httpClient.newCall(url, headers, this);
        Response response = call.execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // Append only on a 206 reply; a 200 means the server resent the whole file, so it is
            // rewritten from byte 0 and downloaded restarts at 0.
            boolean append = existing > 0 && response.code() == 206;
            long downloaded = append ? existing : 0;
            long total = response.body().contentLength();
            // Example: 4000 bytes on disk and a 206 body of 6000 give a total of 10000. An unknown
            // length (-1) stays negative, is saved as 0 now and is replaced by the final count at
            // the end.
            if (total >= 0) total += downloaded;
            ContentValues values = new ContentValues();
            values.put(VideoDao.VideoEnum.TOTAL_SIZE.columnName, Math.max(total, 0));
            values.put(VideoDao.VideoEnum.DOWNLOADED_SIZE.columnName, downloaded);
            update(info, values);
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                long lastReport = System.currentTimeMillis();
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read of up to 8192 bytes. The chunk just read is dropped,
                    // and what was already written stays on disk for the next Range request.
                    if (info.paused) {
                        call.cancel();
                        return false;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = System.currentTimeMillis();
                    // Progress goes to the table at most every 500 ms, which limits database
                    // writes.
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        values = new ContentValues();
                        values.put(VideoDao.VideoEnum.DOWNLOADED_SIZE.columnName, downloaded);
                        update(info, values);
                    }
                }
            } finally {
                out.close();
            }
            values = new ContentValues();
            values.put(VideoDao.VideoEnum.DOWNLOADED_SIZE.columnName, downloaded);
            if (total < 0) values.put(VideoDao.VideoEnum.TOTAL_SIZE.columnName, downloaded);
            update(info, values);
            return true;
        } finally {
            response.close();
        }
    }

    String fetchText(String url) throws IOException {
        Response response = AppManager.getInstance().getHttpClient()
                .newCall(url, null, this).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                // Non-success and bodyless responses give null; network errors are thrown.
                return null;
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    static String resolve(String base, String ref) {
        // Absolute http and https refs are used as they are.
        if (ref.startsWith("http://") || ref.startsWith("https://")) {
            return ref;
        }
        Uri baseUri = Uri.parse(base);
        if (ref.startsWith("/")) {
            // Root-relative: the base's scheme and authority plus ref, so "/v/a.ts" lands on the
            // base host.
            return baseUri.getScheme() + "://" + baseUri.getEncodedAuthority() + ref;
        }
        String basePath = base;
        int query = basePath.indexOf('?');
        if (query >= 0) basePath = basePath.substring(0, query);
        // Relative: the query is cut first, then ref replaces everything after the last '/'; base
        // path /v/index.m3u8?t=1 with ref seg0.ts gives /v/seg0.ts.
        return basePath.substring(0, basePath.lastIndexOf('/') + 1) + ref;
    }
}
