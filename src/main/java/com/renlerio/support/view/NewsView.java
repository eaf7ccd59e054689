/*
 * News list row. setNews binds the title, time and view count, and colors the title by its read
 * state. It reloads the icon through imageLoader only when the news id changes, and can fade the
 * row in with a delay that grows with its position. Colors and padding are resolved once in the
 * constructor.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlerio.lol.bean.News;
import com.renlerio.mc.R;

public class NewsView extends RelativeLayout {
    private Context context;
    public ImageView photo;
    public TextView title;
    public TextView time;
    public TextView readNum;
    final String typeLabel = "新闻";
    public News news;
    public boolean read = false;
    private Resources resources;
    public int readedColor;
    public int textColor;
    private int padding;
    public int itemWidth;
    public int itemHeight;
    public RequestManager requestManager;
    public ImageLoader imageLoader;

    public NewsView(Context context) {
        super(context, null, 0);
        this.context = context;
        setId(R.id.view_news_item);
        LayoutInflater.from(this.context).inflate(R.layout.view_news, this);

        photo = (ImageView) findViewById(R.id.view_news_photo_iv);
        title = (TextView) findViewById(R.id.view_news_title_tv);
        time = (TextView) findViewById(R.id.view_news_time_tv);
        readNum = (TextView) findViewById(R.id.view_news_read_num_tv);

        resources = this.context.getResources();
        // Both colors are resolved once here, so setNews only picks between them on each bind.
        readedColor = resources.getColor(R.color.news_text_readed);
        textColor = resources.getColor(R.color.black);
        padding = resources.getDimensionPixelSize(R.dimen.pitch2);
        setPadding(padding, padding, padding, padding);
        // The minimum height is 32 times the padding; for example, 3 px of padding gives 96 px.
        setMinimumHeight(32 * padding);
    }

    /**
     * Binds a news row: title (readedColor once read, statueTag 1), time, view count and icon. The
     * icon is reloaded only when the news changes; with animate the row fades in.
     */
    public final void setNews(News news, int position, boolean animate) {
        // This is true on the first bind or when the id differs; rebinding the same id keeps the
        // current icon. The news argument must not be null.
        boolean changed = this.news == null || this.news.id != news.id;
        this.news = news;
        read = news.statueTag == 1;
        title.setText(news.title);
        title.setTextColor(read ? readedColor : textColor);
        time.setText(news.datetime);
        readNum.setText(String.valueOf(news.viewnum));
        // If imageLoader is not set, the photo is never loaded here; requestManager is not used by
        // this method.
        if (changed && imageLoader != null) {
            imageLoader.displayImage(news.ico, photo);
        }
        if (animate) {
            setAlpha(0f);
            // Each position starts 30 ms later than the one before; for example, position 4 waits
            // 120 ms and then fades in over 300 ms.
            animate().alpha(1f).setDuration(300).setStartDelay(position * 30L).start();
        }
    }
}
