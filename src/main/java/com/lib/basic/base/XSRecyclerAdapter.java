/*
 * Adapter base with position-based ids. release() empties the list, drops both callbacks and sets
 * released for subclasses to check.
 */
package com.lib.basic.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.listener.AdapterScrollCallback;
import com.lib.basic.utils.ViewVH;

import java.util.List;

public abstract class XSRecyclerAdapter<T> extends RecyclerView.Adapter<ViewVH<View>> {

    public List<T> items;
    public int itemCount;
    public AdapterScrollCallback scrollCallback;
    public CallBackHandler callBackHandler;
    public boolean released = false;

    /**
     * Clears the existing list in place rather than replacing it, so any other holder of that list
     * also sees it empty; items itself stays non-null.
     */
    public void release() {
        released = true;
        if (items != null) {
            items.clear();
        }
        if (scrollCallback != null) {
            scrollCallback = null;
        }
        if (callBackHandler != null) {
            callBackHandler = null;
        }
    }

    @Override
    public int getItemCount() {
        // Caches the size in itemCount; a null list counts as 0.
        itemCount = items == null ? 0 : items.size();
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id follows the slot rather than the item in it.
        return position;
    }
}
