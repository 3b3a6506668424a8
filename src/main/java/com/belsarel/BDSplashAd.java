/*
 * Shows a full-screen Baidu splash ad and reports it to Unity. ShowSplash parses its argument once
 * into the shared kps list of code and eCPM pairs, then advances a round-robin index. On the UI
 * thread of WXEntryActivity.app it builds a SplashAd and loads it into a new FrameLayout added to
 * the content root. On load it messages the Unity object named by AdGameObjectName and closes the
 * container five seconds later. On failure it calls ShowSplash again to try the next entry, with
 * all state held in static fields shared across calls.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.bytedance.msdk.api.UIUtils;
import com.eachother.AndroidUnityTools;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BDSplashAd {
	private static volatile BDSplashAd instance = null;
	public static BDSplashAd Instance(){
		if (instance == null){
			synchronized (BDSplashAd.class){
				if (instance == null){
					instance = new BDSplashAd();
				}
			}
		}
		return instance;
	}

	public static String appId = "";
	/**
	 * Reads AndroidUnityTools.sdk_app_id while appId still holds its initial value and caches it;
	 * an exception from the read leaves appId unchanged.
	 */
	public static String GetAppId(){
		if(appId=="")
			try{
				appId = AndroidUnityTools.sdk_app_id;
			}catch(Exception e){}
		return appId;
	}
    public static com.baidu.mobads.sdk.api.SplashAd ttSplashAd;
    public static long time1,time2;

	public static String KPID = "";
    /**
     * Filled once from the first non-empty ADID and never cleared, so later ShowSplash arguments
     * are logged and stored in KPID but do not change this list.
     */
    public static List<BDAdModel> kps=new ArrayList<>();
    public static int index = -1;
    /**
     * Round-robin over kps: index starts at -1, so with three entries successive calls give 0, 1,
     * 2, 0.
     */
    public static void SetIndexValue(){
		index++;
		if(index>=kps.size()) index=0;
	}
	/**
	 * Counts failed loads and is reset only when kps is built, so after that build at most two
	 * retries happen in total.
	 */
	static int loadCount = 0;

	public static void ShowSplash(String ADID) {


		// 开屏广告adId
		if (ADID != null && !ADID.equals("")) {
			KPID = ADID;
			Log.d("ShowSplashKPID", KPID);
			if (!KPID.equals("")) {
				// Each "|"-separated entry must be "code,ecpm" with an integer ecpm, e.g.
				// "A,300|B,150" gives two models; an entry without a comma or with a non-numeric
				// ecpm throws out of this method.
				if (kps.size() <= 0) {
					loadCount=0;
					String[] codes = null;
					if (KPID.contains("|")) {
						codes = KPID.split("\\|");
					} else {
						codes = new String[]{KPID};
					}
					Log.d("ShowSplashKPIDXXX", String.valueOf(codes.length));
					for (int i = 0; i < codes.length; i++) {
						String[] ads = codes[i].split(",");
						BDAdModel model = new BDAdModel();
						model.adCode = ads[0];
						model.ecpm = Integer.parseInt(ads[1]);
						kps.add(model);
					}
					if (kps.size() <= 0) return;
					
					
				}
				Log.d("ShowSplashKPIDyyy", String.valueOf(kps.size()));
	    		SetIndexValue();
				// Copied into a local because index is shared and may advance before the posted
				// Runnable runs.
				int current = index;
				WXEntryActivity.app.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String adId = kps.get(current).adCode;

						time1 = Utils.getSecondTimestampTwo();
						Handler mHandler = new Handler(Looper.getMainLooper());
						// The request is sized to the full screen, and AD_TIME_OUT goes in as the
						// string "4000" under the "timeout" extra.
						RequestParameters requestParameters =
								new RequestParameters.Builder()
										.setHeight(UIUtils.getScreenHeight(WXEntryActivity.app))
										.setWidth(UIUtils.getScreenWidth(WXEntryActivity.app))
										.addExtra("timeout", String.valueOf(AD_TIME_OUT))
										.build();
						// 创建开屏实例
						ttSplashAd = new com.baidu.mobads.sdk.api.SplashAd(WXEntryActivity.app,adId,requestParameters, new SplashAdListener() {
							@Override
							public void onADLoaded() {
								// 开屏加载成功的回调
								Log.e("SetSplashAd","onSplashAdLoadSuccess");
								time2 = Utils.getSecondTimestampTwo();
								// If more than 5 seconds passed between request and load, nothing
								// is reported to Unity and the splash is closed at once. The check
								// applies only when both timestamps are positive.
								if(time2 - time1>5 && time1>0 && time2>0) {
									CloseSplashAd();
									return;
								}

								// Reads the entry this call picked (current), not the shared index. The
								// message looks like "baidu|<ecpm>|1|<adCode>|<millis>".
								String str =  "baidu|"+GetEcpm(ttSplashAd.getECPMLevel(),kps.get(current).ecpm)+"|1|"+kps.get(current).adCode+"|"+GetTimeStamp();
								UnityPlayer.UnitySendMessage(AdGameObjectName,"onAdShowCallBack",str);

								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										// 延时后关闭开屏广告
										CloseSplashAd();
									}
								},5000);
							}

							@Override
							public void onAdFailed(String s) {
								// A retry passes a fixed non-empty string; since kps is already
								// filled, that string only becomes KPID and the retry moves to the
								// next entry in the rotation.
								loadCount++;
								if(loadCount<3) {
									BDSplashAd.ShowSplash("\u4e0d\u4e3a\u7a7a\u7684\u5b57\u7b26\u4e32");
								}
							}
						});

						// The container is added to the content root and kept in splahView, so
						// CloseSplash can later remove it; one still left from an earlier call
						// is removed first.
						removeViewFromRootView(WXEntryActivity.app, splahView);
						splahView = getFrameLayoutForSplash(WXEntryActivity.app);
						ttSplashAd.loadAndShow(splahView);
					}
				});
				
	    		
	    		
			}
		}

	}

	public static void CloseSplashAd(){
		CloseSplash(WXEntryActivity.app);
	}

	private final static int AD_TIME_OUT = 4000;
	public static String AdGameObjectName = "CSJSDK_SplashAd";
	/**
	 * Removal is posted to the UI thread of WXEntryActivity.app, while the root lookup uses the
	 * context argument; splahView stays set afterwards.
	 */
	public static void CloseSplash(Activity context){
		WXEntryActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(splahView!=null)
					removeViewFromRootView(context, splahView);
			}
		});
	}


	/**
	 * Removes newView only when both the content root and the view are non-null; otherwise it only
	 * logs.
	 */
	public static void removeViewFromRootView(Activity context, View newView) {
		Log.e("removeViewFromRootView","\u8c03\u7528\u79fb\u9664remove00000");
        ViewGroup viewGroup = getRootLayout(context);
        Log.e("removeViewFromRootView","\u8c03\u7528\u79fb\u9664remove111");
		if (viewGroup != null && newView != null) {
			Log.e("removeViewFromRootView","\u8c03\u7528\u79fb\u9664remove222");
			viewGroup.removeView(newView);
		} else {
			Log.e("removeViewFromRootView", "removeViewFromRootViewremoveViewFromRootViewremoveViewFromRootViewremoveViewFromRootView");
		}
	}

	public static ViewGroup getRootLayout(Activity context) {
		if (context == null) {
			return null;
		}
		// Activity对应视图层级id为android.R.id.content的View
		return context.findViewById(android.R.id.content);
	}

	public static ViewGroup splahView;
	/**
	 * Returns null for a null context; otherwise adds a match-parent FrameLayout as the last child
	 * of the content root, so it draws above existing content, and returns it for the ad to fill.
	 */
	public static ViewGroup getFrameLayoutForSplash(Activity context) {
		if (context == null) {
			return null;
		}
		FrameLayout frameLayout = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

		params.gravity = Gravity.CENTER;
		frameLayout.setLayoutParams(params);

		getRootLayout(context).addView(frameLayout);


		return frameLayout;
	}


	

	public static String GetTimeStamp(){
		return String.valueOf(Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * Prefers the eCPM level the SDK reports; when that is null or empty the configured value is
	 * used, e.g. (null, 300) gives "300".
	 */
	public static String GetEcpm(String eCPMLevel,int ecpm){
		if(eCPMLevel==null || eCPMLevel.equals("")){
			return String.valueOf(ecpm);
		}
		return eCPMLevel;
	}
}
