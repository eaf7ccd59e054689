/*
 * Comment list row that inflates a layout with the commenter's icon, name, certification pics,
 * time, comment text and the commented note's picture and text, all exposed as public fields for
 * an adapter to fill. Tapping the icon or the name opens UserSpaceActivity for the bound
 * noteData's user. The row itself takes clicks because its children cannot take focus.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.CommentNoteData;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;

public class CommentDataView extends RelativeLayout implements View.OnClickListener {
	public ImageView notePic;
	public RoundedImageView userIcon;
	public LinearLayoutPics certLayout;
	public TextView userNameView,timeView,commentView,noteContentView;
    public CommentNoteData noteData;
    Context context;
    public RequestManager requestManager;
    public int nameColor;
	public CommentDataView(Context context) {
		// Delegates to a private constructor whose byte parameter only tells the two signatures
		// apart. That constructor passes a null AttributeSet and style 0 to RelativeLayout.
		this(context,(byte)0);
	}
	
	private CommentDataView(Context mContext,byte b) {
		super(mContext,null,0);
		context=mContext;
		LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_comment_data, this);
		// Blocks focus in children so that the list row as a whole stays clickable while the child
		// click listeners still fire.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		userIcon=(RoundedImageView) findViewById(R.id.comment_data_user_ico_iv);
		notePic=(ImageView) findViewById(R.id.comment_data_note_pic_iv);
		certLayout=(LinearLayoutPics) findViewById(R.id.comment_data_user_cert_ll);
		userNameView=(TextView) findViewById(R.id.comment_data_user_name_tv);
		timeView=(TextView) findViewById(R.id.comment_data_time_tv);
		commentView=(TextView) findViewById(R.id.comment_data_comment_content_tv);
		noteContentView=(TextView) findViewById(R.id.comment_data_note_content_tv);
		userIcon.setOnClickListener(this);
		userNameView.setOnClickListener(this);
		// The time view gets this listener too, but its id reaches the default branch, so tapping
		// it starts nothing.
		timeView.setOnClickListener(this);
		Resources resources=getResources();
		nameColor=resources.getColor(R.color.xiu_user_name);
		// Pads all four sides with the pitch2 dimension.
		int p=resources.getDimensionPixelSize(R.dimen.pitch2);
		setPadding(p, p, p, p);
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.comment_data_user_ico_iv:
		case R.id.comment_data_user_name_tv:
			intent=new Intent(context,UserSpaceActivity.class);
			// The uid is sent as a String extra together with type 10. noteData must be set before
			// a tap.
			intent.putExtra("uid",""+noteData.uid);
			intent.putExtra("type", 10);
			break;

		default:
			break;
		}
		if (intent!=null) {
			// Starts the activity on the context given to the constructor.
			context.startActivity(intent);
		}
	}

}
