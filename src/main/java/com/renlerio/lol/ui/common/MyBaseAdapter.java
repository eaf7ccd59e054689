/*
 * Base list adapter backed by a public JSONArray: it reports the array's size, returns each
 * element as a JSONObject and appends more elements in place. View creation goes to subclasses
 * through getItemView, after a shared inflater is set.
 */
package com.renlerio.lol.ui.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.RequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyAdapter<br>
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    public JSONArray   data;
    public RequestManager glideManager;
    public Activity    activity;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return data != null ? data.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        JSONObject jo = null;
        // A position at or past the end, or an element that is not an object, gives null.
        if (position < data.length()) try {
            jo = data.getJSONObject(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    public long getItemId(int position) {
        // An in-range position is its own id, a position past the end gives -1, and an empty or
        // null array gives -100.
        if (data != null && data.length() > 0)
            return position < data.length() ? position : -1;
        return -100;
    }

    /**
     * 追加数据并刷新列表
     *
     * @param moreData 更多数据
     */
    public final void addData(JSONArray moreData) {
        if (moreData != null && moreData.length() > 0) {
            for (int i = 0; i < moreData.length(); i++) {
                try {
                    // Appends in place, so data must already be non-null; an element that fails to
                    // read is logged and skipped.
                    data.put(moreData.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Refreshed on each call so getItemView can use inflater built from the parent's context.
        inflater = LayoutInflater.from(parent.getContext());
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

}
