// Stand-in for GroMore's (an ad service, not to be had here) express native ad. render() answers
// onRenderSuccess with its size; getExpressView() then is the ad, which calls onAdShow once it is on
// screen, onAdClick on a click, and the dislike callback from its "关闭" button.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.standin.AdStandIn;

public class GMNativeAd extends GMBaseAd {
    private final int width;
    private final int height;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(GMDislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public void render() {
        expressView = placeholder(() -> listener.onAdClick(), () -> dislikeCallback.onSelected(0, "关闭"), () -> listener.onAdShow());
        AdStandIn.post(() -> listener.onRenderSuccess(width, height));
    }

    public View getExpressView() {
        return expressView;
    }
}
