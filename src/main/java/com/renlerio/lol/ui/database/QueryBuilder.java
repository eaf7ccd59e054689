/*
 * Collects WhereConditions for one DAO, joins their SQL with AND, and runs a single query over the
 * DAO's table. Each condition adds one fragment and one argument in matching order, then list()
 * reads every matching row through the DAO's readEntity.
 */
package com.renlerio.lol.ui.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询构造器, 条件之间为AND关系, 条件值以参数传入
 */
public class QueryBuilder<T> {
    private final AbstractDao<T> dao;
    private final StringBuilder where = new StringBuilder();
    /**
     * Kept in the same order as the ? placeholders in where, one entry per condition.
     */
    private final List<String> args = new ArrayList<String>();

    QueryBuilder(AbstractDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(WhereCondition cond, WhereCondition... condMore) {
        add(cond);
        if (condMore != null) {
            for (WhereCondition c : condMore) {
                add(c);
            }
        }
        return this;
    }

    private void add(WhereCondition cond) {
        // The separator goes only between conditions, e.g. NewsId.eq("12") then
        // NewsType.notEq("0") gives "NEWS_ID"=? AND "NEWS_TYPE"<>? with args ["12", "0"].
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(cond.sql);
        // Values are bound as text through String.valueOf, so a Long 5 becomes "5".
        args.add(cond.value == null ? null : String.valueOf(cond.value));
    }

    public List<T> list() {
        List<T> list = new ArrayList<T>();
        // Null columns selects every column in table order, which readEntity's positional reads
        // depend on; no conditions passes null so all rows are returned.
        Cursor cursor = dao.db.query(dao.tablename, null,
                where.length() == 0 ? null : where.toString(),
                args.isEmpty() ? null : args.toArray(new String[args.size()]),
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(dao.readEntity(cursor));
            }
        } finally {
            // The cursor is closed even if readEntity throws partway through the rows.
            cursor.close();
        }
        return list;
    }
}
