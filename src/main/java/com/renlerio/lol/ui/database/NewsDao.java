/*
 * Maps NewsDB objects to and from the NEWS_DB table for AbstractDao. createTable fixes the column
 * order _id, NEWS_ID, NEWS_DATA, NEWS_TYPE. readEntity reads a cursor by those positions, and
 * bindValues writes the same columns by name. The Properties constants give QueryBuilder the
 * quoted column names for its conditions.
 */
package com.renlerio.lol.ui.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 表 NEWS_DB 的数据访问
 */
public class NewsDao extends AbstractDao<NewsDB> {
    public static final String TABLENAME = "NEWS_DB";

    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, which is also the order of the
         * cursor indexes readEntity uses when a query asks for all columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property NewsData = new Property(2, String.class, "newsData", false, "NEWS_DATA");
        public final static Property NewsType = new Property(3, String.class, "newsType", false, "NEWS_TYPE");
    }

    public NewsDao(SQLiteDatabase db) {
        super(db, TABLENAME);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table when it already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NEWS_ID\" TEXT," +
                "\"NEWS_DATA\" TEXT," +
                "\"NEWS_TYPE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected NewsDB readEntity(Cursor cursor) {
        // Each column is checked with isNull first, so a NULL cell becomes a Java null rather than
        // 0 or an empty string.
        return new NewsDB(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3));
    }

    @Override
    protected void bindValues(ContentValues values, NewsDB entity) {
        // When the id is null, _id is left out so SQLite's AUTOINCREMENT assigns a new one; a set
        // id writes that exact row id.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("NEWS_ID", entity.getNewsId());
        values.put("NEWS_DATA", entity.getNewsData());
        values.put("NEWS_TYPE", entity.getNewsType());
    }

    @Override
    protected Long getKey(NewsDB entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(NewsDB entity, long rowId) {
        entity.setId(rowId);
    }
}
