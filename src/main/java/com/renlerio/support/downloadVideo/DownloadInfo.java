package com.renlerio.support.downloadVideo;

/**
 * One video download: what to fetch (url, format) and where to (filePath), its row in the
 * download table (dbId) and what the list shows (title, des, picUrl).
 */
public class DownloadInfo {
    public long dbId = -1;
    public int videoId;
    public String title;
    public String des;
    public String picUrl;
    public String url;
    public String format;
    public String filePath;
    /**
     * Set to stop the running download; it is then saved as paused.
     */
    volatile boolean paused;
}
