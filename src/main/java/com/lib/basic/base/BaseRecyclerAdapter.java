/*
 * Deprecated adapter base that routes binding through onBind and reports bind positions to an
 * optional scroll callback.
 */
package com.lib.basic.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lib.basic.listener.AdapterScrollCallback;
import com.lib.basic.utils.ViewVH;

import java.util.List;

@Deprecated
public abstract class BaseRecyclerAdapter<Data> extends
        RecyclerView.Adapter {

    public List<Data> data;
    public AdapterScrollCallback scrollCallback;
    /**
     * Last size computed by getItemCount; onBind reads this instead of data.
     */
    int count;

    public void onBind(ViewVH<View> holder, int position) {
        // Reports only when the list has at least two items and the bound row is the third or
        // later. With 10 items, position 2 reports (10, 2), while positions 0 and 1 report
        // nothing.
        if (scrollCallback != null && (count>=2 && position>=2))
            scrollCallback.onPositionChanged(count, position);
    }

    @Override
    public int getItemCount() {
        count = data == null ? 0 : data.size();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind((ViewVH)holder, position);
    }
}
