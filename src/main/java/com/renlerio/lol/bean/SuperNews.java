/*
 * Holds one news item for a list. The list tells video entries from plain ones through
 * getObjectType, which gives 200 when isVideo is exactly "1" and 100 otherwise.
 */
package com.renlerio.lol.bean;

import android.text.TextUtils;

import com.lib.basic.bean.ObjectIn;

public class SuperNews implements ObjectIn{
	public String id;
	public String title;
	public String from;
	public String isVideo;
	public String webUrl;
	public String sourceJson;
	public String time;
	public String viewNum;
	public String videoType;
	public String type;
	public String content;
	public String videoUrl;
	public String detailContent;
	public String channel;
	public String videoTag;
	public int likeNum;
	public int unlikeNum;
	public int commentNum;
	public String des;
	public String picUrl;
	
	
	
	public boolean isVideo(){
		// Null, empty or any value other than "1" means the item is not a video.
		return !TextUtils.isEmpty(isVideo) && isVideo.equals("1");
	}
	@Override
	public int getObjectType() {
		return isVideo() ? 200 : 100;
	}
	
	
}
