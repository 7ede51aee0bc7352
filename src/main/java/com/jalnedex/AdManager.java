/*
 * Shows banner and interstitial ads from an ad SDK on top of an Activity, in response to static
 * calls that may come from any thread. initBannerAndInterstitial stores the context, adds a
 * bottom-centred banner container, creates the interstitial, and then creates the handler. Each
 * static show or close method posts a message code, and AdHandler turns that code into an instance
 * call on the handler's thread. Banner, interstitial and close requests are posted only when
 * Common.getAdFlag() returns 1. Native and video requests are always posted, and they also end in
 * the interstitial.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {
	public static final String TAG = "ADManager";
	
	private Context ctx;
	// 显示选项
	private static final int SHOW_BANNER = 1009;
	/**
	 * Message codes posted by the static methods and matched in AdHandler; they only need to
	 * differ from each other, since nothing else posts to this handler.
	 */
	private static final int SHOW_INTERSTITIAL = 1010;
	private static final int CLOSE_BANNER = 1011;
	private static final int SHOW_NATIVEAD = 1013;
	private static final int SHOW_NATIVEAD_HALL = 1014;
	private static final int SHOW_VIDEOAD = 1015;
	
	// 广告容器
	private FrameLayout bannerContainer;
    // 广告组件
	private BannerView banner;

	/**
	 * Created by the first getInstance call and returned on every later call.
	 */
	private static AdManager adsManager;
    private InterstitialAD interstitial;

	/**
	 * Static so the static show methods can post to it; it stays null until
	 * initBannerAndInterstitial runs, so those methods must only be called after that.
	 */
	private static Handler handler =null;

	public static AdManager getInstance() {
		if (adsManager == null) {
			adsManager = new AdManager();
		}
		return adsManager;
	}

    public static void showBannerStatic(){
    	// Only the value 1 lets the banner show; with AD_FLAG unset, DEFAULT_AD_FLAG = 1 makes
    	// this true.
    	if(Common.getAdFlag() == 1){
			Message  msg = new Message();
			msg.what = SHOW_BANNER;
			handler.sendMessage(msg);
		}
    }

    public static void showInsertStatic(){
		if(Common.getAdFlag() == 1){
			Message  msg = new Message();
			msg.what = SHOW_INTERSTITIAL;
			handler.sendMessage(msg);
		}
    }

    /**
     * Native and video requests skip the ad flag check, so they are posted even when getAdFlag()
     * returns 0.
     */
    public static void showNativeStatic(){
		Message  msg = new Message();
		msg.what = SHOW_NATIVEAD;
		handler.sendMessage(msg);
    }

    public static void showNativeStaticHall(){
		Message  msg = new Message();
		msg.what = SHOW_NATIVEAD_HALL;
		handler.sendMessage(msg);
    }

	public static void showVideoStatic(){
		Message  msg = new Message();
		msg.what = SHOW_VIDEOAD;
		handler.sendMessage(msg);
	}

    public static void closeBannerStatic(){
		if(Common.getAdFlag() == 1){
			Message  msg = new Message();
			msg.what = CLOSE_BANNER;
			handler.sendMessage(msg);
		}
    }
    
    /**
     * ctx must be set before messages arrive, because AdHandler passes it to the show methods;
     * context must be an Activity, since both init methods cast it.
     */
    public void initBannerAndInterstitial(Context context){
    	ctx = context;
    	initBanner(context);
    	initInsert(context);
    	// Handler() binds to the Looper of the calling thread, so every ad call later runs on this
    	// thread, which must be the UI thread for the view changes to be allowed.
    	handler = new AdHandler();
    }

	public void initBanner(Context context) {
	   	// 计算广告放置位置
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Pins the container to the bottom edge, centred horizontally.
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;

		// 构建广告
		bannerContainer = new FrameLayout(context);
		((Activity) context).addContentView(bannerContainer, params);
		banner = new BannerView((Activity) context, ADSize.BANNER, Common.PLATFORM_AD_ID, Common.BANNER_ID);
		banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener() {
			@Override
			public void onNoAD(AdError error) {
				Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
			}

			@Override
			public void onADReceiv() {
				Log.i(TAG, "ONBannerReceive");
			}
		});
		bannerContainer.addView(banner);
    }

    public void initInsert(Context context){
		interstitial = new InterstitialAD((Activity) context,  Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
    }
    
	public void closeBanner(){
    	Log.d(TAG,"on close banner");
		if (bannerContainer != null) {
			// The banner is only hidden, not destroyed, so showBanner can reuse it.
			bannerContainer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each call makes the banner visible again and asks it to load a new ad; if initBanner never
	 * ran, only a log line is written.
	 */
	public void showBanner(Context context) {
		Log.d(TAG,"on show banner");
		if(bannerContainer == null){
			Log.d(TAG,"on show banner bannerContainer is null");
		}else{
    		bannerContainer.setVisibility(View.VISIBLE);
    		banner.loadAD();
    		Log.d(TAG,"on show banner end");
    	}
	}
	
	public void showInsert(Context context){
        // A new listener is set on every call, and onADReceive shows the ad as soon as it arrives,
        // so a load here also acts as a show request; a failed load is only logged.
        interstitial.setADListener(new AbstractInterstitialADListener() {
			@Override
			public void onNoAD(AdError error) {
				Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
						error.getErrorCode(), error.getErrorMsg()));
			}

			@Override
			public void onADReceive() {
				interstitial.show();
			}
		});
        interstitial.loadAD();
        Log.d(TAG,"on show insert");
	}

	/**
	 * Video requests reuse the interstitial path, so they show an interstitial ad.
	 */
	public void showVideo(){
		showInsert(ctx);
	}

	/**
	 * Only the banner is destroyed; the container and the interstitial are not touched.
	 */
	public void onDestroy() {
		if (banner != null) {
			banner.destroy();
		}
	}

	private class AdHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// SHOW_NATIVEAD and SHOW_NATIVEAD_HALL also go to showInsert, so four of the five show
			// codes end in an interstitial.
			switch (msg.what) {
			case SHOW_BANNER:
				showBanner(ctx);
				break;
			case SHOW_INTERSTITIAL:
				showInsert(ctx);
				break;
			case SHOW_VIDEOAD:
				showVideo();
				break;
			case SHOW_NATIVEAD:
				showInsert(ctx);
				break;
			case SHOW_NATIVEAD_HALL:
				showInsert(ctx);
				break;
			case CLOSE_BANNER:
				closeBanner();
				break;
			default:
				break;
			}
		}
	}
}
