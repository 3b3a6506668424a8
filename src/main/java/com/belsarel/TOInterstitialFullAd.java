/*
 * Keeps a small queue of preloaded TopOn interstitial ads and shows them when Unity asks. Init
 * must run first so that kps holds the configured codes. Load then requests one ad with the code
 * picked by BDAdModel.NextIndex, and only the load callback puts that ad into queueAd. Show takes
 * the oldest queued ad and starts another load at once, and each shown ad starts a further load.
 * Events go to the Unity object by UnitySendMessage. While an interstitial is on screen the close
 * hooks of NativeAd and BannerAd are called, and their show hooks are called when it closes.
 */
package com.belsarel;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * TopOn插屏：轮流用配置的广告位预加载，最多备两个；展示时banner和原生先收起，关掉后再允许显示。
 */
public class TOInterstitialFullAd {
    private static volatile TOInterstitialFullAd instance = null;
    /**
     * Holds only ads whose load has succeeded; requests still in flight are not counted against
     * the limit in Load.
     */
    public Queue<ATInterstitial> queueAd = new ArrayDeque<>();
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<>();
    /**
     * Stays -1 until SetIndexValue has run once; kps.get(index) is only read after that.
     */
    public static int index = -1;
    public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";

    //单例模式
    public static TOInterstitialFullAd Instance() {
        if (instance == null) {
            synchronized (TOInterstitialFullAd.class) {
                if (instance == null) {
                    instance = new TOInterstitialFullAd();
                }
            }
        }
        return instance;
    }

    public void Init(String adUid, String userid) {
        TOInterstitialFullAd.adUid = adUid;
        TOInterstitialFullAd.userid = userid;
        BDAdModel.FillKps(kps, adUid);
    }

    //轮流取下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public void Load() {
        // kps.get(index) below needs at least one configured code, and two or more waiting ads are
        // enough, so nothing is requested in either case.
        if (kps.size() <= 0 || queueAd.size() >= 2) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        ATInterstitial ad = new ATInterstitial(WXEntryActivity.app, model.adCode);
        ad.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.d("插屏load", "成功");
                // The ad joins the queue only here, so a failed load leaves the queue unchanged
                // and nothing retries until the next Load call.
                queueAd.add(ad);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d("插屏load失败", adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", model.adCode);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", TOSplashAd.GetShowInfo(adInfo, model));
                // Show has already started one load; this one adds another request while the queue
                // is still below two.
                Load();
                //通知其它广告关闭
                NativeAd.CloseAdForInterstitialFullAd();
                BannerAd.CloseAdForInterstitialFullAd();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                // Only the event name is sent, with no ad code, and the other ad types are then
                // allowed to show again.
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onInterstitialFullClosed", "");
                NativeAd.ShowAdForInterstitialFullAd();
                BannerAd.ShowAdForInterstitialFullAd();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        });
        ad.load();
    }

    public int GetQueueAdCount() {
        return queueAd.size();
    }

    //队列空时只去加载，这次不展示
    public void Show() {
        // Polling before Load lowers the queue size, so the new request is not blocked by the
        // limit of two.
        ATInterstitial ad = queueAd.poll();
        Load();
        if (ad == null) {
            Log.d("插屏", "队列为空");
            return;
        }
        ad.show(WXEntryActivity.app);
    }
}
