/*
 * Shows full-screen interstitial ads from the ad SDK's UnifiedInterstitialAD and reports them to a
 * Unity game object. Init stores the ad unit id and user id in static fields; each Show then
 * creates a new ad, requests it, and displays it from onADReceive. When the ad renders, Unity gets
 * onAdShowCallBack and NativeAd and BannerAd are each sent CloseAdForInterstitialFullAd. When the
 * ad closes, Unity gets onInterstitialFullClosed, the ad is destroyed, and both are sent
 * ShowAdForInterstitialFullAd. The singleton from Instance() holds the latest ad.
 */
package com.belsarel;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Queue;

/**
 * description: 封装了ylh的插全屏功能
 */
public class YLHInterstitialFullAd {
    public static String adUid;
    public static String userid;
    /**
     * Every UnitySendMessage call in this class sends to this object name.
     */
    public static String AdGameObjectName = "CSJSDK_InterstitialFullAd";

    public Queue<UnifiedInterstitialAD> queueAd = new ArrayDeque<UnifiedInterstitialAD>();

    UnifiedInterstitialAD ad;

    //初始化时调用
    public void Init(String codeid,String aduserid) {
        // Init must run before Show, because Show passes adUid to the SDK. The fields are static,
        // so a later Init changes them for every instance.
        adUid = codeid;
        userid = aduserid;
    }

    /**
     * 显示插全屏
     */
    public void Show() {
        int queueNum = GetQueueAdCount();

        Log.d("可取的的插全屏数量：", String.valueOf(queueNum));
        if(queueNum <= 0){
            Load();
        }

        // Every Show builds and requests a new ad and replaces the field. The ad is shown as soon
        // as it arrives rather than being cached; its callbacks use own[0], the ad this call made.
        UnifiedInterstitialAD[] own = new UnifiedInterstitialAD[1];
        // Two Show calls made before the first ad arrives create two ads, and each is shown on
        // arrival by its own callback. The ad field keeps only the later one.
        ad = own[0] = new UnifiedInterstitialAD(WXEntryActivity.app, adUid, new UnifiedInterstitialADListener() {
            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADReceive() {
                own[0].show();
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {

            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked() {
                Log.d("setBannerAdListener", "onAdClick" );
            }

            /**
             * 广告因用户点击而离开当前应用时回调
             */
            @Override
            public void onADLeftApplication() {

            }

            /**
             * 插屏出现时回调。
             */
            @Override
            public void onADOpened() {

            }

            /**
             * 当插屏广告被关闭时回调。
             */
            @Override
            public void onADClosed() {

                //通知Unity关闭了全屏广告
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onInterstitialFullClosed", "");

                // Destroys only the ad this Show call made. The ad field still refers to it until
                // the next Show.
                if (own[0] != null) {
                    own[0].destroy();
                }

                //其它广告开启刷新
                NativeAd.ShowAdForInterstitialFullAd();
                BannerAd.ShowAdForInterstitialFullAd();
            }



            /**
             * 广告加载失败
             * @param adError
             */
            @Override
            public void onNoAD(AdError adError) {

            }

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoCached() {

            }

            /**
             * 广告成功渲染
             */
            @Override
            public void onRenderSuccess() {
                Log.d("setBannerAdListener", "onAdShow" );

                // Uses the same five-field pipe-separated payload as the banner's exposure event,
                // built from this call's ad.
                String info  =  YLHSplashAd.GetPlatName(own[0].getAdNetWorkName()) +
                        "|" +YLHSplashAd.GetEcpm(own[0].getECPMLevel(),own[0].getECPM()) +
                        "|1|" + YLHSplashAd.GetAdCode(own[0].getAdNetWorkName()) + "|" + GetTimeStamp();

                Log.d("setBannerAdListener", info);

                //调用Unity中的回调函数
                //onAdShowCallBack
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
                Load();

                //通知其它广告关闭刷新
                NativeAd.CloseAdForInterstitialFullAd();
                // The other ad types are told to stop only once the interstitial has rendered, not
                // when it is requested. If the load or render fails, they keep running.
                BannerAd.CloseAdForInterstitialFullAd();
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail() {

            }
        });

        //加载广告
        ad.loadAD();

        Log.d("加载插全屏：", "加载插全屏：");
    }

    public int GetQueueAdCount(){
        return 1;
    }

    public void Load(){
    }

    public String GetTimeStamp() {
        // 获取时间戳
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }


    // 获取线程单例对象
    private volatile static YLHInterstitialFullAd instance = null;
    /**
     * Uses the same volatile double-checked singleton as the banner class.
     */
    public static YLHInterstitialFullAd Instance() {
        if (instance == null) {
            synchronized (YLHInterstitialFullAd.class) {
                if (instance == null) {
                    instance = new YLHInterstitialFullAd();
                }
            }
        }
        return instance;
    }
}
