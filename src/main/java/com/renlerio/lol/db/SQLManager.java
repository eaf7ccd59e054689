/*
 * A SQLiteOpenHelper for the favorites database, whose fav_table rows FavParser reads back.
 * insertOrUpdate gives upsert behavior by trying an update first and inserting only when no row
 * matched. The public methods are synchronized on the instance, so calls through one helper run
 * one at a time.
 */
package com.renlerio.lol.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库(收藏等). 表 fav_table: 收藏的内容, type=2 为视频
 */
public class SQLManager extends SQLiteOpenHelper {
    public final String name;
    public final byte location;

    /**
     * @param name     数据库名
     * @param version  数据库版本
     * @param location 存储位置(0: 应用数据目录)
     */
    public SQLManager(Context context, String name, int version, byte location) {
        super(context, name, null, version);
        this.name = name;
        this.location = location;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this safe to run again from onUpgrade without touching an existing
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS fav_table ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id INTEGER,"
                + "uid TEXT,"
                + "content TEXT,"
                + "like_statue INTEGER DEFAULT 0,"
                + "like_num INTEGER DEFAULT 0,"
                + "unlike_num INTEGER DEFAULT 0,"
                + "type INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade only reruns onCreate, so an existing fav_table keeps its old columns and rows.
        onCreate(db);
    }

    /**
     * 有满足条件的记录则更新, 否则插入
     *
     * @return 更新的行数或插入的行id, 失败为-1
     */
    public synchronized long insertOrUpdate(String table, ContentValues values,
                                            String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        // Example: an update matching two rows returns 2; with no match the values are inserted
        // and the new row id is returned, so the result is a count in one case and an id in the
        // other.
        int count = db.update(table, values, whereClause, whereArgs);
        if (count > 0) {
            return count;
        }
        // The insert reuses the same values, so any columns named only in whereClause must also be
        // in values to be stored.
        return db.insert(table, null, values);
    }

    /**
     * @return 删除的行数
     */
    public synchronized long delete(String table, String whereClause) {
        // A null whereClause deletes every row of the table; there are no selection arguments, so
        // any values must be written into whereClause.
        return getWritableDatabase().delete(table, whereClause, null);
    }

    /**
     * Selection takes no arguments and results are unsorted; the caller owns the returned cursor
     * and must close it.
     */
    public synchronized Cursor query(boolean distinct, String table, String[] columns, String selection) {
        return getReadableDatabase().query(distinct, table, columns, selection, null,
                null, null, null, null);
    }
}
