/*
 * Plain entity for one ACCOUNT row. id is the table's _id and stays null until the row is
 * inserted; uId, sId and info are stored as text.
 */
package com.renlerio.lol.ui.database;

/**
 * 已登录过的账号: 用户id, 会话sid, 用户信息JSON
 */
public class Account {
    private Long id;
    private String uId;
    private String sId;
    private String info;

    public Account() {
    }

    public Account(Long id, String uId, String sId, String info) {
        this.id = id;
        this.uId = uId;
        this.sId = sId;
        this.info = info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getuId() {
        return uId;
    }

    public String getsId() {
        return sId;
    }

    public String getInfo() {
        return info;
    }
}
