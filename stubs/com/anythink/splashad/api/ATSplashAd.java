// Stand-in for TopOn's splash (com.anythink.splashad.api.ATSplashAd): a loaded ad shows its placeholder block in the
// container it is given.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.standin.AdStandIn;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(() -> {
            ready = true;
            listener.onAdLoaded(false);
        }, error -> listener.onNoAdError(error));
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        // No dismissal or timeout is ever reported in this stub, while TopOn's splash calls
        // onAdDismiss when the ad ends.
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        container.addView(AdStandIn.block(activity, placementId, ATSDK.COLOR, () -> listener.onAdClick(info)));
        AdStandIn.post(() -> listener.onAdShow(info));
    }
}
