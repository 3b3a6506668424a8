// Stand-in for GroMore's (an ad service, not to be had here) splash events.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
