/*
 * Holds one row view of the mixed-type adapter and looks up its typed child views on demand. Each
 * getter searches itemView by a fixed id once and caches the result, so repeated binds of a
 * recycled holder skip the search. Getters that are never called leave their fields null.
 */
package com.renlerio.lol.ui.global;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lib.basic.source.AutoScrollViewPager;
import com.renlerio.mc.R;
import com.renlerio.support.other.VideoItemView;
import com.renlerio.support.view.NewsView;
import com.renlerio.support.view.NoteView;
import com.renlerio.support.view.XSNoteDepthView;

public class KindsVH extends RecyclerView.ViewHolder {

    NewsView newsItem;
    VideoItemView videoItem;
    NoteView noteItem;
    XSNoteDepthView depthNoteItem;
    AutoScrollViewPager bannerPager;

    /**
     * Set directly by the adapter for ad rows, rather than through a getter.
     */
    public View adView;

    public KindsVH(View itemView) {
        super(itemView);
    }

    public final NewsView getNewsItem() {
        // A null lookup result is not cached, so the next call searches again.
        if (newsItem == null) {
            newsItem = (NewsView) itemView.findViewById(R.id.view_news_item);
        }
        return newsItem;
    }

    public final VideoItemView getVideoItem() {
        if (videoItem == null) {
            videoItem = (VideoItemView) itemView.findViewById(R.id.view_video_item);
        }
        return videoItem;
    }

    public final NoteView getNoteItem() {
        if (noteItem == null) {
            noteItem = (NoteView) itemView.findViewById(R.id.view_note_item);
        }
        return noteItem;
    }

    public final XSNoteDepthView getDepthNoteItem() {
        if (depthNoteItem == null) {
            depthNoteItem = (XSNoteDepthView) itemView.findViewById(R.id.depth_note_item_root_rl);
        }
        return depthNoteItem;
    }

    public final AutoScrollViewPager getBannerPager() {
        if (bannerPager == null) {
            bannerPager = (AutoScrollViewPager) itemView.findViewById(R.id.auto_scroll_viewpager);
        }
        return bannerPager;
    }
}
