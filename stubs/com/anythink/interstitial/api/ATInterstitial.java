// Stand-in for TopOn's interstitial (com.anythink.interstitial.api.ATInterstitial): a loaded ad covers the activity
// with its placeholder block until "关闭".
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.load(() -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        }, error -> listener.onInterstitialAdLoadFail(error));
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        // Video start and end never fire in this stub, though TopOn reports both for video
        // interstitials.
        ATSDK.cover(activity, placementId, listener::onInterstitialAdClicked, listener::onInterstitialAdClose,
                listener::onInterstitialAdShow);
    }
}
