/*
 * Stores video download records in the video_download table of video_download.db. They can be
 * reached either through direct methods on a VideoDao built with a Context or through
 * ContentProvider URIs. All instances share one static DBHelper, so both routes use the same
 * database. Provider calls pass the URI through scope, which adds a status or id condition to the
 * caller's selection, and through joinArgs, which appends that condition's argument after the
 * caller's own. Provider insert, update and delete then notify observers of CONTENT_URI.
 */
package com.renlerio.lol.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 视频下载记录(表 video_download). 状态 statue: 0 新任务, 2 下载完成, 其它为下载中/暂停.
 * 既可直接使用(new VideoDao(context)), 也作为 ContentProvider 以 URI 访问:
 * {@link VideoDownloading#CONTENT_URI} 为未完成的记录, {@link VideoDownloaded#CONTENT_URI} 为已完成的记录,
 * {@link #CONTENT_URI} 为全部记录.
 */
public class VideoDao extends ContentProvider {
    public static final String AUTHORITY = "com.renlerio.mc.videodownload";
    public static final String TABLE_NAME = "video_download";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/video");
    /**
     * Status of a finished download; the downloading and downloaded URIs split rows on this value.
     */
    public static final int STATUE_FINISHED = 2;

    /**
     * 下载记录的列
     */
    public enum VideoEnum {
        /**
         * Declaration order is the column order of the CREATE TABLE statement, and a column added
         * here reaches only a newly created table, because onUpgrade just reruns CREATE TABLE IF
         * NOT EXISTS.
         */
        DB_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
        VIDEO_ID("video_id", "INTEGER"),
        URL("url", "TEXT"),
        TITLE("title", "TEXT"),
        DES("des", "TEXT"),
        PIC_URL("pic_url", "TEXT"),
        FILE_PATH("file_path", "TEXT"),
        STATUE("statue", "INTEGER DEFAULT 0"),
        TOTAL_SIZE("total_size", "INTEGER DEFAULT 0"),
        DOWNLOADED_SIZE("downloaded_size", "INTEGER DEFAULT 0"),
        SEGMENT_NUM("segment_num", "INTEGER DEFAULT 0"),
        OTHER("other", "TEXT");

        public final String columnName;
        public final String columnType;

        VideoEnum(String columnName, String columnType) {
            this.columnName = columnName;
            this.columnType = columnType;
        }
    }

    /**
     * 下载中(未完成)的记录
     */
    public static final class VideoDownloading {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloading");
    }

    /**
     * 已下载完成的记录
     */
    public static final class VideoDownloaded {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloaded");
    }

    /**
     * Codes returned by URI_MATCHER, with NO_MATCH for any other URI.
     */
    private static final int MATCH_ALL = 1;
    private static final int MATCH_ONE = 2;
    private static final int MATCH_DOWNLOADING = 3;
    private static final int MATCH_DOWNLOADED = 4;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, "video", MATCH_ALL);
        // # matches only a numeric segment, e.g. video/7 but not video/abc.
        URI_MATCHER.addURI(AUTHORITY, "video/#", MATCH_ONE);
        URI_MATCHER.addURI(AUTHORITY, "downloading", MATCH_DOWNLOADING);
        URI_MATCHER.addURI(AUTHORITY, "downloaded", MATCH_DOWNLOADED);
    }

    /**
     * Shared by every instance and created once, on first use, from the application context.
     */
    private static DBHelper dbHelper;

    static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, "video_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Produces e.g. "CREATE TABLE IF NOT EXISTS video_download (_id INTEGER PRIMARY KEY
            // AUTOINCREMENT,video_id INTEGER,...)", with commas only between columns.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (");
            VideoEnum[] columns = VideoEnum.values();
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(columns[i].columnName).append(' ').append(columns[i].columnType);
            }
            sql.append(')');
            db.execSQL(sql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version is fixed at 1, so this runs only once that number changes, and it leaves an
            // existing table as it is.
            onCreate(db);
        }
    }

    /**
     * Synchronized so concurrent first calls still create a single helper.
     */
    private static synchronized DBHelper getHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context.getApplicationContext());
        }
        return dbHelper;
    }

    private Context appContext;

    /**
     * 由系统创建(ContentProvider)
     */
    public VideoDao() {
    }

    /**
     * 直接使用
     */
    public VideoDao(Context context) {
        // Storing the application context keeps the instance from holding an Activity.
        appContext = context.getApplicationContext();
    }

    private SQLiteDatabase getDb() {
        // A directly built instance uses appContext; a provider created by the system has none and
        // uses getContext(), which is set once the provider is attached.
        Context context = appContext != null ? appContext : getContext();
        // Reads also ask for a writable database; SQLiteOpenHelper keeps the opened handle and
        // returns it on later calls.
        return getHelper(context).getWritableDatabase();
    }

    // ---------------- 直接访问 ----------------

    /**
     * @return 新记录的 _id, 失败为 -1
     */
    public long insert(ContentValues values) {
        // Direct methods do not call notifyChange, so cursors obtained through the provider are
        // not told about these writes.
        return getDb().insert(TABLE_NAME, null, values);
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs) {
        // Newest records come first, by descending _id.
        return getDb().query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                VideoEnum.DB_ID.columnName + " DESC");
    }

    public int update(ContentValues values, String selection, String[] selectionArgs) {
        return getDb().update(TABLE_NAME, values, selection, selectionArgs);
    }

    public int delete(String selection, String[] selectionArgs) {
        return getDb().delete(TABLE_NAME, selection, selectionArgs);
    }

    // ---------------- ContentProvider ----------------

    @Override
    public boolean onCreate() {
        // No setup is needed, because the database opens lazily on first access.
        return true;
    }

    /**
     * 在调用方条件上加上 URI 对应的状态条件
     */
    private static String[] scope(Uri uri, String selection, String[] selectionArgs) {
        // Returns {where} when nothing is added, or {where, argument} when a condition is added;
        // joinArgs tells the two cases apart by length.
        String extra;
        String extraArg;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_ALL:
                // The one-element result leaves the caller's selection and arguments unchanged.
                return new String[]{selection};
            case MATCH_ONE:
                extra = VideoEnum.DB_ID.columnName + "=?";
                // parseId reads the last path segment, e.g. video/7 gives "7".
                extraArg = String.valueOf(ContentUris.parseId(uri));
                break;
            case MATCH_DOWNLOADING:
                // Downloading means any status other than 2, so it covers new tasks (0) as well as
                // running or paused ones.
                extra = VideoEnum.STATUE.columnName + "!=?";
                extraArg = String.valueOf(STATUE_FINISHED);
                break;
            case MATCH_DOWNLOADED:
                extra = VideoEnum.STATUE.columnName + "=?";
                extraArg = String.valueOf(STATUE_FINISHED);
                break;
            default:
                // Unknown URIs throw, so query, update and delete reject them before touching the
                // database.
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        // Example: selection "title=?" with the downloaded URI gives "(title=?) AND statue=?"; the
        // parentheses stop an OR in the caller's text from escaping the added condition.
        String where = TextUtils.isEmpty(selection) ? extra : "(" + selection + ") AND " + extra;
        return new String[]{where, extraArg};
    }

    private static String[] joinArgs(String[] selectionArgs, String[] scoped) {
        // Fewer than two elements means scope added nothing, and the caller's array is returned as
        // is, even if null.
        if (scoped.length < 2) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        // The extra argument goes last because its condition sits at the end of the WHERE text,
        // e.g. ["a"] becomes ["a","2"].
        args[n] = scoped[1];
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Unknown URIs throw here, before the query runs.
        String[] scoped = scope(uri, selection, selectionArgs);
        Cursor cursor = getDb().query(TABLE_NAME, projection, scoped[0],
                joinArgs(selectionArgs, scoped), null, null,
                TextUtils.isEmpty(sortOrder) ? VideoEnum.DB_ID.columnName + " DESC" : sortOrder);
        // getContext() is null for a directly built instance, so no notification URI is set then.
        if (getContext() != null) {
            // Every cursor watches CONTENT_URI whatever URI was queried, which matches
            // notifyChange, so any change refreshes cursors of every scope.
            cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Single-record URIs get an item MIME type; all others get a dir type, unmatched URIs
        // included.
        return URI_MATCHER.match(uri) == MATCH_ONE
                ? "vnd.android.cursor.item/vnd." + AUTHORITY
                : "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI is not matched, so an insert through any URI adds a row.
        long id = insert(values);
        notifyChange();
        // A failed insert (-1) gives null; otherwise the URI is CONTENT_URI with the new _id
        // appended, e.g. .../video/12.
        return id < 0 ? null : ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] scoped = scope(uri, selection, selectionArgs);
        // Example: a delete through video/7 removes only the row with _id 7, and only if it also
        // meets the caller's selection.
        int count = getDb().delete(TABLE_NAME, scoped[0], joinArgs(selectionArgs, scoped));
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] scoped = scope(uri, selection, selectionArgs);
        // Values are applied to every row inside the scoped condition, e.g. the downloading URI
        // with no selection updates every unfinished row.
        int count = getDb().update(TABLE_NAME, values, scoped[0], joinArgs(selectionArgs, scoped));
        notifyChange();
        return count;
    }

    private void notifyChange() {
        if (getContext() != null) {
            // A null observer means no observer is excluded from the notification.
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
    }
}
