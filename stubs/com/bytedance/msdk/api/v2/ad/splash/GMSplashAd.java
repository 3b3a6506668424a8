// Stand-in for GroMore's (an ad service, not to be had here) splash. loadAd answers
// onSplashAdLoadSuccess (or onSplashAdLoadFail); showAd puts the ad in the container, which calls
// onAdShow once it is on screen, onAdClicked on a click and onAdDismiss from its "关闭" button.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, () -> callback.onSplashAdLoadFail(NOT_STARTED));
    }

    public void showAd(ViewGroup container) {
        container.addView(placeholder(() -> listener.onAdClicked(), () -> listener.onAdDismiss(), () -> listener.onAdShow()),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
