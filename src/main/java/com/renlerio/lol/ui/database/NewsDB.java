/*
 * Holds one row of the NEWS_DB table as a plain value object; NewsDao builds it from a cursor when
 * reading and reads it back through the getters when writing.
 */
package com.renlerio.lol.ui.database;

/**
 * 本地记录的资讯: newsData 为 "0" 时表示已读标记, 否则为收藏的资讯摘要
 */
public class NewsDB {
    /**
     * Null until the row is stored; NewsDao.updateKeyAfterInsert fills it with the generated row
     * id.
     */
    private Long id;
    private String newsId;
    private String newsData;
    private String newsType;

    public NewsDB() {
    }

    public NewsDB(Long id, String newsId, String newsData, String newsType) {
        this.id = id;
        this.newsId = newsId;
        this.newsData = newsData;
        this.newsType = newsType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsData() {
        return newsData;
    }

    public String getNewsType() {
        return newsType;
    }
}
