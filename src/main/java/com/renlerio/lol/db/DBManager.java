/*
 * Keeps one process-wide holder of the "LOL-db" database and hands out DaoSession objects over it.
 * The database is reopened when none is held, when it has been closed, or when writing is asked
 * for on a read-only handle. Because the handle is shared, a caller that closes database also
 * closes it for other users until the next getDaoSession call reopens it.
 */
package com.renlerio.lol.db;

import android.database.sqlite.SQLiteDatabase;

import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.database.DaoMaster;
import com.renlerio.lol.ui.database.DaoSession;

/**
 * 数据库 "LOL-db" 的会话管理. 每次取会话都会打开数据库, 调用方用完后关闭 database
 */
public class DBManager {
    private static DBManager instance;
    public SQLiteDatabase database;

    private DBManager() {
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * 打开会话
     *
     * @param mode 0: 只读, 1: 可写
     */
    public synchronized DaoSession getDaoSession(int mode) {
        // A writable handle is reused for mode 0, but a read-only one is replaced when mode is 1;
        // any mode other than 1 opens with getReadableDatabase.
        if (database == null || !database.isOpen() || (mode == 1 && database.isReadOnly())) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                    AppManager.getInstance().context.getApplicationContext(), "LOL-db", null);
            database = mode == 1 ? helper.getWritableDatabase() : helper.getReadableDatabase();
        }
        // Each call builds a new DaoMaster and session over the shared database handle.
        return new DaoMaster(database).newSession();
    }
}
