// Stand-in for GroMore's (an ad service, not to be had here) express native ad events.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeExpressAdListener {
    void onRenderSuccess(float width, float height);

    void onAdShow();

    void onAdClick();
}
