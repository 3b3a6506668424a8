// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// loadAndShow puts the block in the container and reports onADLoaded, or onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import com.standin.AdStandIn;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashAdListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        AdStandIn.post(() -> {
            String error = BDAdConfig.notStarted();
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            container.addView(AdStandIn.block(context, adPlaceId, BDAdConfig.COLOR, null),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADLoaded();
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
