/*
 * Builds portal request paths, runs them synchronously through httpClient, and returns either the
 * raw search response or a list of banners parsed from the response. httpClient must be assigned
 * before either method is called, since both use it directly.
 */
package com.renlerio.lol.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.request.BannerUICallback;
import com.renlerio.lol.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XSSDKHandler {
    public XSHttpClient httpClient;//网络请求


    /**
     * Only a search_type of "video" produces a request. Any other type, or a missing one, ends
     * with an empty url and returns null without touching the network. Example: key "a b" and page
     * 2 give Portal/p_search/word/a+b/p/2 before buildUrl, because URLEncoder turns a space into a
     * plus sign.
     */
    public final String searchVideo(final String tag, final Map<String, String> params, final int page) {
        String type = params.get("search_type");
        String key = params.get("key");
        String url;
        // 文本搜索的地址只被构建, 结果不会被使用
        try {
            url = "Portal/p_search/word/" + URLEncoder.encode(key, "UTF-8") + "/videotype/text/p/" + page;
            url = UrlUtils.buildUrl(url, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.equals("video", type)) {
            url = "";
            try {
                url = "Portal/p_search/word/" + URLEncoder.encode(key, "UTF-8") + "/p/" + page;
                url = UrlUtils.buildUrl(url, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            url = "";
        }

        if (!TextUtils.isEmpty(url)) {
            return httpClient.request(url, null, tag, null);
        }
        return null;
    }

    /**
     * A non-null callback takes over parsing and gets the response as is, even when it is empty.
     * Otherwise the banners come from the response's "article" array, and the method returns null
     * for an empty response or a syntax error.
     */
    public final List<BannerBean> loadBanners(final String tag, BannerUICallback callback) {
        String url = UrlUtils.buildUrl("Portal/p_banner", true);
        List<BannerBean> banners = null;
        String response = httpClient.request(url, null, tag, null);

        if (callback != null) {
            banners = callback.parseBanners(response);
        } else if (!TextUtils.isEmpty(response)) {
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(response);
                JsonObject object = element.getAsJsonObject();
                JsonArray element2 = null;
                // Without "article", element2 stays null, and Gson returns null for it rather than
                // an empty list.
                if (object.has("article")) {
                    element2 = object.getAsJsonArray("article");
                }
                Type type = new TypeToken<ArrayList<BannerBean>>() {
                }.getType();
                Gson gson = new Gson();
                banners = gson.fromJson(element2, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return banners;
    }

}
