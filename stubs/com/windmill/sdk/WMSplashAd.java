// Stand-in for ToBid's splash (ToBid is an ad service, not to be had here). Callbacks: onAdLoaded
// with the ad put in the given container, onAdShown, onAdClicked on each click.
package com.windmill.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class WMSplashAd extends WMAd {
    private ViewGroup container;

    public WMSplashAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void loadAndShow(ViewGroup container) {
        this.container = container;
        loadAd();
    }

    @Override
    void loaded() {
        fill(false);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
