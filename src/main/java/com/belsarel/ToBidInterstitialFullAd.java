/*
 * Keeps a small queue of preloaded ToBid interstitial ads and shows them one at a time when the
 * game asks. Init stores the ids and fills the shared kps list from the "adCode,ecpm|..." string.
 * Each Load moves index on with BDAdModel.NextIndex, builds an ad for that entry and hands it,
 * with queueAd, to a ToBidAdListener; nothing in this class itself adds to the queue. Show takes
 * the oldest queued ad. Showing it starts the next load and has NativeAd and BannerAd stop, and
 * closing it tells Unity and lets them resume. Init must run before Load, or kps is empty and Load
 * returns at once.
 */
package com.belsarel;

import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.windmill.sdk.WMInterstitialAd;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * description: 封装了ToBid的插全屏功能：预加载最多两个，轮换配置的广告位
 */
public class ToBidInterstitialFullAd {
    /**
     * kps, index and the ids are static and shared by every caller, while queueAd belongs to the
     * single instance that Instance returns through double-checked locking on the volatile field.
     */
    private static volatile ToBidInterstitialFullAd instance = null;
    public Queue<WMInterstitialAd> queueAd = new ArrayDeque<>();
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";

    //单例模式
    public static ToBidInterstitialFullAd Instance() {
        if (instance == null) {
            synchronized (ToBidInterstitialFullAd.class) {
                if (instance == null) {
                    instance = new ToBidInterstitialFullAd();
                }
            }
        }
        return instance;
    }

    //初始化，配置格式：adCode,ecpm|adCode,ecpm
    public void Init(String adUid, String userid) {
        ToBidInterstitialFullAd.adUid = adUid;
        ToBidInterstitialFullAd.userid = userid;
        BDAdModel.FillKps(kps, adUid);
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public void Load() {
        // Loads still in flight are not counted, so the queue can end up above two.
        if (kps.size() <= 0 || queueAd.size() >= 2) {
            return;
        }
        SetIndexValue();
        BDAdModel kp = kps.get(index);
        WMInterstitialAd ad = new WMInterstitialAd(WXEntryActivity.app, kp.adCode);
        ad.setListener(new ToBidAdListener<>(AdGameObjectName, ad, kp, queueAd) {
            @Override
            public void onAdShown() {
                super.onAdShown();
                // The ad just shown has already left queueAd, so this load passes the size check
                // and keeps the queue topped up.
                Load();
                //通知其它广告关闭刷新
                NativeAd.CloseAdForInterstitialFullAd();
                BannerAd.CloseAdForInterstitialFullAd();
            }

            @Override
            public void onAdClosed() {
                //通知Unity关闭了全屏广告
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onInterstitialFullClosed", "");
                //其它广告开启刷新
                NativeAd.ShowAdForInterstitialFullAd();
                // Only the ad-closed path gives the other formats back their display; a load error
                // or an ad that never shows leaves them as they were.
                BannerAd.ShowAdForInterstitialFullAd();
            }
        });
        ad.loadAd();
    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }

    // With an empty queue a load starts and nothing shows this time.
    public void Show() {
        WMInterstitialAd ad = queueAd.poll();
        if (ad == null) {
            Load();
            return;
        }
        ad.show(WXEntryActivity.app);
    }
}
