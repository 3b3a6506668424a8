// Stand-in for ToBid's native express ad (ToBid is an ad service, not to be had here). Callbacks:
// onAdLoaded; after render(), onRenderSuccess with the view to place, onAdShown, onAdClicked on
// each click, onAdClosed after its "关闭".
package com.windmill.sdk;

import android.app.Activity;

import com.standin.AdStandIn;

public class WMNativeAd extends WMAd {
    public WMNativeAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void render() {
        AdStandIn.post(() -> {
            fill(true);
            listener.onRenderSuccess(view);
        });
    }
}
