/*
 * Turns a tappable item (a raw JSONObject, a BannerBean or a News) into a screen launch. dispatch
 * first copies the item's routing values into instance fields. It then uses type, isVideo, channel
 * and id to choose which activity to start with which extras, or hands url to any app that handles
 * a VIEW intent. The fields hold the last dispatched item, so an instance serves one caller at a
 * time, and every branch launches through the stored context.
 */
package com.renlerio.lol.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.lol.ui.news.SpecialNewsActivity;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.lol.ui.xiu.PublicIssuesActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;

import org.json.JSONObject;

public class ParseXSObj {
    private Context context;
    private int type;
    private String url;
    private int isVideo;
    private int channel;
    private int id;
    private String name;
    private String xxsUrl;
    /**
     * Non-null only when the item came as a JSONObject; only then do news launches carry a title
     * and newsSummary.
     */
    private JSONObject json;
    private int groupId;

    public ParseXSObj(Context context) {
        this.context = context;
    }

    /**
     * Does nothing for an empty url. When no app handles the link, the exception is caught and
     * logged, unlike the direct startActivity calls in dispatch.
     */
    private void openUrl() {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public final void dispatch(Object obj) {
        if (null == obj) {
            return;
        }
        if (obj instanceof JSONObject) {
            json = (JSONObject) obj;
            // The defaults send a JSON item that has only an id to news detail: type 1, isvideo 0
            // and channel -2. A missing groupid becomes 0.
            type = json.optInt("type", 1);
            url = json.optString("url");
            isVideo = json.optInt("isvideo", 0);
            channel = json.optInt("channel", -2);
            id = json.optInt("id", -1);
            name = json.optString("name");
            xxsUrl = json.optString("xxsurl");
            groupId = json.optInt("groupid");
        } else if (obj instanceof BannerBean) {
            BannerBean banner = (BannerBean) obj;
            // groupId is not copied for banners or news, so it keeps whatever an earlier JSON
            // dispatch left in it.
            json = null;
            type = banner.type;
            url = banner.url;
            isVideo = banner.isvideo;
            channel = banner.channel;
            id = banner.id;
            name = banner.name;
            xxsUrl = banner.xxsurl;
        } else if (obj instanceof News) {
            News banner = (News) obj;
            json = null;
            type = banner.type;
            url = banner.url;
            isVideo = banner.isvideo;
            channel = banner.channel;
            id = banner.id;
            name = banner.name;
            xxsUrl = banner.xxsurl;
        }
        // An object of any other type leaves every field from the previous call in place, and this
        // switch still runs on those values.
        switch (type) {
            case 1:
                // For type 1, any isvideo other than 0 or 1 starts nothing.
                switch (isVideo) {
                    case 0:
                        // Only a channel below -2 together with a negative id opens url in another
                        // app. Example: channel -5 with id -1 opens the url, while channel -5 with
                        // id 10 matches no case below, leaves intent null and starts nothing; the
                        // same holds for any channel other than -2, -1 and 1.
                        if (channel < -2 && id < 0) {
                            openUrl();
                        } else {
                            Intent intent = null;
                            switch (channel) {
                                case -2:
                                    intent = new Intent(context, NewsDetailMainActivity.class);
                                    // Ids go out as strings here and in the video and note
                                    // launches; only the type 7 launch sends noteid as an int.
                                    intent.putExtra("news_id", "" + id);
                                    intent.putExtra("url", url);
                                    if (json != null) {
                                        String title = json.optString("title");
                                        if (!TextUtils.isEmpty(title)) {
                                            intent.putExtra("title", title);
                                        }
                                        // The whole source object goes along as JSON text.
                                        intent.putExtra("newsSummary", json.toString());
                                    }
                                    break;
                                case -1:
                                    intent = new Intent(context, SpecialNewsActivity.class);
                                    intent.putExtra("specialID", "" + id);
                                    break;
                                case 1:
                                    intent = new Intent(context, NewsDetailMainActivity.class);
                                    intent.putExtra("news_id", "" + id);
                                    intent.putExtra("url", url);
                                    if (json != null) {
                                        intent.putExtra("newsSummary", json.toString());
                                    }
                                    break;
                            }
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("videoURL", url);
                        intent.putExtra("title", name);
                        intent.putExtra("videoId", "" + id);
                        context.startActivity(intent);
                        break;
                }
                break;
            case 0:
                openUrl();
                break;
            case 2:
                Intent intent = new Intent(context, XSNoteDetailActivity.class);
                intent.putExtra("fid", "" + id);
                // The same id is sent as both fid and noteId.
                intent.putExtra("noteId", "" + id);
                context.startActivity(intent);
                break;
            case 3:
                Intent taskIntent = new Intent(context, PublicIssuesActivity.class);
                // This launch uses xxsUrl, not url.
                taskIntent.putExtra("url", xxsUrl);
                context.startActivity(taskIntent);
                break;
            case 4:
                // 个人中心
                Intent iSpace;
                // An id of 0 or less opens the user space with no uid extra.
                if (id > 0) {
                    iSpace = new Intent(context, UserSpaceActivity.class);
                    iSpace.putExtra("uid", String.valueOf(id));
                } else {
                    iSpace = new Intent(context, UserSpaceActivity.class);
                }
                context.startActivity(iSpace);
                break;
            case 7:
                // Type 7 needs a positive id, otherwise nothing starts. A type not listed in this
                // switch also starts nothing.
                if (id > 0) {
                    Intent dIntent = new Intent(context, XSNoteDepthDetailActivity.class);
                    dIntent.putExtra("noteid", id);
                    dIntent.putExtra("gamename", "lol");
                    dIntent.putExtra("groupid", groupId);
                    context.startActivity(dIntent);
                }
                break;
        }
    }
}
