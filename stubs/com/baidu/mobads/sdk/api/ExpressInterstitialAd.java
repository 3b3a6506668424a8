// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// load reports onADLoaded and onAdCacheSuccess; show covers the activity (onADExposed); a click
// reports onAdClick, the "关闭" button onAdClose.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.standin.AdStandIn;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            String error = BDAdConfig.notStarted();
            if (error != null) {
                listener.onAdFailed(-1, error);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.cover(activity, AdStandIn.block(activity, adPlaceId, BDAdConfig.COLOR, listener::onAdClick), listener::onAdClose);
        AdStandIn.post(listener::onADExposed);
    }

    public String getECPMLevel() {
        return "";
    }
}
