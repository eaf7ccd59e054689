/*
 * One reply under a comment, naming its sender and addressee by id and name.
 */
package com.renlerio.lol.bean;

/**
 * 评论下的回复: from@to:content
 */
public class ReviewComment {
    public int id;
    public int fromUserId;
    public String fromUserName;
    public int toUserId;
    public String toUserName;
    public String content;
}
