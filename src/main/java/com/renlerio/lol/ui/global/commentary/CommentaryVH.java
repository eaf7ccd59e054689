/*
 * Holds the CommentaryView that it finds by R.id.view_commentary inside a RecyclerView row.
 */
package com.renlerio.lol.ui.global.commentary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlerio.mc.R;

public class CommentaryVH extends RecyclerView.ViewHolder {
	public CommentaryView commentaryView;

	public CommentaryVH(View itemView) {
		super(itemView);
		commentaryView = (CommentaryView) itemView.findViewById(R.id.view_commentary);
	}
	
}
