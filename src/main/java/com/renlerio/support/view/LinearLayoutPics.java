/*
 * A row of image children that grows to fit a list of URLs, reuses children across calls and loads
 * each image with Glide. Extra children are hidden, not removed, so a later, longer list can show
 * them again. Each child is tagged with the URL it last loaded, so binding the same URL again
 * skips the load. New children take the current itemWidth/itemHeight, and they become oval
 * RoundedImageViews when oval is true. setCerts simply delegates to setUrls.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.mc.R;

import java.util.LinkedList;
import java.util.List;

public class LinearLayoutPics extends LinearLayout {
    public RequestManager requestManager;
    public boolean oval = false;
    /**
     * The field initializer runs before the constructor body, so the constructor's 8x multiply
     * sees this dimension. For example, a pitch2 of 2 px gives 16 x 16 px items.
     */
    int itemWidth = getResources().getDimensionPixelSize(R.dimen.pitch2);
    int itemHeight;

    public LinearLayoutPics(Context context) {
        this(context, null);
    }

    public LinearLayoutPics(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = 8 * itemWidth;
        itemHeight = itemWidth;
    }

    /**
     * Only affects children created after this call; existing children keep their size.
     */
    public final void setItemSize(int w, int h) {
        this.itemWidth = w;
        this.itemHeight = h;
    }

    public final void setUrls(List<String> urls1) {
        // A null or empty list hides every child but keeps them, and leaves the stored urls
        // unchanged.
        if (urls1 == null || urls1.isEmpty()) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                view.setVisibility(GONE);
            }
        } else {
            // urls is this view's own list, so later edits to the caller's list do not reach it.
            if (urls == null) {
                urls = new LinkedList<>(urls1);
            } else {
                urls.clear();
                urls.addAll(urls1);
            }
            int childCount = getChildCount();
            int urlC = urls.size();
            // Loops over the larger of the two counts. With 5 children and 3 URLs, children 0-2
            // are bound and 3-4 hidden. With 2 children and 4 URLs, children 0-1 are reused and
            // 2-3 are added.
            int maxCount = Math.max(childCount, urlC);
            for (int i = 0; i < maxCount; i++) {
                String url = null;
                ImageView imageView;
                if (i < urlC) {
                    url = urls.get(i);
                    if (i < childCount) {
                        imageView = (ImageView) getChildAt(i);
                        imageView.setVisibility(VISIBLE);
                        // url already loaded into this child
                        Object tag = imageView.getTag(R.id.tag_url);
                        // From here url holds the URL this child last loaded, or null if it never
                        // loaded one, so the check below decides whether to reload.
                        if (tag != null && tag instanceof String) {
                            url = (String) tag;
                        } else {
                            url = null;
                        }
                    } else {
                        if (oval) {
                            RoundedImageView roundIv = new RoundedImageView(getContext());
                            roundIv.setOval(true);
                            imageView = roundIv;
                        } else {
                            imageView = new ImageView(getContext());
                        }
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // At this point i equals the current child count, so the new view is
                        // appended exactly at index i.
                        addView(imageView, itemWidth, itemHeight);
                        url = null;
                    }
                    // The tag holds the URL last loaded into this child. The load is skipped when
                    // it equals the new URL, and new children always load. Without a requestManager
                    // handed in, one for the view's context is used.
                    if (url == null || !TextUtils.equals(url, urls.get(i))) {
                        if (requestManager == null) {
                            requestManager = Glide.with(getContext());
                        }
                        requestManager.load(urls.get(i)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        imageView.setTag(R.id.tag_url, urls.get(i));
                    }
                } else {
                    // Reached only when i is at or beyond the URL count but below the child count,
                    // so the child at i exists.
                    View view = getChildAt(i);
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Shows certification icons (their urls).
     */
    public final void setCerts(List<String> certs) {
        setUrls(certs);
    }

    List<String> urls;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
