// Stand-in for GroMore's (an ad service, not to be had here) rewarded video events.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onVideoComplete();

    void onRewardVerify(boolean rewardVerify);

    void onRewardedAdClosed();
}
