/*
 * Routes interstitial full-screen ad calls to one of five provider singletons chosen by
 * AndroidUnityTools.GetSdkType(), with codes 1 to 5 selecting the GMR, TO, ToBid, YLH and BD
 * InterstitialFullAd classes. For unknown codes Init, Load and Show do nothing, and every
 * dispatcher swallows exceptions.
 */
package com.belsarel;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.eachother.AndroidUnityTools;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Queue;

public class InterstitialFullAd {
	private static volatile InterstitialFullAd instance = null;
	public static InterstitialFullAd Instance(){
		if (instance == null){
			synchronized (InterstitialFullAd.class){
				if (instance == null){
					instance = new InterstitialFullAd();
				}
			}
		}
		return instance;
	}

	public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";
	public static String userid;
	public static String adUid;

	public Queue<GMInterstitialFullAd> queueAd = new ArrayDeque<>();

	/**
	 * Unlike the banner facade, Init takes a string ad id rather than an integer type and passes
	 * it unchanged to the provider.
	 */
	public void Init(String appId, String adId){
		try {
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRInterstitialFullAd.Instance().Init(appId, adId);
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOInterstitialFullAd.Instance().Init(appId, adId);
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidInterstitialFullAd.Instance().Init(appId, adId);
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHInterstitialFullAd.Instance().Init(appId, adId);
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDInterstitialFullAd.Instance().Init(appId, adId);
			}
		}catch (Exception e){}
	}

	public void Load(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRInterstitialFullAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOInterstitialFullAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidInterstitialFullAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHInterstitialFullAd.Instance().Load();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDInterstitialFullAd.Instance().Load();
			}
		}catch (Exception e){}
	}

	/**
	 * An unknown SDK type falls back to GMRInterstitialFullAd's count; any exception yields 0.
	 */
	public int GetQueueAdCount(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				return GMRInterstitialFullAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				return TOInterstitialFullAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				return ToBidInterstitialFullAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				return YLHInterstitialFullAd.Instance().GetQueueAdCount();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				return BDInterstitialFullAd.Instance().GetQueueAdCount();
			}
			return GMRInterstitialFullAd.Instance().GetQueueAdCount();
		}catch (Exception e){}

		return 0;
	}

	public void Show(){
		try{
			if(AndroidUnityTools.GetSdkType() == 1){
				GMRInterstitialFullAd.Instance().Show();
			}else if(AndroidUnityTools.GetSdkType() == 2){
				TOInterstitialFullAd.Instance().Show();
			}else if(AndroidUnityTools.GetSdkType() == 3){
				ToBidInterstitialFullAd.Instance().Show();
			}else if(AndroidUnityTools.GetSdkType() == 4){
				YLHInterstitialFullAd.Instance().Show();
			}else if(AndroidUnityTools.GetSdkType() == 5){
				BDInterstitialFullAd.Instance().Show();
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
