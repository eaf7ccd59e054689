/*
 * Describes one column of an entity table and turns a comparison against it into a WhereCondition,
 * quoting the column name and leaving the value to be bound as a query argument.
 */
package com.renlerio.lol.ui.database;

/**
 * 实体属性(对应表中的一列), 用于构造查询条件
 */
public class Property {
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /**
     * 等于
     */
    public WhereCondition eq(Object value) {
        // For example, NewsDao.Properties.NewsId.eq("12") gives the SQL "NEWS_ID"=? (column name
        // in double quotes) with "12" as its argument.
        return new WhereCondition("\"" + columnName + "\"=?", value);
    }

    /**
     * 不等于
     */
    public WhereCondition notEq(Object value) {
        return new WhereCondition("\"" + columnName + "\"<>?", value);
    }
}
