/*
 * Lets the user pick a video for an in-depth post. The activity hosts a search fragment seeded
 * with the video_tag extra. The fragment queries the portal search for one page of results and
 * keeps the raw JSON objects in videos. A tap returns the chosen object's fields to the caller as
 * a RESULT_OK intent and finishes the activity.
 */
package com.renlerio.lol.ui.notedepth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lib.basic.http.JSONObjectUICallback;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.ui.gameold.SearchGameFragment;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 为深度帖选择一个视频: 按关键字(初始为 extra "video_tag")搜索视频, 选中后以结果返回
 * url, id, pic, title, user_id, user_name
 */
public class VideoSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.empty_relativelayout);
        hideTitleView();
        // The fragment is added only when the container is empty, so after recreation the fragment
        // restored by the fragment manager is kept instead of being replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout) == null) {
            VideoSearchFragment fragment = new VideoSearchFragment();
            Bundle args = new Bundle();
            args.putString("keyword", getIntent().getStringExtra("video_tag"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_relativelayout, fragment).commit();
        }
    }

    /**
     * 视频搜索结果, 点击一个把它交回调用方
     */
    public static class VideoSearchFragment extends SearchGameFragment {
        List<JSONObject> videos = new ArrayList<>();

        public VideoSearchFragment() {
            requestTag = "search_video";
            hint = R.string.video_search_hint;
        }

        @Override
        protected void load(Map<String, String> params) {
            // The keyword is percent-encoded into the path and page 1 is always requested. For the
            // keyword "lol video" the path becomes Portal/p_search/word/lol%20video/p/1.
            String url = UrlUtils.buildUrl("Portal/p_search/word/" + Uri.encode(params.get("keyword")) + "/p/1", true);
            httpClient.request(url, null, requestTag, new JSONObjectUICallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (isDestroyed) {
                        return;
                    }
                    // A missing response hands collect a null array. The videos list is passed
                    // along with the title key, and open later reads from that same list.
                    show(collect(jsonObject == null ? null : jsonObject.optJSONArray("article"), "title", videos));
                }
            });
        }

        @Override
        protected void open(int position) {
            // The tapped position indexes videos directly. pic, user_id and user_name come from
            // the ico, uid and from keys, and absent keys yield empty strings through optString.
            JSONObject video = videos.get(position);
            Intent data = new Intent();
            data.putExtra("url", video.optString("url"));
            data.putExtra("id", video.optString("id"));
            data.putExtra("pic", video.optString("ico"));
            data.putExtra("title", video.optString("title"));
            data.putExtra("user_id", video.optString("uid"));
            data.putExtra("user_name", video.optString("from"));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
