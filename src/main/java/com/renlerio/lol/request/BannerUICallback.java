/*
 * Parses a banner response by reading the "article" array of the top-level JSON object into
 * BannerBean objects with Gson. When that list is non-empty it is stored under cacheKey twice: as
 * the list in the in-memory data cache, and as the raw response text in the cache handler.
 * handleResult casts the parsed list and passes it to onResult, which subclasses override to
 * receive it.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.manager.AppManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerUICallback extends XSUICallback {
    /**
     * 缓存的key,可重写
     */
    String cacheKey = "news_banner";

    String extra;

    /**
     * Replaces the default cache key; an empty key turns off caching in parseBanners.
     */
    public final void setCacheInfo(String cacheKey, String extra) {
        this.cacheKey = cacheKey;
        this.extra = extra;
    }

    boolean loadFailed;

    @Override
    public final Object parse(String src) {
        List<BannerBean> banners = parseBanners(src);
        return banners;
    }

    public final List<BannerBean> parseBanners(String src) {
        loadFailed = false;
        if (!TextUtils.isEmpty(src)) {
            JsonParser parser = new JsonParser();
            ArrayList<BannerBean> banners = null;
            try {
                // A top-level value that is not an object raises IllegalStateException, which is
                // caught below, so the method returns null.
                JsonObject root = parser.parse(src).getAsJsonObject();
                JsonArray bannerArr = null;
                if (root.has("article") && root.get("article").isJsonArray()) {
                    bannerArr = root.getAsJsonArray("article");
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<BannerBean>>() {
                }.getType();
                // With no "article" array, bannerArr stays null and Gson returns null for it, so
                // nothing is cached; {"article":[]} gives an empty list, which is returned but
                // also not cached.
                banners = gson.fromJson(bannerArr, type);
                if (banners != null && !banners.isEmpty() && !TextUtils.isEmpty(cacheKey)) {
                    AppManager.getInstance().dataCache.put(cacheKey, banners);
                    AppManager.getInstance().getCacheHandler().put(cacheKey, src, 3);
                }
            } catch (JsonSyntaxException | IllegalStateException e) {
                e.printStackTrace();
            }

            return banners;
        }
        return null;
    }

    public void onResult(List<BannerBean> list) {
    }

    @Override
    public final void handleResult(Object result) {
        onResult((List<BannerBean>) result);
    }
}
