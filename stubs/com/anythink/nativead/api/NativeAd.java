// Stand-in for a loaded TopOn native ad (com.anythink.nativead.api.NativeAd). See ATSDK. renderAdContainer fills the
// view; once prepared, its first showing on screen reports onAdImpressed, a click onAdClicked, its "关闭" button
// onAdCloseButtonClick.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {
    private final String placementId;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * selfRenderView is ignored here; TopOn lays the ad out in it.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.fill(placementId, ATSDK.COLOR, () -> eventListener.onAdClicked(view, info),
                () -> dislikeListener.onAdCloseButtonClick(view, info));
    }

    /**
     * prepareInfo is ignored here, so the whole view is the click area.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        view.whenShown(() -> eventListener.onAdImpressed(view, info));
    }
}
