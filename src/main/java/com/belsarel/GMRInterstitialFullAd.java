/*
 * Keeps up to two preloaded GroMore interstitial full-screen ads in a FIFO queue and shows them on
 * request. Load picks the next slot from kps, and only a successful load adds the ad to queueAd.
 * Show takes the oldest ad and starts a refill. Each ad's show and close callbacks tell Unity and
 * switch the NativeAd and BannerAd classes off and back on, so those stay hidden while this ad is
 * on screen.
 */
package com.belsarel;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * description: 封装了GroMore的插全屏功能
 */
public class GMRInterstitialFullAd {
    private static volatile GMRInterstitialFullAd instance = null;
    /**
     * Holds only ads that finished loading; the size cap in Load counts these, not requests still
     * in flight.
     */
    public Queue<GMInterstitialFullAd> queueAd = new ArrayDeque<>();
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";

    //单例模式
    public static GMRInterstitialFullAd Instance() {
        if (instance == null) {
            synchronized (GMRInterstitialFullAd.class) {
                if (instance == null) {
                    instance = new GMRInterstitialFullAd();
                }
            }
        }
        return instance;
    }

    public void Init(String adUid, String userid) {
        GMRInterstitialFullAd.adUid = adUid;
        GMRInterstitialFullAd.userid = userid;
        BDAdModel.FillKps(kps, adUid);
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    //预加载，队列最多2个
    public void Load() {
        // Returns when two ads are already waiting; unfinished loads are not counted, so calls
        // made meanwhile each start a request.
        if (kps.size() <= 0 || queueAd.size() >= 2) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        GMInterstitialFullAd ad = new GMInterstitialFullAd(WXEntryActivity.app, model.adCode);
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                String info = GMRSplashAd.ShowInfo(ad.getAdNetworkName(), ad.getPreEcpm(), model.ecpm);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                // Starts a refill, since the shown ad has already left the queue.
                Load();
                //通知其它广告关闭刷新
                NativeAd.CloseAdForInterstitialFullAd();
                BannerAd.CloseAdForInterstitialFullAd();
            }

            @Override
            public void onInterstitialFullClick() {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
            }

            @Override
            public void onInterstitialFullClosed() {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onInterstitialFullClosed", "");
                //其它广告开启刷新
                NativeAd.ShowAdForInterstitialFullAd();
                BannerAd.ShowAdForInterstitialFullAd();
            }
        });
        ad.loadAd(new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Log.d("插屏load", "失败 " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // Added only here, so a failed load leaves the queue unchanged and this class does
                // not retry it.
                queueAd.add(ad);
            }
        });
    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }

    /**
     * Shows the oldest loaded ad and loads the next; an empty queue only starts a load.
     */
    public void Show() {
        // Polling first frees a queue place, so the Load call right after it can request a
        // replacement before this ad is shown.
        GMInterstitialFullAd ad = queueAd.poll();
        Load();
        if (ad == null) {
            Log.d("插全屏", "没有可显示的广告");
            return;
        }
        ad.showAd(WXEntryActivity.app);
    }
}
