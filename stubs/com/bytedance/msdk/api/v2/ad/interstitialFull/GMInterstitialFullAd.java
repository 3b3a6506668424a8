// Stand-in for GroMore's (an ad service, not to be had here) full-screen interstitial. loadAd
// answers onInterstitialFullAdLoad (or onInterstitialFullLoadFail); showAd covers the activity and
// calls onInterstitialFullShow, a click onInterstitialFullClick, its "关闭" onInterstitialFullClosed.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.standin.AdStandIn;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        load(callback::onInterstitialFullAdLoad, () -> callback.onInterstitialFullLoadFail(NOT_STARTED));
    }

    public void showAd(Activity activity) {
        cover(activity, () -> listener.onInterstitialFullClick(), () -> listener.onInterstitialFullClosed());
        AdStandIn.post(() -> listener.onInterstitialFullShow());
    }
}
