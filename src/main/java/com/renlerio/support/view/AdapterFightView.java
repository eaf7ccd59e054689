/*
 * Fight-list row that inflates a layout with an info text and apply and members buttons. Clicks on
 * the apply button are forwarded, with the current fightInfo, to the hosting context as a
 * FightInfoView.FightViewClickListener.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerio.mc.R;

import org.json.JSONObject;

public class AdapterFightView extends RelativeLayout implements View.OnClickListener{
	public Button applyButton;
	public Button membersButton;
	public TextView infoTextView;
	public Context context;
	private FightInfoView.FightViewClickListener clickListener;
	public JSONObject fightInfo;
	public JSONObject applyInfo;
	public String label="g";
	public int textColor;
	public int lastIndex=-1;
	public AdapterFightView(Context context) {
		super(context);
		this.context=context;
		LayoutInflater.from(this.context).inflate(R.layout.view_adapter_fight, this);
		infoTextView=(TextView) findViewById(R.id.adapter_fight_view_info_tv);
		applyButton=(Button) findViewById(R.id.adapter_fight_view_apply_btn);
		membersButton=(Button) findViewById(R.id.adapter_fight_view_members_btn);
		findViewById(R.id.adapter_fight_view_apply_btn).setOnClickListener(this);
		// Software layer rendering is requested only from API 11 on, because setLayerType does not
		// exist on older platforms.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		setPadding(0, 2, 0, 2);
		// Precondition: the context passed to the constructor must implement
		// FightViewClickListener, or this cast throws ClassCastException.
		clickListener=(FightInfoView.FightViewClickListener) this.context;
		textColor=getResources().getColor(R.color.news_text_readed);
	}
	/**
	 * This view registers itself as click listener only on the apply button, so only that id is
	 * handled. The listener receives whatever fightInfo the caller last assigned, which may be
	 * null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adapter_fight_view_apply_btn:
			if (clickListener!=null) {
				clickListener.onFightViewClick(v, fightInfo);
			}
			break;

		default:
			break;
		}
	}
}
