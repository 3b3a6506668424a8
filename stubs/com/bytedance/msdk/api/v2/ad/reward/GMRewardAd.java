// Stand-in for GroMore's (an ad service, not to be had here) rewarded video. loadAd answers
// onRewardVideoAdLoad (or onRewardVideoLoadFail); showRewardAd covers the activity and calls
// onRewardedAdShow, onVideoComplete and onRewardVerify, a click onRewardClick, its "关闭"
// onRewardedAdClosed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.standin.AdStandIn;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoAdLoad, () -> callback.onRewardVideoLoadFail(NOT_STARTED));
    }

    public void showRewardAd(Activity activity) {
        cover(activity, () -> listener.onRewardClick(), () -> listener.onRewardedAdClosed());
        AdStandIn.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true);
        });
    }
}
