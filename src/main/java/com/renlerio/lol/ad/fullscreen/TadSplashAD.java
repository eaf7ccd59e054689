/*
 * Plain holder of splash state shared with SplashAdTask, which reads cancelled, imageRef,
 * glideManager and tadSdk, and sets adInfo once it finds a usable image URL.
 */
package com.renlerio.lol.ad.fullscreen;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.renlerio.lol.ad.tad.TadAdAsyncTask;
import com.renlerio.lol.ad.tad.TadSDK;
import com.renlerio.protobuf.TadADInfo;

import java.lang.ref.WeakReference;

public class TadSplashAD {

	public String posId;
	public String slotKey;
	public RequestManager glideManager;
	/**
	 * Held weakly, so this holder does not keep the view alive.
	 */
	public WeakReference<ImageView> imageRef;
	public TadADInfo.Ad adInfo;

	public boolean cancelled = false;
	public TadSDK tadSdk;
	public TadAdAsyncTask adTask;

}
