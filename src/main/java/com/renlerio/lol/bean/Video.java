/*
 * Holds one video record: its counters, URLs and text fields.
 */
package com.renlerio.lol.bean;

public class Video {
	public long dbId;
	public long viewNum;
	public int id;
	public int commentnum;
	public int likeStatue;
	public String videoFormate;
	public String idStr;
	public String contentJson;
	public int replynum;
	public int unlikeNum;
	public int likeNum;
	public String time;
	public String title;
	public String from;
	public String m3u8Url;
	public String siteUrl;
	public String icoUrl;
	public String channelId;
	public String des;

	/**
	 * Resets most fields and returns this, so a reused instance can be refilled in one chain.
	 * commentnum, videoFormate, idStr and channelId keep their values.
	 */
	public Video clear() {
		id = 0;
		dbId = 0;
		viewNum = 0;
		m3u8Url = null;
		time = null;
		des = null;
		title = null;
		contentJson = null;
		icoUrl = null;
		from = null;
		siteUrl = null;
		likeStatue = 0;
		unlikeNum = 0;
		likeNum = 0;
		replynum = 0;
		return this;
	}
}
