/*
 * Backs a waterfall list of photos in which each item is a map of strings; each map's "ico" URL is
 * loaded into a ScaleImageView through Glide, with full disk caching and a fade-in. The owning
 * activity fills or replaces items directly and must call notifyDataSetChanged afterwards. A null
 * list counts as empty.
 */
package com.renlerio.lol.ui.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.support.xlist.ScaleImageView;
import com.renlerio.mc.R;

import java.util.HashMap;
import java.util.List;

public class PhotosAdapter extends BaseAdapter {
    
    List<HashMap<String, String>> items;
    private LayoutInflater inflater;
    
    public RequestManager glideManager;
    
    public PhotosAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        glideManager = Glide.with(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    /**
     * Returns null for a null or empty list and for any position outside it, so callers can pass
     * shifted positions without their own bounds check.
     */
    public final HashMap<String, String> getItemMap(int position) {
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns a null view when there is no item at the position. Recycled rows reuse the
     * ViewHolder kept in the view's tag instead of looking the image view up again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        HashMap<String, String> hashMap = getItemMap(position);
        if (hashMap == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_water_fall, null);
            holder = new ViewHolder();
            holder.imageView = (ScaleImageView) convertView.findViewById(R.id.scal_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picUrl = hashMap.get("ico");
        // Glide's into() cancels any earlier load on the same recycled ImageView, so a reused row
        // does not show a stale picture.
        glideManager.load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(R.anim.fade_in).into(holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        ScaleImageView imageView;
    }

}
