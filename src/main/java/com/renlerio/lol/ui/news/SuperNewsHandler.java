/*
 * Reads a JSON array of news objects with Gson's streaming JsonReader into SuperNews beans, and
 * fills list rows and grid cells from those beans. The public glideManager must be set before
 * either bind method meets a picture URL, since both load images through it. onClick opens
 * VideoDetailActivity or NewsDetailMainActivity for the clicked item.
 */
package com.renlerio.lol.ui.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.mc.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class SuperNewsHandler implements SuperNewsHandlerIn {
    public RequestManager glideManager;

    /**
     * Returns null if an IOException is thrown by beginArray. An IOException thrown later returns
     * the items parsed up to that point.
     */
    public static List<SuperNews> parseNewsList(JsonReader reader) {
        List<SuperNews> superNewses = null;
        try {
            reader.beginArray();
            superNewses = new LinkedList<SuperNews>();
            while (reader.hasNext()) {
                JsonToken nextToken = reader.peek();
                // Array elements that are not objects, such as strings, numbers or nulls, are
                // skipped.
                if (nextToken == JsonToken.BEGIN_OBJECT) {
                    SuperNews superNews = parseNews(reader);
                    // Items without an id are dropped: [{"id":"7"},{"title":"x"},5] yields one
                    // item.
                    if (superNews != null && !TextUtils.isEmpty(superNews.id)) {
                        superNewses.add(superNews);
                    }
                } else {
                    reader.skipValue();
                }

            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return superNewses;
    }

    /**
     * Fields are matched by key name and unknown keys are skipped. An IOException makes the whole
     * item null, which parseNewsList then drops.
     */
    private static SuperNews parseNews(JsonReader in) {
        SuperNews superNews = null;
        try {
            in.beginObject();
            superNews = new SuperNews();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "id":
                        superNews.id = in.nextString();
                        break;
                    case "type":
                        superNews.type = in.nextString();
                        break;
                    case "title":
                        superNews.title = in.nextString();
                        break;
                    case "isvideo":
                        superNews.isVideo = in.nextString();
                        break;
                    case "des":
                        superNews.des = in.nextString();
                        break;
                    case "datetime":
                        superNews.time = in.nextString();
                        break;
                    case "url":
                        superNews.webUrl = in.nextString();
                        break;
                    case "viewnum":
                        // The count is read as an int and stored as text, so 42 becomes "42".
                        superNews.viewNum = in.nextInt() + "";
                        break;
                    case "videotype":
                        superNews.videoType = in.nextString();
                        break;
                    case "channel":
                        superNews.channel = in.nextString();
                        break;
                    case "replynum":
                        // The three counters below are set only from JSON numbers. Any other value
                        // is skipped and the field keeps its default.
                        if (in.peek() == JsonToken.NUMBER) {
                            superNews.commentNum = in.nextInt();
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "dingnum":
                        if (in.peek() == JsonToken.NUMBER) {
                            superNews.likeNum = in.nextInt();
                        } else {
                            in.skipValue();
                        }

                        break;
                    case "cainum":
                        if (in.peek() == JsonToken.NUMBER) {
                            superNews.unlikeNum = in.nextInt();
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "from":
                        superNews.from = in.nextString();
                        break;
                    case "ico":
                        superNews.picUrl = in.nextString();
                        break;
                    default:
                        in.skipValue();
                }

            }
            in.endObject();
        } catch (IOException e) {
            e.printStackTrace();
            superNews = null;
        }
        return superNews;
    }

    @Override
    public final void bindItemView(SuperNews news, SuperNewsItemView view, int position) {

        // Stores the row's position under R.id.data_index so code holding only the view can find
        // its item.
        view.setTag(R.id.data_index, position);

        // Concatenation yields a String even when the field is null.
        view.titleView.setText(news.title + "");
        view.timeView.setText(news.time + "");
        view.viewNumView.setText(news.viewNum + "");

        String url = news.picUrl;
        // A list row without a picture URL hides the image view entirely.
        if (TextUtils.isEmpty(url)) {
            view.picView.setVisibility(View.GONE);
        } else {
            view.picView.setVisibility(View.VISIBLE);
            glideManager.load(url).asBitmap()
                    .animate(R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view.picView);
        }
    }

    @Override
    public final void bindGridItemView(SuperNews news, SuperNewsItemViewGrid view, int position) {
        view.setTag(R.id.data_index, position);

        view.titleView.setText(news.title + "");
        view.timeView.setText(news.time + "");
        view.viewNumView.setText(news.viewNum + "");

        String url = news.picUrl;
        if (!TextUtils.isEmpty(url)) {
            glideManager.load(url).asBitmap()
                    .animate(R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view.picView);
        } else {
            // Glide.clear cancels any load still aimed at this reused cell, so an earlier item's
            // picture cannot arrive later. The image is then emptied while the view keeps its
            // space.
            Glide.clear(view.picView);
            view.picView.setImageDrawable(null);
        }
    }

    @Override
    public boolean onClick(Context context, View view, int position, SuperNews news) {
        // The branch is chosen by news.isVideo(). The id goes out as "videoId" for videos and as
        // "news_id" for articles.
        if (news.isVideo()) {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("videoId", news.id);
            intent.putExtra("title", news.title);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsDetailMainActivity.class);
            intent.putExtra("news_id", news.id);
            intent.putExtra("title", news.title);
            context.startActivity(intent);
        }
        // Returns true on every call, whichever screen was opened.
        return true;
    }
}
