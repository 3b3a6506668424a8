/*
 * Shared ToBid ad listener that queues a loaded ad when it is given a queue, logs load failures,
 * and reports shows and clicks to a named Unity object.
 */
package com.belsarel;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.windmill.sdk.WMAd;
import com.windmill.sdk.WMAdListener;

import java.util.Queue;

/**
 * ToBid广告共用的回调：展示和点击上报给Unity对象，加载成功的放进队列（有队列时）
 */
public class ToBidAdListener<T extends WMAd> implements WMAdListener {
    final String AdGameObjectName;
    final T ad;
    final BDAdModel kp;
    /**
     * May be null, as the banner passes it; a loaded ad is then not queued anywhere.
     */
    final Queue<T> queueAd;

    public ToBidAdListener(String AdGameObjectName, T ad, BDAdModel kp, Queue<T> queueAd) {
        this.AdGameObjectName = AdGameObjectName;
        this.ad = ad;
        this.kp = kp;
        this.queueAd = queueAd;
    }

    @Override
    public void onAdLoaded() {
        if (queueAd != null) {
            queueAd.add(ad);
        }
    }

    @Override
    public void onAdLoadError(String error) {
        Log.d(AdGameObjectName, "ToBid加载失败 " + error);
    }

    // "plat|ecpm|1|code|millis"; without a price from ToBid the configured ecpm is sent.
    @Override
    public void onAdShown() {
        // The ad code comes from the network name through YLHSplashAd.GetAdCode rather than from
        // kp, which supplies only the fallback ecpm.
        String info = GetPlatName(ad) + "|" + BDSplashAd.GetEcpm(ad.getEcpm(), kp.ecpm) + "|1|" + YLHSplashAd.GetAdCode(ad.getNetworkName()) + "|" + YLHSplashAd.GetTimeStamp();
        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", info);
    }

    @Override
    public void onAdClicked() {
        UnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", YLHSplashAd.GetAdCode(ad.getNetworkName()));
    }

    /**
     * The platform from the network name "平台名_广告源id"; one YLHSplashAd does not know is "tobid".
     */
    public static String GetPlatName(WMAd ad) {
        String plat = YLHSplashAd.GetPlatName(ad.getNetworkName());
        return plat.equals("") ? "tobid" : plat;
    }
}
