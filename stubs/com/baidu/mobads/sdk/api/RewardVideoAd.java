// Stand-in for BaiDu (百青藤), an ad service not to be had here. See BDAdConfig.
// load reports onAdLoaded and onVideoDownloadSuccess; show covers the activity and reports onAdShow,
// then, the video played through, playCompletion and onRewardVerify(true); a click reports
// onAdClick, the "关闭" button onAdClose.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.standin.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private String extraInfo;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        AdStandIn.post(() -> {
            String error = BDAdConfig.notStarted();
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Activity activity = (Activity) context;
        AdStandIn.cover(activity, AdStandIn.block(activity, adPlaceId, BDAdConfig.COLOR, listener::onAdClick), () -> listener.onAdClose(1f));
        AdStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float played);

        void onRewardVerify(boolean rewardVerify);

        void onAdClose(float played);
    }
}
