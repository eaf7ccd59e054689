/*
 * Builds an activity's root view from a fixed layout with a title bar, a bottom ad container and a
 * content area placed between them. It also wraps the activity's whole window content in a
 * SwipeBackLayout. The constructor decides whether and which banner to show from the app config,
 * debug flag and cached metadata, then inflates the content, then reparents the decor view's
 * child. The later setters customise the title bar by hiding the default back button, save button
 * or title text and adding views in their place.
 */
package com.renlerio.support.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyview.AdViewStream;
import com.renlerio.lol.ad.tad.TadBannerView;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.common.DipUtils;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.mc.R;
import com.renlerio.support.swipback.SwipeBackLayout;

public class BaseLayout extends RelativeLayout {
	private LayoutInflater inflater;
	public TextView titleText;
	public RelativeLayout adContainer,titleBar;
    public Button backButton,saveButton;
    public String backText="back";
	private Activity activity;
	public SwipeBackLayout swipeBackLayout;
	CountDownTimer timer;
	final String tag="BaseLayout";
	String slidingMode="off";
	View adView;
	int pitch;
	boolean showAd=true;
	boolean adDisabled=false;
	/**
	 * Must be given an Activity whose window already has a decor view, because the constructor
	 * moves that decor view's first child.
	 */
	public BaseLayout(Activity context,int contentLayoutId,boolean showAd) {
		super(context);
		activity=context;
		inflater=LayoutInflater.from(context);
		inflater.inflate(R.layout.base_layout, this);
		backButton=(Button) findViewById(R.id.titleBack);
		saveButton=(Button) findViewById(R.id.titleSave);
		setBackgroundColor(getResources().getColor(R.color.g_bg));
		titleBar=(RelativeLayout) findViewById(R.id.base_title_bar_rl);
		setId(R.id.base_layout);
		titleText=(TextView) findViewById(R.id.titleText);
		adContainer=(RelativeLayout) findViewById(R.id.base_ad_rl);
		pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
		this.showAd=showAd;
		AppConfig appConfig=AppManager.getInstance().getAppConfig();
		// Ads are shown only when the caller asks for them and the config is either missing or not
		// flagged as in review. Otherwise the container is emptied and hidden.
		if(showAd && (appConfig==null || !appConfig.appReview)){
			// In debug mode the container is hidden but not emptied, and no banner is created.
			if(GlobleVar.debugMode){
				adContainer.setVisibility(GONE);
			}else{
				// When the config asks for the Tad banner only, that banner fills the container.
				// Otherwise an AdViewStream is created from the cached "adview_id" value.
				if(appConfig!=null && appConfig.showTadBannerOnly()){
					adView = getTadBanner();
					android.widget.RelativeLayout.LayoutParams params=new android.widget.RelativeLayout.LayoutParams(
							android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
					params.addRule(ALIGN_PARENT_LEFT);
					params.addRule(ALIGN_PARENT_RIGHT);
					adContainer.addView(adView, params);
				}else{
					String adviewID=AppManager.getInstance().getMetaDataCached("adview_id");
					//it is not a ad,it maybe like "default"
					if(!TextUtils.isEmpty(adviewID) && adviewID.length()>3){
						adView=new AdViewStream(activity,adviewID); 
						adContainer.addView(adView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					}
				}
				// The container is made visible even when the id check adds no view, so it can be
				// shown while empty.
				adContainer.setVisibility(VISIBLE);
				adContainer.setClickable(true);
			}
		}else{
			adContainer.removeAllViews();
			adContainer.setVisibility(GONE);
		}
		// A zero id means no content view, so the caller can add one later through setContentView.
		if (contentLayoutId>0) {
			View content=inflater.inflate(contentLayoutId, this, false);
			setContentView(content);
		}
		swipeBackLayout=new SwipeBackLayout(activity);
		// move the window's content into the swipe-back layout
		swipeBackLayout.activity=activity;
		// Reads the theme's windowBackground resource id, which is 0 if the theme does not define
		// one. The reparented child gets this id as its own background.
		TypedArray array=activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
		int windowBackground=array.getResourceId(0, 0);
		array.recycle();
		ViewGroup decorView=(ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild=(ViewGroup) decorView.getChildAt(0);
		decorChild.setBackgroundResource(windowBackground);
		// The child has to be removed from the decor view before it is added to the swipe layout,
		// because a view can have only one parent.
		decorView.removeView(decorChild);
		swipeBackLayout.addView(decorChild);
		swipeBackLayout.setContentView(decorChild);
		decorView.addView(swipeBackLayout);
		// The edge width for starting a swipe comes from the item_minH dimension.
		swipeBackLayout.setEdgeSize(getResources().getDimensionPixelSize(R.dimen.item_minH));
	}
	private android.view.View inflateView(int textLayout){
		return ((android.view.LayoutInflater)getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE)).inflate(textLayout,null);
	}
	private TadBannerView getTadBanner(){
		TadBannerView adView=new TadBannerView(getContext());
		AppManager appManager=AppManager.getInstance();
		adView.setAdSlot(appManager.getMetaDataCached("tad_appID"), appManager.getMetaDataCached("tad_bannerID"));
		return adView;
	}
	
	public android.view.ViewGroup getTitleBar(){
		return titleBar;
	}
	/**
	 * Does nothing when no banner was created, for example with ads disabled, in debug mode or
	 * with a short id.
	 */
	public void setADViewVisible(int visibla){
		if(adView!=null)
			adView.setVisibility(visibla);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if ( timer!=null) {
			timer.cancel();
			timer=null;
		}
	}
	/**
	 * Places the view in this layout between the title bar and the ad container.
	 */
	public void setContentView(android.view.View view){
		android.widget.RelativeLayout.LayoutParams params=new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(BELOW,R.id.base_title_bar_rl);
		params.addRule(ABOVE,R.id.base_ad_rl);
		addView(view, params);
	}
	public void setSlidingEnable(boolean enable){
		swipeBackLayout.setEnableGesture(enable);
	}
	public void setTitle(String text){
		titleText.setText(text);
	}
	/**
	 * Replaces the back button with the inflated layout, which is left-aligned, vertically centred
	 * and 4dp from the edge. An id of 0 changes nothing.
	 */
	public void setTitleBarLeftView(int contentLayoutId){
		if(contentLayoutId!=0){
			backButton.setVisibility(GONE);
			LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(CENTER_VERTICAL);
			params.addRule(ALIGN_PARENT_LEFT);
			params.leftMargin=DipUtils.dipToPx(4);
			titleBar.addView(inflateView(contentLayoutId), params);
		}
	}
	/**
	 * Mirrors setTitleBarLeftView on the right side in place of the save button.
	 */
	public void setTitleBarRightView(int contentLayoutId){
		if(contentLayoutId!=0){
			saveButton.setVisibility(GONE);
			LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(CENTER_VERTICAL);
			params.addRule(ALIGN_PARENT_RIGHT);
			params.rightMargin=DipUtils.dipToPx(4);
			titleBar.addView(inflateView(contentLayoutId), params);
		}
	}
	/**
	 * Inflates with titleBar as the parent so that layout params resolve, but does not attach,
	 * because the overload below adds the view.
	 */
	public void setTitleBarMiddleView(int contentLayoutId){
		if(contentLayoutId!=0){
			LayoutInflater inflater=LayoutInflater.from(getContext().getApplicationContext());
			View view=inflater.inflate(contentLayoutId, titleBar, false);
			setTitleBarMiddleView(view);
		}
	}
    /**
     * Hides the title text and centres the view. Its minimum height is 16*pitch and each side
     * margin is 32*pitch, so pitch 4px gives 64px and 128px. Each call adds another view.
     */
    public void setTitleBarMiddleView(View view){
    	titleText.setVisibility(GONE);
    	LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		view.setMinimumHeight(2*2*4*pitch);
		params.leftMargin=32*pitch;
		params.rightMargin=32*pitch;
		titleBar.addView(view, params);
	}
	public void setTitleViewVisibilty(int visibility){
		titleBar.setVisibility(visibility);
	}
}
