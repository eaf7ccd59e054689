/*
 * A single reply line that inflates view_reply into a horizontal layout. It exposes the name and
 * content text views, which bindReplies fills for each reply.
 */
package com.renlerio.lol.ui.global.commentary;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class ReplyView extends LinearLayout {
	public TextView replyContentView;
	public TextView replyUserNameView;

	public ReplyView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setWeightSum(1);
		LayoutInflater.from(context).inflate(R.layout.view_reply, this);
		replyUserNameView = (TextView) findViewById(R.id.reply_username_tv);
		replyContentView = (TextView) findViewById(R.id.reply_content_tv);
	}
}
