// Stand-in for GroMore's (an ad service, not to be had here) dislike answer: the user closed the ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMDislikeCallback {
    void onSelected(int position, String value);
}
