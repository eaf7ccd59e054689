/*
 * Shows a gray comment icon at the start of the review input while it is empty and removes the
 * icon once text is present.
 */
package com.renlerio.lol.ui.news;

import android.text.Editable;
import android.text.TextWatcher;

import com.renlerio.mc.R;

class ReviewInputWatcher implements TextWatcher {
    
    final CommentListActivity activity;
    
    ReviewInputWatcher (CommentListActivity commentlistactivity) {
        super();
        activity = commentlistactivity;
    }

	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after)
	{
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Runs after every edit, including the clear() calls in onItemClick and
		// SendCommentCallback, so clearing the field brings the icon back.
		if (s.length() == 0) {
			activity.reviewEditText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_comment_gray, 0, 0, 0);
		} else {
			activity.reviewEditText.setCompoundDrawablesWithIntrinsicBounds(0,
					0, 0, 0);
		}
	}
}
