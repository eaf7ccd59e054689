/*
 * A placeholder with a description and an action button. setDes and setEmptyClick both go through
 * updateView, which skips empty text and null listeners, so each setter changes only its own part.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class EmptyView extends RelativeLayout {

	public EmptyView(Context context){
		super(context,null,0);
		LayoutInflater.from(context).inflate(R.layout.view_emptyview, this);
		descView = (TextView) findViewById(R.id.emptyview_center_tv);
		actionButton = (Button) findViewById(R.id.emptyview_center_btn);
	}
	
	TextView descView;
	Button actionButton;
	
	/**
	 * An empty description or a null listener leaves the current value in place.
	 */
	private void updateView(String des,OnClickListener l){
		if(!TextUtils.isEmpty(des)){
			descView.setText(des);
		}
		
		String btnStr = null;
		if(!TextUtils.isEmpty(btnStr)){
			actionButton.setText(btnStr);
		}
		
		if(l != null){
			actionButton.setOnClickListener(l);
		}
	}
	
	public void setDes(String des){
		updateView(des,null);
	}
	
	public void setEmptyClick(OnClickListener l){
		updateView(null,l);
	}
	
}
