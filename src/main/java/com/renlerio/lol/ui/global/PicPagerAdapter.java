/*
 * Backs a banner ViewPager in which each page is an ImageView filled by Glide from a BannerBean's
 * photoUrl. Clicking a page reads the BannerBean stored in the view's tag and hands it to
 * ParseXSObj.dispatch. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * call rebuilds all pages, so replaced banners appear.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.bean.BannerBean;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class PicPagerAdapter extends PagerAdapter implements View.OnClickListener {
    public ArrayList<BannerBean> banners;
    Context context;
    public RequestManager glideManager = null;

    public PicPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list leaves the current banners in place instead of clearing them. For
     * example, setBanners(empty) while 3 banners are shown keeps all 3. Callers must still call
     * notifyDataSetChanged to refresh the pager.
     */
    public final void setBanners(List<BannerBean> newBanners) {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        if (newBanners != null && !newBanners.isEmpty()) {
            banners.clear();
            banners.addAll(newBanners);
        }
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed forces the pager to destroy and re-create all views
        // whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerBean item = banners.get(position);
        View view = new ImageView(context);
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(this);
        // Keeping the bean in the view's tag lets onClick recover it without knowing the page
        // position.
        view.setTag(R.id.tag_url, item);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // DiskCacheStrategy.ALL caches both the downloaded source and the resized result.
        // glideManager must be set by the owner before pages are created.
        glideManager.load(item.photoUrl).asBitmap().animate(R.anim.fade_in).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) view);
        return view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_url);
        // Only BannerBean tags are dispatched; a view without one is ignored.
        if (tag != null && tag instanceof BannerBean) {
            new ParseXSObj(context).dispatch(tag);
        }
    }
}
