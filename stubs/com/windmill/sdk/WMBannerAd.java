// Stand-in for ToBid's banner (ToBid is an ad service, not to be had here). Callbacks: onAdLoaded
// (getView() is ready to be put on screen), onAdShown, onAdClicked on each click, onAdClosed after
// its "关闭".
package com.windmill.sdk;

import android.app.Activity;

public class WMBannerAd extends WMAd {
    public WMBannerAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    void loaded() {
        fill(true);
    }
}
