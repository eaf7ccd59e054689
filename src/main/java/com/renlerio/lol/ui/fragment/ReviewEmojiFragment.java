/*
 * Shows every emoji image listed in AppManager.emojiResIds in a grid. The adapter reads the shared
 * array directly on each call, so its count, items and images all follow that array's current
 * contents.
 */
package com.renlerio.lol.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

/**
 * 评论用的表情面板(AppManager.emojiResIds)
 */
public class ReviewEmojiFragment extends BaseFragment {

    /**
     * 承载表情面板的界面
     */
    public interface OnEmojiItemClickListener {
    }

    /**
     * Found in onViewCreated; null before the view exists.
     */
    GridView emojiGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_emoji, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emojiGrid = (GridView) view.findViewById(R.id.review_emoji_gv);
        emojiGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell per drawable id in the shared array.
                return AppManager.emojiResIds.length;
            }

            @Override
            public Object getItem(int position) {
                // The item is the drawable resource id itself, boxed as an Integer.
                return AppManager.emojiResIds[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as ImageViews, since this grid only ever creates
                // ImageViews.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(parent.getContext());
                    // The scale type is set once, when a cell is created; recycled cells keep it.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                imageView.setImageResource(AppManager.emojiResIds[position]);
                return imageView;
            }
        });
    }
}
