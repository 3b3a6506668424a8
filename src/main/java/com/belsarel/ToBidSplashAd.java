/*
 * Shows a ToBid splash ad over the game on request and takes it down five seconds after it is
 * shown. ShowSplash refills kps from the "adCode,ecpm|..." string and starts LoadSplash.
 * LoadSplash moves index on with BDAdModel.NextIndex and, on the UI thread, replaces the shared
 * splahView holder and loads and shows the ad into it. A failed load closes the holder and tries
 * again with the next code. CloseSplash removes whatever holder splahView refers to when it runs.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.miredor.game.wxapi.WXEntryActivity;
import com.windmill.sdk.WMSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * ToBid开屏：每次显示轮换配置的广告位，展示5秒后关闭
 */
public class ToBidSplashAd {
    public static String AdGameObjectName = "CSJSDK_SplashAd";
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static ViewGroup splahView;
    /**
     * Counts failed attempts since the last ShowSplash; it is reset only there, not when a load
     * succeeds.
     */
    static int loadCount = 0;

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //显示开屏广告，配置格式：adCode,ecpm|adCode,ecpm
    public static void ShowSplash(String kpId) {
        // An empty id and "0" both mean no splash placement.
        if ("".equals(kpId) || "0".equals(kpId)) {
            return;
        }
        BDAdModel.FillKps(kps, kpId);
        loadCount = 0;
        LoadSplash();
    }

    static void LoadSplash() {
        if (kps.size() <= 0) {
            return;
        }
        SetIndexValue();
        // The code picked by this call, for callbacks that come after the next call moved index on.
        BDAdModel kp = kps.get(index);
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 还在显示的开屏先移除
                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, splahView);
                splahView = YLHSplashAd.getFrameLayoutForSplash(WXEntryActivity.app);
                WMSplashAd ad = new WMSplashAd(WXEntryActivity.app, kp.adCode);
                // No queue is passed, because the splash loads and shows in a single step.
                ad.setListener(new ToBidAdListener<>(AdGameObjectName, ad, kp, null) {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        // 展示5秒后关闭开屏
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CloseSplash(WXEntryActivity.app);
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAdLoadError(String error) {
                        super.onAdLoadError(error);
                        // Up to two more tries, each with the next code.
                        CloseSplash(WXEntryActivity.app);
                        loadCount++;
                        // Worked example: loadCount becomes 1 and then 2 after the first two
                        // failures, and each starts another load; the third failure makes it 3 and
                        // stops, so one ShowSplash makes at most three attempts.
                        if (loadCount < 3) {
                            LoadSplash();
                        }
                    }
                });
                ad.loadAndShow(splahView);
            }
        });
    }

    public static void CloseSplash(Activity context) {
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLHSplashAd.removeViewFromRootView(context, splahView);
            }
        });
    }
}
