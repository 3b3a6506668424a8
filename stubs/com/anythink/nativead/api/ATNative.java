// Stand-in for TopOn's native loader (com.anythink.nativead.api.ATNative): holds one loaded ad until it is taken.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        ATSDK.load(() -> {
            ad = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        }, error -> listener.onNativeAdLoadFail(error));
    }

    public NativeAd getNativeAd() {
        NativeAd taken = ad;
        ad = null;
        return taken;
    }
}
