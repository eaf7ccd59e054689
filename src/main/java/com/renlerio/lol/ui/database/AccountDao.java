/*
 * Maps Account objects onto the ACCOUNT table, which has an autoincrement _id column plus U_ID,
 * S_ID and INFO text columns. Properties describes those columns by index, and readEntity reads
 * them in that same order. DaoMaster calls createTable and dropTable when building or resetting
 * the schema.
 */
package com.renlerio.lol.ui.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 表 ACCOUNT 的数据访问
 */
public class AccountDao extends AbstractDao<Account> {
    public static final String TABLENAME = "ACCOUNT";

    /**
     * The indexes follow the column order in createTable, which readEntity relies on when reading
     * by position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UId = new Property(1, String.class, "uId", false, "U_ID");
        public final static Property SId = new Property(2, String.class, "sId", false, "S_ID");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
    }

    public AccountDao(SQLiteDatabase db) {
        super(db, TABLENAME);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists. Without it, a
        // second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"U_ID\" TEXT," +
                "\"S_ID\" TEXT," +
                "\"INFO\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected Account readEntity(Cursor cursor) {
        // Reads columns 0 to 3 by position, so the cursor must select _id, U_ID, S_ID and INFO in
        // that order. SQL NULL becomes Java null.
        return new Account(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3));
    }

    @Override
    protected void bindValues(ContentValues values, Account entity) {
        // A null id is left out, so SQLite assigns the next autoincrement value.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("U_ID", entity.getuId());
        values.put("S_ID", entity.getsId());
        values.put("INFO", entity.getInfo());
    }

    @Override
    protected Long getKey(Account entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(Account entity, long rowId) {
        // Writes back the row id, which is -1 if the insert failed.
        entity.setId(rowId);
    }
}
