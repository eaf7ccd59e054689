/*
 * Binds the fragment's flattened column list to a grid: entries of type 1 become text headers, and
 * all others become cell views showing a cover image loaded through glideManager, a title and a
 * new tag. A cell click becomes a Message holding the view id, the view and the bound position,
 * which is passed to callback. The owner must set glideManager, and callback if it wants clicks,
 * before items are bound.
 */
package com.renlerio.lol.ui.video;

import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.utils.ViewVH;
import com.renlerio.lol.bean.MoviceColumn;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

public class MoviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    final String TAG = "MoviceListAdapter";
    /**
     * Matches the type 1 given to column headers; every other entry falls through to the default
     * type 0.
     */
    final int TEXT_VIEW_TYPE = 1;
    public List<MoviceColumn> columns;
    public CallBackHandler callback;
    public RequestManager glideManager;
    /**
     * Read lazily from the first parent, since the adapter is built without a Context.
     */
    int cellPadding;

    public MoviceListAdapter() {
        columns = new ArrayList<MoviceColumn>(0);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        MoviceColumn column = columns.get(position);
        switch (column.type) {
            case 1:
                return TEXT_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = (View) ((ViewVH) holder).view;
        MoviceColumn column = columns.get(position);
        // Header TextViews are created without an id, so their id is -1; anything else is a
        // MoviceCellView.
        if (view.getId() == -1) {
            ((TextView) view).setText(column.name);
        } else {
            MoviceCellView coverIV = ((MoviceCellView) view);
            glideManager.load(column.ico).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(coverIV.coverImageView);
            coverIV.titleTextView.setText(column.name + "");
            if (column.isNew == 1)
                coverIV.newTagView.setVisibility(View.VISIBLE);
            else
                coverIV.newTagView.setVisibility(View.GONE);
            // The position is kept on the view for onClick and is refreshed on every rebind, so a
            // recycled view reports its current position.
            view.setTag(R.id.data_index, position);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when the tag is missing, the index falls outside the list, or
        // callback has been cleared.
        Object indexObj = v.getTag(R.id.data_index);
        new StringBuilder("onClick_0_").append(indexObj);
        if (null != indexObj && indexObj instanceof Integer) {
            int index = (int) indexObj;
            if (index >= 0 && index < columns.size()) {
                if (null != callback) {
                    Message msg = Message.obtain();
                    msg.what = v.getId();
                    msg.obj = v;
                    msg.arg1 = index;
                    callback.handleCallBack(msg);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (cellPadding <= 0)
            cellPadding = parent.getResources().getDimensionPixelSize(R.dimen.pitch2);
        ViewVH vh;
        if (viewType == TEXT_VIEW_TYPE) {
            TextView textView = new TextView(parent.getContext());
            textView.setBackgroundResource(R.drawable.bg_video_type);
            textView.setTextSize(16f);
            textView.setTextColor(Color.BLACK);
            int padding = cellPadding * 4;
            textView.setPadding(padding, 0, padding, 0);
            vh = new ViewVH(textView);
            vh.view = textView;
        } else {
            MoviceCellView moviceCellView = new MoviceCellView(parent.getContext());
            // Only cell views get this adapter as click listener; headers are not clickable.
            moviceCellView.setPadding(0, cellPadding, 0, cellPadding);
            moviceCellView.setOnClickListener(this);
            vh = new ViewVH(moviceCellView);
            vh.findView(moviceCellView.getId());
        }
        return vh;
    }

}
