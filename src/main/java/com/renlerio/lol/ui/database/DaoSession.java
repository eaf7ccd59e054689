/*
 * Builds one AccountDao and one NewsDao on the same database at construction and hands them out,
 * so the DAOs of a session share that connection.
 */
package com.renlerio.lol.ui.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 一个数据库连接上的各表访问对象
 */
public class DaoSession {
    private final SQLiteDatabase db;
    private final AccountDao accountDao;
    private final NewsDao newsDao;

    public DaoSession(SQLiteDatabase db) {
        this.db = db;
        accountDao = new AccountDao(db);
        newsDao = new NewsDao(db);
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }
}
