/*
 * Loads a splash ad for an id on the UI thread of WXEntryActivity.app and shows it in a
 * full-screen FrameLayout added to the activity's content root. Clicks and exposures are reported
 * to the Unity object named by AdGameObjectName, and the container is removed 5000 ms after
 * exposure. ttSplashAd and splahView are shared statics: ShowSplash and its listener write them,
 * and CloseSplash and the callbacks read them, so a later ShowSplash replaces both. The helpers
 * turn the prefix_code network name and the ECPM values into the strings sent to Unity.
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

import com.eachother.AndroidUnityTools;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.Calendar;

public class YLHSplashAd {


    /**
     * Callbacks read this field rather than the ad they were created with, so they see the ad most
     * recently built by ShowSplash.
     */
    public static SplashAD ttSplashAd;
    private static volatile YLHSplashAd instance;
    /**
     * Target game object for every UnitySendMessage call in this class.
     */
    public static String AdGameObjectName = "CSJSDK_SplashAd";
    /**
     * Set to Utils.getSecondTimestampTwo() each time a load starts.
     */
    public static long time1;
    public static long time2;

    public static YLHSplashAd Instance() {
        if (instance == null) {
            synchronized (GMRSplashAd.class) {
                if (instance == null) {
                    instance = new YLHSplashAd();
                }
            }
        }
        return instance;
    }


    public static String appId = "";

    /// <summary>
    /// 直接取AndroidUnityTools.sdk_app_id
    /// </summary>
    public static String GetAppId() {
        if (appId == "") {
            try {
                // The first call caches AndroidUnityTools.sdk_app_id in appId, and "" is returned
                // if reading it throws.
                return appId = AndroidUnityTools.sdk_app_id;
            } catch (Exception exception) {
                return "";
            }
        }

        return appId;
    }

    /// <summary>
    /// 开始进入开屏
    /// </summary>
    /// <param name="kpId"></param>
    public static void ShowSplash(String kpId) {
        Log.d("Show开屏1", kpId);
        // An empty id or "0" is ignored: nothing is loaded, added or sent to Unity.
        if (!"".equals(kpId) && !"0".equals(kpId)) {
            WXEntryActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time1=Utils.getSecondTimestampTwo();
                    Log.d("Show开屏1.1", "Show开屏1.1");
                    // Created on the main looper so that the delayed close after exposure also
                    // runs on the UI thread.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    Log.d("Show开屏1.2", "Show开屏1.2");

                    // The ad is only fetched below; showAd waits for onADLoaded, which first
                    // supplies a container to draw in.
                    ttSplashAd = new SplashAD(WXEntryActivity.app, kpId,
                            new SplashADListener() {

                                @Override
                                public void onADDismissed() {

                                }

                                @Override
                                public void onNoAD(AdError adError) {

                                    // No container has been added at this point, so a failed load
                                    // leaves the screen untouched and sends nothing to Unity.
                                    Log.d("Show开屏4", "Show开屏4");
                                }

                                @Override
                                public void onADPresent() {

                                }

                                @Override
                                public void onADClicked() {
                                    Log.e("onSplashAdLoadSuccess","onAdClicked");

                                    // For a network name such as X_987, the click callback
                                    // receives "987".
                                    String adCode = GetAdCode(ttSplashAd.getAdNetWorkName());
                                    UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", adCode);


                                }

                                @Override
                                public void onADExposure() {

                                    String platName = GetPlatName(ttSplashAd.getAdNetWorkName());
                                    String adCode = GetAdCode(ttSplashAd.getAdNetWorkName());
                                    String ecpm = GetEcpm(ttSplashAd.getECPMLevel(), ttSplashAd.getECPM());
                                    String timeStamp = GetTimeStamp();
                                    // Pipe-separated platform code, ECPM, a literal 1, ad code and
                                    // epoch millis; for X_987 with no ECPM level and ECPM 12, this
                                    // gives "|1200|1|987|" followed by the millis, with the code
                                    // empty for an unrecognised prefix.
                                    String msg = platName + "|" + ecpm + "|1" + "|" + adCode + "|" + timeStamp;
                                    UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", msg);



                                    // 展示5秒后关闭开屏
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs on the main looper, so the runOnUiThread
                                            // inside CloseSplash executes at once rather than
                                            // being queued again.
                                            CloseSplashAd();


                                        }
                                    }, 5000);

                                    Log.e("onSplashAdLoadSuccess","onAdShow");


                                }

                                @Override
                                public void onADLoaded(long expireTimestamp) {
                                    // The full-screen container is added to the content root
                                    // before showAd so the ad has a parent to draw in; one still
                                    // left from an earlier splash is removed first.
                                    removeViewFromRootView(WXEntryActivity.app, splahView);
                                    // Stored in the shared field so that CloseSplash and the next
                                    // load can find and remove it.
                                    splahView  = getFrameLayoutForSplash(WXEntryActivity.app);
                                    Log.d("Show开屏2", "Show开屏2");
                                    ttSplashAd.showAd(splahView);


                                }

                                @Override
                                public void onADTick(long millisUntilFinished) {

                                }
                            }, 5000);
                    Log.d("Show开屏1.3", "Show开屏1.3");

                    // Starts the load without showing; the listener drives the rest of the flow.
                    ttSplashAd.fetchAdOnly();
                    Log.d("Show开屏3", "Show开屏3");
                }
            });

        }
    }

    /// <summary>
    /// 由广告网络名称（平台名_广告源id）的平台名得出平台代码
    /// </summary>
    /// <param name="adNetworkPlatformId"></param>
    /// <returns></returns>
    public static String GetPlatName(String adNetworkPlatformId) {
        String result = "";


        if (adNetworkPlatformId == null) {
            Log.d("GetPlatName为空值", "");
            adNetworkPlatformId = "";
        }

      // Without an underscore, or with a prefix outside the four recognised ones, the result stays
      // empty; a null name is treated as empty.
      if (adNetworkPlatformId.contains("_")) {
            String[] split = adNetworkPlatformId.split("_");
            String platCode = split[0];

            if (platCode.equals("优量汇")) {
                result = "gdt";
            } else if (platCode.equals("百青藤") || platCode.equals("百度")) {
                result = "baidu";
            }  else if (platCode.equals("快手") || platCode.equals("快手联盟")) {
                result = "ks";
            } else if (platCode.equals("穿山甲")) {
                result = "pangle";
            }


        }


        return result;

    }

    /// <summary>
    /// 有ecpm等级时直接返回，否则返回ecpm乘以100
    /// </summary>
    /// <param name="level"></param>
    /// <param name="ecpm"></param>
    /// <returns></returns>
    public static String GetEcpm(String level, Integer ecpm) {
        // A non-empty level wins over the numeric value; otherwise the ECPM is scaled by 100, so
        // level "" and ECPM 7 give "700", and both missing give "0".
        if (!(level == null || level.equals(""))) {
            return level;
        }

        if (ecpm == null) {
            return "0";
        }

        return String.valueOf(ecpm * 100);
    }





    /// <summary>
    /// sdk返回的格式是：平台名_广告源id
    /// 返回其中的广告源id
    /// </summary>
    /// <param name="adNetworkPlatformId"></param>
    /// <returns></returns>
    public static String GetAdCode(String adNetworkPlatformId) {
        String result = "";

        if (adNetworkPlatformId == null) {
            Log.d("GetAdCode为空值", "");
            adNetworkPlatformId = "";
        }
        if (adNetworkPlatformId.contains("_")) {
            String[] split = adNetworkPlatformId.split("_");
            // Only the second piece is kept, so "A_B_C" splits into A, B, C and yields "B".
            result = split[1];
        }

        return result;

    }

    public static void CloseSplashAd() {

        CloseSplash(WXEntryActivity.app);
    }


    public static void CloseSplash(Activity context) {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing before any ad has loaded does nothing; the field is not reset after
                // removal, so it still refers to the last container.
                if (splahView != null) {
                    removeViewFromRootView(context, splahView);

                }
            }
        });
    }

    /**
     * Container of the current splash, replaced in onADLoaded and removed by CloseSplash or before
     * the next one is added.
     */
    public static ViewGroup splahView;

    public static void removeViewFromRootView(Activity activity, View view) {
        Log.e("removeViewFromRootView", "调用移除remove00000");


        ViewGroup decorView = getRootLayout(activity);
        Log.e("removeViewFromRootView", "调用移除remove111");
        // A null activity, content root or view skips removal and only logs.
        if (decorView != null&&view!=null) {
            Log.e("removeViewFromRootView", "调用移除remove222");
            decorView.removeView(view);
        }else{
            Log.e("removeViewFromRootView", "removeViewFromRootViewremoveViewFromRootViewremoveViewFromRootViewremoveViewFromRootView");

        }


    }

    public static ViewGroup getRootLayout(Activity activity) {

        if (activity == null) {

            return null;
        }

        // android.R.id.content is the activity's content container, so views added here sit
        // alongside the activity's own content.
        return activity.findViewById(android.R.id.content);
    }


    public static ViewGroup getFrameLayoutForSplash(Activity activity) {

        if (activity == null) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(activity);

        // Both dimensions match the parent, so the container fills the content root, with its
        // content centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);
        getRootLayout(activity).addView(frameLayout);

        return frameLayout;
    }


    /**
     * Epoch milliseconds as a decimal string, used as the last field of the exposure message.
     */
    public static String GetTimeStamp() {
        Calendar time = Calendar.getInstance();
        return String.valueOf(time.getTimeInMillis());
    }
}
