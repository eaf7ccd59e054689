/*
 * Inflates a photo tile and exposes its image, delete button and cut control as public fields for
 * the caller to fill and wire.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlerio.mc.R;

public class EditPhotoView extends RelativeLayout {
	public EditPhotoView(Context context){
		super(context,null,1);
		LayoutInflater.from(context).inflate(R.layout.view_edit_photo_view, this);
		photoView = (ImageView) findViewById(R.id.edit_photo_view_iv);
		deleteButton = (ImageButton) findViewById(R.id.edit_photo_view_delete_ivbtn);
		cutButton = findViewById(R.id.edit_photo_view_cut_ivbtn);
	}
	
	public ImageView photoView;
	public View cutButton;
	public ImageButton deleteButton;
}
