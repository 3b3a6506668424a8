/*
 * Forwards splash ad show and close requests to one of five backend classes chosen by
 * AndroidUnityTools.GetSdkType, discarding any exception. The forwarding methods are static and
 * call static methods on the backends, so the Instance singleton is not needed to use them.
 */
package com.belsarel;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.eachother.AndroidUnityTools;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.Calendar;

//开屏广告
public class SplashAd {
    public static String AdGameObjectName = "CSJSDK_SplashAd";
    private volatile static SplashAd instance;
	public static long time1;
	public static long time2;

    /**
     * Double-checked locking on the volatile field keeps the unlocked fast path from returning a
     * partly built object.
     */
    public static SplashAd Instance() {
        if (instance == null) {
            synchronized (SplashAd.class) {
                if (instance == null) {
                    instance = new SplashAd();
                }
            }
        }
        return instance;
    }

	public static String appId = "";
    public static GMSplashAd ttSplashAd;
	public static ViewGroup splahView;
	//显示开屏广告
    public static void ShowSplash(String appid) {
		try {
			// An empty id or the string "0" counts as no id, so nothing is shown; a null appid
			// passes this check and reaches the backend.
			if ("".equals(appid) || "0".equals(appid)) {
				return;
			}
			if (AndroidUnityTools.GetSdkType() == 1){
				GMRSplashAd.ShowSplash(appid);
			}else if (AndroidUnityTools.GetSdkType() == 2){
				TOSplashAd.ShowSplash(appid);
			}else if (AndroidUnityTools.GetSdkType() == 3){
				ToBidSplashAd.ShowSplash(appid);
			}else if (AndroidUnityTools.GetSdkType() == 4){
				YLHSplashAd.ShowSplash(appid);
			}else if (AndroidUnityTools.GetSdkType() == 5){
				BDSplashAd.ShowSplash(appid);
			}
		}catch (Exception e){

		}

    }

	public static void CloseSplashAd(){
		try {
			if (AndroidUnityTools.GetSdkType() == 1){
				// Uses the static WXEntryActivity.app as the activity, so callers need none of
				// their own; CloseSplash below takes one explicitly.
				GMRSplashAd.CloseSplash(WXEntryActivity.app);
			}else if (AndroidUnityTools.GetSdkType() == 2){
				TOSplashAd.CloseSplash(WXEntryActivity.app);
			}else if (AndroidUnityTools.GetSdkType() == 3){
				ToBidSplashAd.CloseSplash(WXEntryActivity.app);
			}else if (AndroidUnityTools.GetSdkType() == 4){
				YLHSplashAd.CloseSplash(WXEntryActivity.app);
			}else if (AndroidUnityTools.GetSdkType() == 5){
				BDSplashAd.CloseSplash(WXEntryActivity.app);
			}
		}catch (Exception e){

		}
	}

	public static void CloseSplash(Activity context) {
		try {
			if (AndroidUnityTools.GetSdkType() == 1){
				GMRSplashAd.CloseSplash(context);
			}else if (AndroidUnityTools.GetSdkType() == 2){
				TOSplashAd.CloseSplash(context);
			}else if (AndroidUnityTools.GetSdkType() == 3){
				ToBidSplashAd.CloseSplash(context);
			}else if (AndroidUnityTools.GetSdkType() == 4){
				YLHSplashAd.CloseSplash(context);
			}else if (AndroidUnityTools.GetSdkType() == 5){
				BDSplashAd.CloseSplash(context);
			}
		}catch (Exception e){

		}
	}

	//输出时间戳字符串
	public static String GetTimeStamp() {
		// Milliseconds since the Unix epoch as a decimal string, read from Calendar.
		return String.valueOf(Calendar.getInstance().getTimeInMillis());
	}
}
