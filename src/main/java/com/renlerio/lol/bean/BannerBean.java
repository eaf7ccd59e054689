/*
 * Gson model for one banner entry. name is read from either the name or the title key, and
 * photoUrl from ico. Unannotated fields map to JSON keys of the same name.
 */
package com.renlerio.lol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图条目(Gson 解析 article[]: id,title,ico,type,url,isvideo,channel,groupid,xxsurl)
 */
public class BannerBean {
    public int id;
    public int type;
    @SerializedName(value = "name", alternate = {"title"})
    public String name;
    @SerializedName("ico")
    public String photoUrl;
    public String url;
    public int isvideo;
    public int channel;
    public int groupid;
    public String xxsurl;
}
