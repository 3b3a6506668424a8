// Stand-in for GroMore's (an ad service, not to be had here) banner. loadAd answers onAdLoaded (or
// onAdFailedToLoad); getBannerView() is then the banner, which calls onAdShow once it is on screen,
// onAdClicked on a click and onAdClosed from its "关闭" button.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMBannerAdLoadCallback callback) {
        load(() -> {
            bannerView = placeholder(() -> listener.onAdClicked(), () -> listener.onAdClosed(), () -> listener.onAdShow());
            callback.onAdLoaded();
        }, () -> callback.onAdFailedToLoad(NOT_STARTED));
    }

    public View getBannerView() {
        return bannerView;
    }
}
