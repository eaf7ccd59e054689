/*
 * Base for single-table data access. Subclasses map entities to and from rows and expose the
 * primary key, while this class runs inserts, deletes by key and creates query builders. insert
 * binds the entity's values, inserts the row, then passes the new row id back to the entity, so a
 * later delete by entity finds that row.
 */
package com.renlerio.lol.ui.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


/**
 * 单表数据访问的基础类, 主键列为 _id
 */
public abstract class AbstractDao<T> {
    protected final SQLiteDatabase db;
    protected final String tablename;

    protected AbstractDao(SQLiteDatabase db, String tablename) {
        this.db = db;
        this.tablename = tablename;
    }

    protected abstract T readEntity(Cursor cursor);

    protected abstract void bindValues(ContentValues values, T entity);

    protected abstract Long getKey(T entity);

    protected abstract void updateKeyAfterInsert(T entity, long rowId);

    public long insert(T entity) {
        ContentValues values = new ContentValues();
        bindValues(values, entity);
        // SQLiteDatabase.insert returns -1 on failure, and that value is still passed to
        // updateKeyAfterInsert and returned.
        long rowId = db.insert(tablename, null, values);
        updateKeyAfterInsert(entity, rowId);
        return rowId;
    }

    public void delete(T entity) {
        deleteByKey(getKey(entity));
    }

    public void deleteByKey(Long key) {
        // A null key, for example from an entity never inserted, makes delete a no-op.
        if (key == null) {
            return;
        }
        // The key is bound as a parameter, not spliced into the SQL text.
        db.delete(tablename, "\"_id\"=?", new String[]{String.valueOf(key)});
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<T>(this);
    }
}
