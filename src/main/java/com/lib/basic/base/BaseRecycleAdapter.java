/*
 * Deprecated adapter base whose list may be preceded by one header row, which is shown only while
 * headerView has children.
 */
package com.lib.basic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseRecycleAdapter<T> extends
		RecyclerView.Adapter {

	public Context context;
	public List<T> items;
	public LinearLayout headerView;
	public boolean hasHeader = false;

	public BaseRecycleAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<T>(2);
		setHasStableIds(true);
	}

	@Override
	public int getItemCount() {
		int tmp = 0;
		if (items != null) {
			tmp = items.size();
		}
		// The header adds one row only if it exists and has children. For example, 5 items with a
		// populated header give 6, while an empty or null header gives 5. hasHeader is refreshed
		// on every count.
		tmp += (headerView != null && headerView.getChildCount() > 0 ? 1 : 0);
		hasHeader = (headerView != null && headerView.getChildCount() > 0 ? true
				: false);
		return tmp;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 marks the header at position 0; every other row is type 0, and so is every row
		// when there is no header.
		if ((headerView != null && headerView.getChildCount() > 0)
				&& position == 0)
			return 1;
		return 0;
	}

}
