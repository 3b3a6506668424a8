/*
 * Loads and shows a GroMore splash ad full screen on the root layout and reports its show and
 * click to Unity. ShowSplash fills kps from the given id string, picks the next slot and, on the
 * UI thread, loads the ad. On success it removes any splash container still attached and shows the
 * ad in a new one. The splash is removed when the SDK reports dismissal or five seconds after it
 * is shown, whichever comes first. ShowInfo builds the show report string that the other GroMore
 * classes also send.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * GroMore开屏：每次显示轮询"code,ecpm|code,ecpm"里的下一个广告位，展示5秒后关闭
 */
public class GMRSplashAd {
    public static String AdGameObjectName = "CSJSDK_SplashAd";
    /**
     * Static, so only the latest splash container is tracked, and CloseSplash removes that one.
     */
    public static ViewGroup splahView;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public static void ShowSplash(String kpId) {
        // 空字符串和"0"表示没有开屏
        if (kpId == null || kpId.equals("") || kpId.equals("0")) {
            return;
        }
        // FillKps is called on every show with this call's string, before a slot is taken from the
        // shared list.
        BDAdModel.FillKps(kps, kpId);
        SetIndexValue();
        // Captured by the callbacks so show and click reports name the slot this splash was loaded
        // with.
        BDAdModel model = kps.get(index);
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                GMSplashAd splashAd = new GMSplashAd(WXEntryActivity.app, model.adCode);
                splashAd.setAdSplashListener(new GMSplashAdListener() {
                    @Override
                    public void onAdShow() {
                        String info = GMRSplashAd.ShowInfo(splashAd.getAdNetworkName(), splashAd.getPreEcpm(), model.ecpm);
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                        // 展示5秒后关闭开屏
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // onAdDismiss does not cancel this timer, so CloseSplashAd can run
                                // for the same container from both paths.
                                CloseSplashAd();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAdClicked() {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
                    }

                    @Override
                    public void onAdDismiss() {
                        CloseSplashAd();
                    }
                });
                splashAd.loadAd(new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        // A failed load shows nothing and leaves any earlier splash container in
                        // place.
                        Log.d("Show开屏", "失败 " + adError.message);
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        // 还在显示的开屏先移除；全屏容器先加到根布局，再放入广告
                        YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, splahView);
                        splahView = YLHSplashAd.getFrameLayoutForSplash(WXEntryActivity.app);
                        splashAd.showAd(splahView);
                    }
                });
            }
        });
    }

    public static void CloseSplashAd() {
        CloseSplash(WXEntryActivity.app);
    }

    public static void CloseSplash(Activity context) {
        // Runs on the app activity's UI thread, while the view is looked up and removed through
        // the passed activity.
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLHSplashAd.removeViewFromRootView(context, splahView);
            }
        });
    }

    //"plat|ecpm|1|code|millis"：平台和代码取自广告网络名称，价格缺失时用配置的底价
    public static String ShowInfo(String adNetworkName, String preEcpm, int ecpm) {
        return YLHSplashAd.GetPlatName(adNetworkName) + "|" + BDSplashAd.GetEcpm(preEcpm, ecpm) + "|1|"
                + YLHSplashAd.GetAdCode(adNetworkName) + "|" + System.currentTimeMillis();
    }
}
