/*
 * Turns a URL clicked in a page, or a bridge message encoded in one, into an action id for
 * XSDataHandler.parseData. The constructor fills a lookup table keyed by "url_" plus a URL scheme
 * and by "_bridge_" plus a bridge name. resolveUrlAction finds the id by the URL's scheme, then
 * decodes any JSON carried in the URL and copies its keys into the caller's object, which becomes
 * the payload for parseData. For some kinds, the decoded fields refine the id further, through the
 * table or through resolveTypeId.
 */
package com.renlerio.lol.handler;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.renlerio.mc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class XSDataParser {

    /**
     * The handler is only stored here; this class itself never calls it.
     */
    public XSDataParser(XSDataHandler handler) {
        this.handler = handler;

        typeIdMap.put("type_0", R.id.extented_http);
        typeIdMap.put("type_1_isvideo_0", R.id.news);
        typeIdMap.put("type_1_isvideo_1", R.id.video);
        typeIdMap.put("type_2", R.id.note_detail);
        typeIdMap.put("type_3", R.id.note_list);
        typeIdMap.put("type_9", R.id.story_detail);


        typeIdMap.put("url_saveto", R.id.url_photo);
        typeIdMap.put("url_http", R.id.extented_http);
        typeIdMap.put("url_jumpto", R.id.extented_http);
        typeIdMap.put("url_articleclick", R.id.xs_data_json);
        typeIdMap.put("url_jsbridge", R.id.jsbridge);
        typeIdMap.put("url_callback", R.id.callback);
        typeIdMap.put("url_request", R.id.request);

        typeIdMap.put("_bridge_shareData", R.id.share);
        typeIdMap.put("_bridge_fetchUrl", R.id.fetch_url);
        typeIdMap.put("_bridge_playVideo", R.id.play_video);
        typeIdMap.put("_bridge_parseH5Video", R.id.html_video);
        typeIdMap.put("_bridge_downloadVideo", R.id.download_video);
        typeIdMap.put("_bridge_openSomeByConfig", R.id.xs_data_json);
        typeIdMap.put("_bridge_openWeb", R.id.extented_http);
        typeIdMap.put("_bridge_openImageSlider", R.id.url_photo);
        typeIdMap.put("_bridge_webOpenImage", R.id.url_photo);
        typeIdMap.put("_bridge_checkLogin", R.id.checklogin);
    }

    /**
     * "type" defaults to 1 and "isvideo" to 0, so an object with neither field maps to news.
     * {type:1, isvideo:1} gives video; type 5, or isvideo 2, gives -1.
     */
    public static int resolveTypeId(final JSONObject json) {
        int id = -1;
        int type = json.optInt("type", 1);
        switch (type) {
            case 0:
                id = R.id.extented_http;
                break;
            case 1:
                int isVideo = json.optInt("isvideo", 0);
                switch (isVideo) {
                    case 0:
                        id = R.id.news;
                        break;
                    case 1:
                        id = R.id.video;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                id = R.id.note_detail;
                break;
            case 3:
                id = R.id.note_list;
                break;
            case 9:
                id = R.id.story_detail;
                break;
            default:
                break;
        }
        return id;
    }

    public XSDataHandler handler;
    /**
     * Presized for the entries added in the constructor.
     */
    ArrayMap<String, Integer> typeIdMap = new ArrayMap<>(40);

    /**
     * json is an output parameter: decoded keys are written into it and later handed to parseData.
     * Returns -1 when the scheme has no "url_" entry, for example https or a URL without a scheme.
     */
    public final int resolveUrlAction(final String url, final JSONObject json) {
        int actionID = -1;
        String scheme = Uri.parse(url).getScheme();
        try {
            Integer i = typeIdMap.get("url_" + scheme);
            actionID = i != null ? i.intValue() : -1;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String data;
        if (actionID == R.id.article || actionID == R.id.xs_data_json) {
            try {
                data = URLDecoder.decode(url.replaceFirst(scheme + "://", ""), "UTF-8");
                JSONObject jsonObject = new JSONObject(data);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, jsonObject.opt(key));
                }
                // other types (user space, in-depth article ...) stay with the config object
                int typeId = resolveTypeId(jsonObject);
                if (typeId != -1) actionID = typeId;
            } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (actionID == R.id.jsbridge) {
            // The payload is tried first as raw JSON and only URL-decoded if that fails, so both
            // plain and percent-encoded messages are accepted.
            data = url.replaceFirst(scheme + "://", "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    data = URLDecoder.decode(data, "UTF-8");
                    jsonObject = new JSONObject(data);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                    e1.printStackTrace();
                }
            }
            if (jsonObject != null) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.opt(key);
                    try {
                        json.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A known "_bridge" name replaces the id, and an unknown one gives -1; without a
                // name the jsbridge id stays, and parseData's switch leaves it to its default
                // branch.
                String action = jsonObject.optString("_bridge");
                if (!TextUtils.isEmpty(action)) {
                    Integer bridgeId = typeIdMap.get("_bridge_" + action);
                    actionID = bridgeId != null ? bridgeId.intValue() : -1;
                }
            }
        } else if (actionID != R.id.callback && actionID != R.id.request) {
            if (actionID == R.id.url_photo) {
                try {
                    data = "http" + url.replaceFirst(scheme, "");
                    json.put("url", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (actionID == R.id.extented_http) {
                try {
                    data = "http" + url.replaceFirst(scheme, "");
                    json.put("url", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return actionID;
    }
}
