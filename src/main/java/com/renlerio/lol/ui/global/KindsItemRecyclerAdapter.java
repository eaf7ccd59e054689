/*
 * Feeds one RecyclerView with a mixed list of news, video, note, in-depth note, ad and banner-list
 * items, picking each row's view type from the item's class and, for News, from its itemtype.
 * onCreateViewHolder builds every row view in code and makes this adapter its click listener.
 * onBindViewHolder fills the row, stores its position in the view_index tag, and fires the
 * load-more and scroll callbacks. onClick reads that tag back to open a detail activity or, for an
 * ad, to swap in the next ad. The requestManager field is copied into each item view when the view
 * is created, so its value at that moment is what the view loads images with.
 */
package com.renlerio.lol.ui.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lib.basic.ad.XSNativeAdIn;
import com.lib.basic.listener.OnAdapterScrollListener;
import com.lib.basic.listener.OnLoadMoreListener;
import com.lib.basic.source.AutoScrollViewPager;
import com.lib.basic.utils.Utils;
import com.lib.basic.view.AutoScrollViewPagerHandler;
import com.renlerio.lol.ad.XSNativeAdMGR;
import com.renlerio.lol.appenum.AppEnum;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.bean.Note;
import com.renlerio.lol.bean.XSNoteDepth;
import com.renlerio.lol.handler.ADHandler;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.support.other.VideoItemView;
import com.renlerio.support.view.AdNewsItemView;
import com.renlerio.support.view.DotInstructionView;
import com.renlerio.support.view.NewsView;
import com.renlerio.support.view.NoteView;
import com.renlerio.support.view.XSNoteDepthView;

import java.util.ArrayList;
import java.util.List;

//multy type item RecyclerAdapter
public class KindsItemRecyclerAdapter extends RecyclerView.Adapter<KindsVH> implements View.OnClickListener {

    final String logTag = KindsItemRecyclerAdapter.class.getSimpleName();
    Context context;
    /**
     * Backing list whose entries may be News, Note, XSNoteDepth, XSNativeAdIn or a List of
     * banners; the class of each entry decides its row type. It starts empty, with room for one
     * entry.
     */
    List<Object> items;

    public OnAdapterViewClickListener adapterViewClickListener;
    public OnAdapterScrollListener scrollListener;
    public OnLoadMoreListener loadMoreListener;

    RequestManager requestManager;
    /**
     * Base spacing in pixels from R.dimen.pitch2; row paddings are multiples of it.
     */
    int pitch;
    String userId;
    /**
     * Photo size handed to each NoteView, computed once in the constructor.
     */
    int noteWidth;
    int bannerHeight;
    /**
     * Set when onLoadMore fires, so reaching the end of the list triggers one request rather than
     * one per bind.
     */
    boolean loadMoreRequested = false;
    /**
     * Cached by getItemCount and read by onBindViewHolder for the load-more and scroll checks.
     */
    int itemCount = 0;
    /**
     * Position of the previously bound row, reported as the first argument to scrollListener.
     */
    int lastPosition;

    /**
     * Replaced each time a banner holder is created, so it drives only the newest banner pager.
     */
    AutoScrollViewPagerHandler bannerHandler;

    /**
     * Source of replacement ads after an ad click; it is passed to ADHandler.getNextAd.
     */
    public XSNativeAdMGR adManager;
    ADHandler adHandler;

    int defaultMargin = 8;
    public KindsItemRecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>(1);

        pitch = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
        UserManager um = UserManager.getInstance(context.getApplicationContext());
        userId = um.getSid();
        // Screen metrics are refreshed first, so the widths computed below use the current screen
        // width.
        AppManager.getInstance().updateScreenMetrics();
        noteWidth = Utils.calcItemSize(AppManager.getInstance().screenWidth - pitch * 10, pitch * 50, pitch / 2);
        // The banner is 40% of the screen width tall; for example, a 1080 px screen gives
        // (int)(1080 * 0.4f) = 432 px.
        bannerHeight = (int)(AppManager.getInstance().screenWidth * 0.4f);

        adHandler = new ADHandler();
    }

    @Override
    public int getItemCount() {
        // Also caches the count in itemCount; a null list counts as zero.
        itemCount = (items == null) ? 0 : items.size();
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is a resource id. The result is -1 when the position is out of range, when
        // the item is null, or when its class matches none of the branches.
        try {
            Object item = items.get(position);
            if (item != null) {
                if (item instanceof News) {
                    // An itemtype of 1 gives a video row; 0 and every other value fall back to a
                    // news row.
                    switch (((News) item).itemtype) {
                        case 1:
                            return R.id.video;
                        case 0:
                        default:
                            return R.id.news;
                    }
                } else if (item instanceof Note) {
                    return R.id.note;
                } else if (item instanceof XSNoteDepth) {
                    return R.id.note_depth;
                } else if (item instanceof List) {
                    // Any List entry counts as the banner list, whatever it holds.
                    return R.id.head_banner;
                } else if (item instanceof XSNativeAdIn) {
                    return R.id.ad;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(KindsVH holder, int position) {

        // The type is recomputed from the item, so it matches the kind of view that
        // onCreateViewHolder built for this position.
        int itemType = getItemViewType(position);
        Object itemData = items.get(position);

        // onClick reads this tag to find the item. It is rewritten on every bind because holders
        // are recycled across positions.
        holder.itemView.setTag(R.id.view_index, position);
        switch (itemType) {
            case R.id.head_banner:
                AutoScrollViewPager bannerPager = holder.getBannerPager();
                List banners = (List) itemData;
                // A null or empty banner list leaves the pager as it was.
                if (banners != null && !banners.isEmpty()) {
                    PagerAdapter adapter = bannerPager.getAdapter();
                    PicPagerAdapter picPagerAdapter = null;
                    // Reuses the pager's existing PicPagerAdapter and only swaps its banners; a
                    // new adapter is made only when the pager has none of that type yet.
                    if (adapter != null && adapter instanceof PicPagerAdapter) {
                        picPagerAdapter = (PicPagerAdapter) adapter;
                        picPagerAdapter.setBanners(banners);
                    } else {
                        picPagerAdapter = new PicPagerAdapter(context);
                        picPagerAdapter.glideManager = requestManager;
                        picPagerAdapter.setBanners(banners);
                        bannerPager.setAdapter(picPagerAdapter);
                    }
                    picPagerAdapter.notifyDataSetChanged();
                    // Restarts scrolling on the handler, which belongs to the most recently
                    // created banner pager.
                    if (bannerHandler != null) {
                        bannerHandler.startAutoScroll();
                    }
                }
                break;
            case R.id.news:
            {
                NewsView newsView = holder.getNewsItem();
                News news = (News) itemData;
                // These fields are reset on each bind because the view may have been recycled from
                // another row.
                newsView.itemHeight = 0;
                newsView.read = false;
                if (news != null) {
                    newsView.news = news;
                    newsView.readNum.setText(String.valueOf(newsView.news.viewnum));
                    newsView.title.setText(newsView.news.title);
                    newsView.time.setText(newsView.news.datetime);
                    // itemWidth holds the id of the news whose image was last loaded, so rebinding
                    // the same news skips the reload. For example, binding id 42 again after 42
                    // does not load the image a second time.
                    if (newsView.itemWidth != newsView.news.id) {
                        newsView.requestManager.load(newsView.news.ico)
                                .crossFade()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(newsView.photo);
                        newsView.itemWidth = newsView.news.id;
                    }
                    // A statueTag of 1 shows the title in readedColor; any other value uses
                    // textColor.
                    if (newsView.news.statueTag == 1) {
                        newsView.title.setTextColor(newsView.readedColor);
                    } else {
                        newsView.title.setTextColor(newsView.textColor);
                    }
                }
                break;
            }
            case R.id.video:
            {
                VideoItemView videoItem = holder.getVideoItem();
                News news = (News) itemData;
                if (news != null) {
                    videoItem.news = news;
                    videoItem.viewNumText.setText(String.valueOf(videoItem.news.viewnum));
                    // A videoId of 0 counts as unbound. Image, title and date are set only when
                    // the id changes, while the view count is refreshed on every bind.
                    if (videoItem.videoId == 0 || videoItem.videoId != videoItem.news.id) {
                        videoItem.videoId = videoItem.news.id;
                        videoItem.requestManager.load(videoItem.news.ico)
                                .crossFade()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(videoItem.coverImage);
                        videoItem.titleText.setText(videoItem.news.title);
                        videoItem.dateText.setText(videoItem.news.datetime);
                    }
                }
                break;
            }
            case R.id.note:
            {
                NoteView noteItem = holder.getNoteItem();
                // Plain tag on the NoteView itself, separate from the keyed view_index tag.
                noteItem.setTag(position);
                Note note = (Note) itemData;
                noteItem.voted = false;

                // A null note empties the view and skips all the remaining binding.
                if (note == null) {
                    noteItem.removeAllViews();
                    break;
                }
                noteItem.note = note;
                noteItem.reviewView.setText(String.valueOf(noteItem.note.replyNum));
                noteItem.praiseView.setText(String.valueOf(noteItem.note.shuangNum));
                noteItem.dislikeView.setText(String.valueOf(noteItem.note.kengNum));
                // A loadCount of -1 checks dislike, 0 checks neither, and 1 checks praise; any
                // other value leaves both check states as they were.
                switch (noteItem.loadCount) {
                    case -1:
                        noteItem.praiseView.setChecked(false);
                        noteItem.dislikeView.setChecked(true);
                        break;
                    case 0:
                        noteItem.praiseView.setChecked(false);
                        noteItem.dislikeView.setChecked(false);
                        break;
                    case 1:
                        noteItem.praiseView.setChecked(true);
                        noteItem.dislikeView.setChecked(false);
                        break;
                }
                // Only rebind the heavy parts when the view shows a different note
                if (noteItem.mode == 0 || noteItem.mode != noteItem.note.noteId) {
                    // mode keeps the bound note id, so rebinding the same note keeps its image,
                    // text and photos. A noteId of 0 rebinds every time, because mode 0 forces the
                    // branch.
                    noteItem.mode = noteItem.note.noteId;
                    noteItem.requestManager.load(noteItem.note.userIcon)
                            .crossFade()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(noteItem.userIcon);
                    noteItem.gameRoom.setText("服务器:" + noteItem.note.gameRoom);
                    noteItem.gameNick.setText("游戏ID:" + noteItem.note.gameNick);
                    // onCreateViewHolder sets shareDisabled to true, so these rows show the grey
                    // share icon.
                    if (!noteItem.shareDisabled) {
                        noteItem.collectView.setImageResource(R.drawable.ic_collect);
                    } else {
                        noteItem.collectView.setImageResource(R.drawable.ic_share_gray);
                    }
                    String content = noteItem.note.content;
                    // Content containing '#' becomes link text, which needs LinkMovementMethod to
                    // receive taps. Otherwise the movement method is removed, so a recycled view
                    // stops handling links.
                    if (content.contains("#")) {
                        noteItem.contentView.setFocusable(true);
                        noteItem.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        noteItem.contentView.setText(noteItem.textUrlHelper.toLinkText(content));
                    } else {
                        noteItem.contentView.clearFocus();
                        noteItem.contentView.setMovementMethod(null);
                        noteItem.contentView.setText(content);
                    }
                    String time = noteItem.note.dateTime;
                    SpannableStringBuilder str = new SpannableStringBuilder(time);
                    // The gray span covers the whole time string and is inclusive at both ends, so
                    // text appended right after it falls inside the span.
                    str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    String city;
                    // Outside debug mode the real city is hidden behind a fixed masked label.
                    if (GlobleVar.debugMode) {
                        city = noteItem.note.city;
                    } else {
                        city = "城市：***";
                    }
                    if (!TextUtils.isEmpty(city)) {
                        str.append("\t" + city);
                    }
                    noteItem.timeAndCity.setText(str);
                    noteItem.refreshCerts();
                    noteItem.refreshPhotos();
                    noteItem.userName.setText(noteItem.note.userName);
                    // An isVip of 1 shows the name in red; any other value uses nameColor.
                    if (noteItem.note.isVip == 1) {
                        noteItem.userName.setTextColor(Color.RED);
                    } else {
                        noteItem.userName.setTextColor(noteItem.nameColor);
                    }
                }
                break;
            }
            case R.id.note_depth:
                XSNoteDepthView depthItem = holder.getDepthNoteItem();
                depthItem.position = position;
                XSNoteDepth depth = (XSNoteDepth) itemData;
                depthItem.bindNoteDepth(depth);
                break;

            case R.id.ad:
            {
                // ADHandler fills the ad view. The position tag is also put on adView so that a
                // click on it maps back to this row in onClick.
                adHandler.bindAdView((AdNewsItemView) holder.adView, (XSNativeAdIn) itemData,  position);
                holder.adView.setTag(R.id.view_index, position);
                break;
            }
        }

        // Ask for the next page once one of the last two items is bound
        if (!loadMoreRequested && loadMoreListener != null && itemCount > 3 && position >= itemCount - 2) {
            // For example, with 10 items, binding position 8 or 9 fires the request, while lists
            // of 3 or fewer never do. The flag then stays set, so later binds make no further call
            // while it remains true.
            loadMoreRequested = true;
            loadMoreListener.onLoadMore();
        }

        // Reports the move from the previous bound position to this one, for example (4, 5) when
        // scrolling down. lastPosition starts at 0, so binding position 0 first reports nothing.
        if (scrollListener != null && itemCount > 0 && lastPosition != position) {
            scrollListener.onAdapterScroll(lastPosition, position);
            lastPosition = position;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Views without an Integer view_index tag are ignored, and no activity starts for them.
        Object itemIndex = v.getTag(R.id.view_index);
        if (itemIndex != null && itemIndex instanceof Integer) {
            int index = (Integer)itemIndex;
            int itemType = getItemViewType(index);
            Object itemData = items.get(index);
            switch (itemType) {
                case R.id.news:
                    News newsObj = (News) itemData;
                    intent = new Intent(context, NewsDetailMainActivity.class);
                    // News, video and note ids are sent as strings, while the depth note sends its
                    // id and groupid as stored.
                    intent.putExtra("news_id", String.valueOf(newsObj.id));
                    intent.putExtra("type", AppEnum.WebViewType.NEWS_DETAIL_LIST);
                    if (!TextUtils.isEmpty(newsObj.title)) {
                        intent.putExtra("title", newsObj.title);
                    }
                    break;
                case R.id.video:
                    News video = (News) itemData;
                    intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("videoId", String.valueOf(video.id));
                    // The whole News item is serialized to JSON with Gson for the video screen.
                    intent.putExtra("data", new Gson().toJson(itemData));
                    break;
                case R.id.note:
                    Note theNote = (Note) itemData;
                    intent = new Intent(context, XSNoteDetailActivity.class);
                    intent.putExtra("noteId", String.valueOf(theNote.noteId));
                    break;
                case R.id.note_depth:
                    XSNoteDepth depth = (XSNoteDepth) itemData;
                    intent = new Intent(context, XSNoteDepthDetailActivity.class);
                    intent.putExtra("noteid", depth.id);
                    intent.putExtra("groupid", depth.groupid);
                    break;
                case R.id.ad:
                {
                    // Handle the click, then swap the clicked ad for a fresh one
                    if (index >= 0 && itemData != null && itemData instanceof XSNativeAdIn) {
                        // The click itself is handled by ADHandler; this row then gets a
                        // replacement ad if one is available.
                        ADHandler.handleAdClick(v, (XSNativeAdIn)itemData);
                        XSNativeAdIn newAd = ADHandler.getNextAd(adManager);
                        if (newAd != null) {
                            // set replaces the ad in place, so positions and the list size stay
                            // the same, and notifyItemChanged rebinds only that row.
                            Object old = items.set(index, newAd);
                            notifyItemChanged(index);
                            new StringBuilder("KindsItemRecyclerAdapter()_").append(newAd.getTitle()).append("_").append(old.toString()).toString();
                        }
                    }
                    break;
                }
            }
        }
        // Ad clicks and unmatched types leave intent null, so nothing is launched.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public KindsVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row view is built in code, and the getter call after each KindsVH constructor fills
        // the holder's cached lookup.
        KindsVH vh = null;
        switch (viewType) {
            case R.id.head_banner:
            {
                RelativeLayout root = new RelativeLayout(context);
                AutoScrollViewPager viewPager = new AutoScrollViewPager(context);
                RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
                root.addView(viewPager, vpParams);
                DotInstructionView dov = new DotInstructionView(context);
                RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                root.addView(dov, dotParams);
                // The dot indicator follows the pages of this pager.
                dov.bindPager(viewPager);
                // A new handler replaces the old one here, which is why binding restarts only the
                // newest banner.
                bannerHandler = new AutoScrollViewPagerHandler();
                bannerHandler.setViewPager(viewPager);
                bannerHandler.scrollInterval = 4000L;
                bannerHandler.scrollDuration = 236000L;

                vh = new KindsVH(root);
                vh.getBannerPager();
                break;
            }
            case R.id.news:
            {
                NewsView newsView = new NewsView(context);
                newsView.requestManager = requestManager;
                newsView.setBackgroundResource(R.drawable.selector_white_blue);
                newsView.setPadding(pitch * 4, pitch * 4, pitch * 4, pitch * 4);
                vh = new KindsVH(newsView);
                vh.getNewsItem();
                // This adapter is the click listener for every clickable row; onClick tells the
                // rows apart by their view_index tag.
                vh.itemView.setOnClickListener(this);
                break;
            }
            case R.id.video:
            {
                VideoItemView videoItem = new VideoItemView(context);
                videoItem.requestManager = requestManager;
                videoItem.setBackgroundResource(R.drawable.selector_white_blue);
                videoItem.setPadding(pitch * 4, pitch * 4, pitch * 4, pitch * 4);
                vh = new KindsVH(videoItem);
                vh.getVideoItem();
                vh.itemView.setOnClickListener(this);
                break;
            }
            case R.id.note:
            {
                NoteView noteView = new NoteView(context);
                noteView.requestManager = requestManager;
                noteView.httpClient = AppManager.getInstance().getHttpClient();
                noteView.sid = userId;
                noteView.shareDisabled = true;
                noteView.setBackgroundResource(R.drawable.selector_white_blue);
                noteView.photoSize = noteWidth;
                noteView.setPadding(pitch * 4, pitch, pitch * 4, pitch);
                vh = new KindsVH(noteView);
                vh.getNoteItem();
                vh.itemView.setOnClickListener(this);
                break;
            }
            case R.id.note_depth:
            {
                XSNoteDepthView noteDepthItem = new XSNoteDepthView(context);
                noteDepthItem.requestManager = requestManager;
                // The listener is copied when the view is created, so it has to be set on the
                // adapter before any depth rows are made.
                noteDepthItem.setAdapterViewClickListener(adapterViewClickListener);
                noteDepthItem.setBackgroundResource(R.drawable.selector_white_blue);
                vh = new KindsVH(noteDepthItem);
                vh.getDepthNoteItem();
                vh.itemView.setOnClickListener(this);
                break;
            }
            case R.id.ad:
            {
                AdNewsItemView adItem = new AdNewsItemView(context);
                adItem.setBackgroundColor(0xFFFFFFFF);
                adItem.setPadding(pitch, 0, 0, 0);
                // setPaddingRelative overrides the padding set just above, leaving 4 * pitch on
                // every side.
                ViewCompat.setPaddingRelative(adItem, pitch * 4, pitch * 4, pitch * 4, pitch * 4);
                // Ad clicks come back to this adapter's onClick.
                ADHandler.setOnAdClickListener(adItem, this);
                adItem.setBackgroundResource(R.drawable.selector_white_blue);
                vh = new KindsVH(adItem);
                int adId = adItem.getId();
                // adView is the view inside adItem that carries adItem's own id. findViewById also
                // checks the root, so this can be adItem itself.
                vh.adView = vh.itemView.findViewById(adId);
                View adv = vh.adView;
                break;
            }
        }
        return vh;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The attach and detach hooks add nothing beyond the base behaviour.
     */
    @Override
    public void onViewAttachedToWindow(KindsVH holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(KindsVH holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
