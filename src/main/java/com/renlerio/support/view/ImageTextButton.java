/*
 * Compound view pairing an image button with a text label, both inflated from one layout. The two
 * children are exposed as public fields and through getters, so callers style them and attach
 * listeners directly.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

public class ImageTextButton extends RelativeLayout {

    public ImageButton imageButton;
    public TextView textView;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so a view inflated from XML and one created in code
     * get the same children.
     */
    public ImageTextButton(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_image_text_button, this);

        textView = (TextView) findViewById(R.id.image_text_button_tv);
        imageButton = (ImageButton) findViewById(R.id.image_text_button_imagebtn);
    }

    /**
     * Returns the same object as the public imageButton field.
     */
    public ImageButton getImageBtn() {
        return imageButton;
    }

    public TextView getTv() {
        return textView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
