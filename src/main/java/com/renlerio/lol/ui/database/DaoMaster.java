/*
 * Entry point for the app's SQLite schema. createAllTables and dropAllTables run the ACCOUNT and
 * NEWS table statements, and newSession wraps the database in a DaoSession holding one DAO per
 * table. OpenHelper creates the tables on first open at SCHEMA_VERSION. DevOpenHelper handles an
 * upgrade by dropping and recreating them, which discards all stored rows.
 */
package com.renlerio.lol.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库 "LOL-db" 的入口: 建表, 打开会话
 */
public class DaoMaster {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade when an existing database is
     * opened.
     */
    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AccountDao.createTable(db, ifNotExists);
        NewsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        NewsDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false because a fresh database has no tables yet, so a plain CREATE TABLE is
            // expected.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除所有表后重建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Old rows are lost. For example, moving from version 1 to 2 leaves both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
