/*
 * Queries the download table on a worker thread and hands the Cursor to the loader framework,
 * keeping the last delivered Cursor in cursor so that a restart can show it again without a new
 * query. deliverResult swaps in each new Cursor and closes the one it replaces, while onCanceled
 * and onReset close Cursors that will no longer be shown.
 */
package com.renlerio.support.downloadVideo;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.renlerio.lol.db.VideoDao;

/**
 * Loads the download table for the download screen. selection / selectionArgs may be changed
 * before forceLoad: by default the unfinished downloads (status != 2) with a title.
 */
public class VideoLoader extends AsyncTaskLoader<Cursor> {
    public String selection = VideoDao.VideoEnum.STATUE.columnName + " !=? AND "
            + VideoDao.VideoEnum.TITLE.columnName + " !=?  ";
    public String[] selectionArgs = new String[]{"2", ""};
    Cursor cursor;

    public VideoLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = VideoDownloadMaster.getInstance().getVideoDao().query(null, selection, selectionArgs);
        if (result != null) {
            // getCount makes a lazily filled cursor read its rows here on the worker thread rather
            // than at first use on the main thread; the count itself is not kept.
            result.getCount();
        }
        return result;
    }

    @Override
    public void deliverResult(Cursor data) {
        if (isReset()) {
            if (data != null) data.close();
            return;
        }
        // The old cursor is closed only after the new one is delivered, and only if it is a
        // different object, since onStartLoading redelivers cursor itself.
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        // A new query runs only when nothing is cached or the content changed since the last load.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
