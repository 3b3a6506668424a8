// Stand-in for ToBid's interstitial (ToBid is an ad service, not to be had here). Callbacks:
// onAdLoaded; after show(), which covers the activity, onAdShown, onAdClicked on each click,
// onAdClosed after its "关闭".
package com.windmill.sdk;

import android.app.Activity;

import com.standin.AdStandIn;

public class WMInterstitialAd extends WMAd {
    public WMInterstitialAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void show(Activity activity) {
        AdStandIn.post(() -> {
            fill(false);
            AdStandIn.cover(activity, view, () -> listener.onAdClosed());
        });
    }
}
