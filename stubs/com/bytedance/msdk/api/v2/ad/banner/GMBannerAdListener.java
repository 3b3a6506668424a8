// Stand-in for GroMore's (an ad service, not to be had here) banner events.
package com.bytedance.msdk.api.v2.ad.banner;

public interface GMBannerAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
