package com.renlerio.lol.ui.news;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.ui.common.MyBaseAdapter;
import com.renlerio.lol.ui.database.NewsDB;
import com.renlerio.mc.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯的列表数据适配器
 * 
 */
public class NewsAdapter extends MyBaseAdapter {

	private Resources resources;

	String readCountLabel;

	String updateTimeLabel;
	/**
	 * 是否显示"新"标记
	 */
	public boolean showNewMarks = true;
	/**
	 * 已读的资讯
	 */
	private List<NewsDB> readNews;

	public NewsAdapter(Activity activity, JSONArray data) {
		this.activity = activity;
		this.data = data;
		this.resources = activity.getResources();
		updateTimeLabel = activity.getResources().getString(R.string.update_time);
		readCountLabel = activity.getResources().getString(R.string.read);
	}

	/**
	 * An id counts as unread only when a read list exists and no entry matches it. A null list
	 * returns false, so every row is drawn as read and without the "new" mark.
	 */
	private static boolean isUnread(String newsId, List<NewsDB> readNews2)
	{
		if (readNews2 != null) {
			for (Iterator<NewsDB> iterator = readNews2.iterator(); iterator
					.hasNext();) {
				NewsDB NewsDB = (NewsDB) iterator.next();
				if (TextUtils.equals(NewsDB.getNewsId(), newsId)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final View getItemView(int position, View convertView,
			ViewGroup parent) {
		getItemViewType(position);
		NewsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_news, null);

			viewHolder = new NewsViewHolder(this);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_text);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.isNew = (TextView) convertView.findViewById(R.id.news_item_isNew);
			viewHolder.num = (TextView) convertView.findViewById(R.id.tv_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NewsViewHolder) convertView.getTag();
		}

		// Each row reads "title", "ico", "des", "datetime" and "viewnum". A missing key throws,
		// and the setters after it are skipped, so those views keep what the recycled row last
		// showed.
		JSONObject item = (JSONObject) getItem(position);
		String id = item.optString("id");

		try {
			viewHolder.title.setText(item.getString("title"));
			String iconUrl = item.getString("ico");
			// The icon's tag holds the URL last loaded into that view. Glide is called only when
			// the URL differs, so a recycled row with the same icon is not reloaded.
			Object tag = viewHolder.icon.getTag();
			String old = null;
			if (tag != null && tag instanceof String) {
				old = (String) tag;
			}
			
			if (TextUtils.isEmpty(old) || !TextUtils.equals(iconUrl, old)) {
				glideManager.load(iconUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.icon); 
				viewHolder.icon.setTag(iconUrl);
				
			}

			String count = item.getString("des");
			// An empty "des" hides the count view entirely rather than showing a blank.
			if (count == null || count.equals("")) {
				viewHolder.count.setVisibility(View.GONE);
			} else {
				viewHolder.count.setVisibility(View.VISIBLE);
				viewHolder.count.setText(count);
			}
			viewHolder.time.setText(updateTimeLabel + ":" + item.getString("datetime"));
			viewHolder.num.setText(readCountLabel + ":" + item.getString("viewnum"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The colour is reset to black first, because recycled views may carry the read colour.
		viewHolder.title.setTextColor(resources.getColor(R.color.black));
		// Only positions 0 to 9 can get the "new" mark and the read colour. Later rows always hide
		// the mark and keep black text.
		if (showNewMarks && position < 10) {
			if (isUnread(id, readNews)) {
				viewHolder.isNew.setVisibility(View.VISIBLE);
				viewHolder.title.setTextColor(resources.getColor(R.color.black));
			} else {
				viewHolder.title.setTextColor(resources.getColor(R.color.news_text_readed));
				viewHolder.isNew.setVisibility(View.INVISIBLE);
			}
		} else {
			viewHolder.isNew.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
