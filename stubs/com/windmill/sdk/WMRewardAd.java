// Stand-in for ToBid's rewarded video (ToBid is an ad service, not to be had here). Callbacks:
// onAdLoaded; after show(), which covers the activity, onAdShown, then, the video played through,
// onVideoComplete and onReward(true); onAdClicked on each click, onAdClosed after its "关闭".
package com.windmill.sdk;

import android.app.Activity;

import com.standin.AdStandIn;

public class WMRewardAd extends WMInterstitialAd {
    public WMRewardAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    void shown() {
        AdStandIn.post(() -> {
            listener.onVideoComplete();
            listener.onReward(true);
        });
    }
}
