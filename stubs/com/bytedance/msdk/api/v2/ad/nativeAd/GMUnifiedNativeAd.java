// Stand-in for GroMore's (an ad service, not to be had here) express native loader: loadAd answers
// onAdLoaded with count ads rendered at width x height px (or onAdLoadedFail).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(int width, int height, int count, GMNativeAdLoadCallback callback) {
        load(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new GMNativeAd(activity, adUnitId, width, height));
            }
            callback.onAdLoaded(ads);
        }, () -> callback.onAdLoadedFail(NOT_STARTED));
    }
}
