/*
 * Preloads Baidu express interstitial ads into queueAd, taking codes from kps in round-robin
 * order, and shows them on request. Init must run first to parse the "adCode,ecpm|..." string;
 * Load then starts one load, and onADLoaded enqueues the finished ad. Show polls one ad, starts a
 * refill and displays it. Exposure and close callbacks report to the Unity object named by
 * AdGameObjectName and pause or resume the banner and native ads through their
 * CloseAdForInterstitialFullAd and ShowAdForInterstitialFullAd hooks.
 */
package com.belsarel;

import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

public class BDInterstitialFullAd {
    private static volatile BDInterstitialFullAd instance = null;
    /**
     * Loaded ads not yet shown; Load stops starting new loads once it holds two.
     */
    public Queue<ExpressInterstitialAd> queueAd = new ArrayDeque<ExpressInterstitialAd>();
    public static String adUid;
    public static String userid;
    public static List<BDAdModel> kps = new ArrayList<BDAdModel>();
    /**
     * Starts at -1 so the first load uses slot 0.
     */
    public static int index = -1;
    public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";



    //单例模式
    public static BDInterstitialFullAd Instance() {
        if (instance == null) {
            synchronized (BDInterstitialFullAd.class) {
                if (instance == null) {
                    instance = new BDInterstitialFullAd();
                }
            }
        }
        return instance;
    }

    /**
     * Same parsing as the banner's Init: only a non-empty string fills an empty kps, and a
     * malformed entry throws; no load is started here.
     */
    public void Init(String adUid,String userid) {
        this.adUid = adUid;
        this.userid = userid;

        if (!this.adUid.equals("") && this.kps.size() <= 0) {

            String[] arradUids = new String[] {
                    this.adUid
            };

            if (this.adUid.contains("|")) {
                arradUids = this.adUid.split("\\|");
            }
            for (int i = 0; i < arradUids.length; i++) {
                String[] adSplit = arradUids[i].split(",");
                BDAdModel ecpmModel = new BDAdModel();
                ecpmModel.adCode = adSplit[0];
                ecpmModel.ecpm = Integer.parseInt(adSplit[1]);
                this.kps.add(ecpmModel);
            }
        }
    }

    public static void SetIndexValue() {
        index = index + 1;

        if (index >= kps.size()) {
            index = 0;
        }
    }

    public void Load() {

        if (kps.size() <= 0) {
            return;
        }
        // The cap counts only ads that have finished loading, so loads still in flight are not
        // counted.
        if (queueAd.size() >= 2) {
            return;
        }
        SetIndexValue();
        // Kept in a local so the callbacks log the code and ecpm of this ad, not of whatever slot
        // index holds later.
        int current = index;
        ExpressInterstitialAd ad = new ExpressInterstitialAd(WXEntryActivity.app, kps.get(current).adCode);
        //设置Interstitial（插屏）广告行为监听
        ad.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onNoAd(int code,String message){

            }
            //广告加载成功
            @Override
            public void onADLoaded() {
                Log.d("插屏load","成功");
                // Only successful loads reach the queue; onNoAd and onAdFailed just log or do
                // nothing.
                queueAd.add(ad);
            }
            //广告加载失败
            @Override
            public void onAdFailed(int errorcode, String message){
                Log.d("插屏load","失败");
            }
            //广告曝光时
            @Override
            public void onADExposed(){
                // Same report format as the banner, but the ecpm text comes from the ad's own
                // getECPMLevel().
                String log = "BaiDu|" + BDSplashAd.GetEcpm(ad.getECPMLevel(),kps.get(current).ecpm) + "|" + "1" + "|" + kps.get(current).adCode + "|" + GetTimeStamp();
                Log.d("setBannerAdListener", log);
                UnityPlayer.UnitySendMessage(AdGameObjectName,"onAdShowCallBack",log);
                // Refills the queue, then hides the banner and native ads while the interstitial
                // is on screen; onAdClose lets them show again.
                Load();
                NativeAd.CloseAdForInterstitialFullAd();
                BannerAd.CloseAdForInterstitialFullAd();
            }
            //广告曝光失败
            @Override
            public void onADExposureFailed(){

            }
            //点击广告关闭按钮时
            @Override
            public void onAdClose(){
                UnityPlayer.UnitySendMessage(AdGameObjectName,"onInterstitialFullClosed","");
                NativeAd.ShowAdForInterstitialFullAd();
                BannerAd.ShowAdForInterstitialFullAd();
            }
            //广告点击时
            @Override
            public void onAdClick(){
                String log = kps.get(current).adCode;
                UnityPlayer.UnitySendMessage(AdGameObjectName,"onAdClickCallBack",log);
                Log.d("setBannerAdListener", "onAdClick");
            }
            //广告落地页关闭回调
            @Override
            public void onLpClosed(){

            }
            //视频加载成功回调
            @Override
            public void onVideoDownloadSuccess(){

            }
            //视频加载失败回调
            @Override
            public void onVideoDownloadFailed(){

            }


            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

        });
        ad.load(); // 加载广告
    }

    public int GetQueueAdCount() {
        int count = queueAd.size();
        Log.d("GetQueueAdCount的数量：", String.valueOf(count));
        return count;
    }

    /**
     * With an empty queue this starts a load and returns without showing, so another Show call is
     * needed once onADLoaded has queued an ad.
     */
    public void Show() {
        int count = GetQueueAdCount();
        if (count <= 0) {
            Load();
        }
        Log.d("可取的的GMBannerAd数量：",String.valueOf(count));
        ExpressInterstitialAd bannerad = queueAd.poll();
        if (bannerad == null) {
            Load();
            Log.d("BannerAd为空空空", "BannerAd为空空空");
            return;
        }

        // Starts the replacement load before showing, so the next Show can find a ready ad.
        Load();
        bannerad.show(WXEntryActivity.app);
    }

    /**
     * Epoch milliseconds as text, the last field of the show report.
     */
    public String GetTimeStamp(){
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
}
