/*
 * Shows a TopOn splash ad over the current screen, and holds the static helpers that the TopOn
 * classes here use to build the show report for Unity. Each ShowSplash call passes its config
 * string to BDAdModel.FillKps, takes the next ad code, and creates and loads an ATSplashAd on the
 * UI thread. A load that is not late replaces any splash still held in splahView with a new frame
 * and shows the ad there. After the show, a timer removes that frame five seconds later, and a
 * dismiss removes the current frame at once. Shows and clicks are reported to the Unity object.
 */
package com.belsarel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * TopOn开屏：每次轮流取配置里的一个广告位，展示5秒后关闭。
 * 这里也放着TO类共用的展示信息(GetShowInfo等)。
 */
public class TOSplashAd {
    public static String AdGameObjectName = "CSJSDK_SplashAd";
    /**
     * Static, so each ShowSplash replaces the instance held here.
     */
    public static ATSplashAd ttSplashAd;
    /**
     * Points to the newest splash frame; CloseSplash removes whatever frame this holds when it
     * runs.
     */
    public static ViewGroup splahView;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;

    //轮流取下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //平台由TopOn给的网络名得出，认不出时记为TopOn
    public static String GetPlatName(ATAdInfo info) {
        String platName = YLHSplashAd.GetPlatName(info.getNetworkName());
        return "".equals(platName) ? "TopOn" : platName;
    }

    //TopOn不知道价格(0)时用配置的ecpm
    public static String GetEcpm(ATAdInfo info, BDAdModel model) {
        // A TopOn ecpm of 12.6 is sent as "13"; 0 or less passes an empty price along with the
        // configured model.ecpm.
        return BDSplashAd.GetEcpm(info.getEcpm() > 0 ? String.valueOf(Math.round(info.getEcpm())) : "", model.ecpm);
    }

    //发给Unity的展示信息："平台|ecpm|1|广告位|时间戳"
    public static String GetShowInfo(ATAdInfo info, BDAdModel model) {
        return GetPlatName(info) + "|" + GetEcpm(info, model) + "|1|" + model.adCode + "|" + YLHSplashAd.GetTimeStamp();
    }

    public static void ShowSplash(String kpId) {
        Log.d("Show开屏1", kpId);
        // FillKps runs with kpId on every call, not just once, before the size check.
        BDAdModel.FillKps(kps, kpId);
        if (kps.size() <= 0) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        WXEntryActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Made on the main thread for the five-second close posted from onAdShow.
                Handler mHandler = new Handler(Looper.getMainLooper());
                ttSplashAd = new ATSplashAd(WXEntryActivity.app, model.adCode, new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                        // 超时后才到的广告不再展示
                        if (isTimeout) {
                            return;
                        }
                        // 还在显示的开屏先移除
                        YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, splahView);
                        splahView = YLHSplashAd.getFrameLayoutForSplash(WXEntryActivity.app);
                        ttSplashAd.show(WXEntryActivity.app, splahView);
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        Log.d("Show开屏", "onAdLoadTimeout");
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        Log.d("Show开屏失败", adError.getFullErrorInfo());
                    }

                    @Override
                    public void onAdShow(ATAdInfo adInfo) {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", GetShowInfo(adInfo, model));
                        // 展示5秒后关闭这个开屏(之后又开的开屏不受影响)
                        ViewGroup shown = splahView;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YLHSplashAd.removeViewFromRootView(WXEntryActivity.app, shown);
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAdClick(ATAdInfo adInfo) {
                        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo) {
                        // A dismiss removes the current frame without waiting for the five-second
                        // timer.
                        CloseSplashAd();
                    }
                });
                ttSplashAd.loadAd();
            }
        });
    }

    public static void CloseSplashAd() {
        CloseSplash(WXEntryActivity.app);
    }

    public static void CloseSplash(Activity context) {
        // splahView is read when the Runnable runs on the UI thread, not when CloseSplash is
        // called.
        WXEntryActivity.app.runOnUiThread(() -> YLHSplashAd.removeViewFromRootView(context, splahView));
    }
}
