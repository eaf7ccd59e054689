/*
 * Pairs an SQL fragment holding a ? placeholder with the value to bind for it.
 */
package com.renlerio.lol.ui.database;

/**
 * 查询条件: 一段带参数占位符的SQL和它的参数值
 */
public class WhereCondition {
    public final String sql;
    public final Object value;

    public WhereCondition(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }
}
