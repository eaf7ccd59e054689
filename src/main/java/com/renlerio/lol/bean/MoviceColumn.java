/*
 * Holds one node of the video-column tree, with optional child columns and extra data. clear wipes
 * the node so that MoviceColumnParser can reuse an instance taken from a shared pool.
 */
package com.renlerio.lol.bean;

import java.util.List;

import org.json.JSONObject;

public class MoviceColumn {

	public String name;
	public String ico;
	public String id;
	public String url;
	public String cacheids;
	public String query;
	public JSONObject dataObj;
	public List<MoviceColumn> moviceColumnList;
    /**
     * 栏目 频道 
     */
    public int type;
    /**
     * 是否有新的视频
     */
    public int isNew;
    public final int Type_Section = 1;
	/**
	 * query and dataObj are left untouched. The method returns this, so it can be chained with a
	 * fill call.
	 */
	public MoviceColumn clear(){
		type = 0;
		isNew = 0;
		cacheids = null;
		url = null;
		id = null;
		ico = null;
		name = null;
		if(moviceColumnList != null && !moviceColumnList.isEmpty()){
			moviceColumnList.clear();
		}
		return this;
	}
}
