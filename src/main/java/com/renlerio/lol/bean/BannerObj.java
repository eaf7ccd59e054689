/*
 * Holds banner data as beans, JSON objects and a raw JSON array, and identifies itself to ObjectIn
 * with type 400.
 */
package com.renlerio.lol.bean;

import com.lib.basic.bean.ObjectIn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerObj implements ObjectIn {
    public List<BannerBean> bannerBeanList;
    public List<JSONObject> jsonList;
    public JSONArray bannerJsonArray;

    @Override
    public int getObjectType() {
        return 400;
    }
}
