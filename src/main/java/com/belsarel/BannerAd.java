/*
 * Routes each banner call to one of five provider banner singletons chosen by
 * AndroidUnityTools.GetSdkType(). Code 1 selects GMRBannerAd, 2 TOBannerAd, 3 ToBidBannerAd, 4
 * YLHBannerAd and 5 BDBannerAd. For any other code the dispatching methods do nothing, except
 * GetQueueAdCount, which falls back to GMRBannerAd. Every dispatcher wraps its call in a try that
 * swallows exceptions, so a provider failure never reaches the caller.
 */
package com.belsarel;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.eachother.AndroidUnityTools;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Queue;

public class BannerAd {
	private static volatile BannerAd instance = null;
	/**
	 * Lazily creates one facade with double-checked locking; the dispatch methods read no instance
	 * fields, so all real state lives in the provider classes.
	 */
	public static BannerAd Instance(){
		if (instance == null){
			synchronized (BannerAd.class){
				if (instance == null){
					instance = new BannerAd();
				}
			}
		}
		return instance;
	}
	public static String AdGameObjectName = "CSJSDK_BannerAd";
	public static String userid;
	public static String adUid;
	

	public static ViewGroup bannerViewLayout;
	public Queue<GMBannerAd> queueAd = new ArrayDeque<>();
	public ViewGroup viewLayout;
	public FrameLayout AdView;
	public void SetNativeAdView(){
	}

	public void SetNativeAdViewB2(){
	}

	/**
	 * Passes appId and the integer type unchanged to the selected provider's Init; GetSdkType is
	 * called again for each branch tested.
	 */
	public void Init(String appId, int type){
		try {
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.Instance().Init(appId,type);
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.Instance().Init(appId,type);
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.Instance().Init(appId,type);
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.Instance().Init(appId,type);
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.Instance().Init(appId,type);
			}
		}catch (Exception e){}
	}
	public void Load(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.Instance().Load();
			}
		}catch (Exception e){}
	}

	/**
	 * Returns the selected provider's count; an unknown type falls back to GMRBannerAd's count,
	 * and any exception gives 0.
	 */
	public int GetQueueAdCount(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				return GMRBannerAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				return TOBannerAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				return ToBidBannerAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				return YLHBannerAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				return BDBannerAd.Instance().GetQueueAdCount();
			}

			return GMRBannerAd.Instance().GetQueueAdCount();
		}catch (Exception e){}

		return 0;
	}
	public void Close(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.Instance().Close();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.Instance().Close();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.Instance().Close();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.Instance().Close();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.Instance().Close();
			}
		}catch (Exception e){}
	}
	/**
	 * Not written by SetCanShow, which sets only the canShow flag of the selected provider class.
	 */
	public static boolean canShow = true;
	public static void SetCanShow(boolean b){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.canShow = b;
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.canShow = b;
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.canShow = b;
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.canShow = b;
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.canShow = b;
			}
		}catch (Exception e){}
	}
	/**
	 * Goes through the provider's instance, whereas ShowAdForInterstitialFullAd below calls a
	 * static method on the provider class.
	 */
	public static void CloseAdForInterstitialFullAd(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.Instance().CloseAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.Instance().CloseAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.Instance().CloseAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.Instance().CloseAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.Instance().CloseAdForInterstitialFullAd();
			}
		}catch (Exception e){}
	}
	public static void ShowAdForInterstitialFullAd(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.ShowAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.ShowAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.ShowAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.ShowAdForInterstitialFullAd();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.ShowAdForInterstitialFullAd();
			}
		}catch (Exception e){}
	}

	public void ShowBanner(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRBannerAd.Instance().ShowBanner();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOBannerAd.Instance().ShowBanner();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidBannerAd.Instance().ShowBanner();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHBannerAd.Instance().ShowBanner();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDBannerAd.Instance().ShowBanner();
			}
		}catch (Exception e){}
	}

	/**
	 * Current time in epoch milliseconds as a decimal string.
	 */
	public String GetTimeStamp(){
		return String.valueOf(Calendar.getInstance().getTimeInMillis());
	}


	
}
