// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// loadAD reports onADLoad and onVideoCached; showAD covers the activity and reports onADShow,
// onADExpose, then, the video played through, onVideoComplete and onReward (carrying the
// server-side verification data); a click reports onADClick, the "关闭" button onADClose.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.standin.AdStandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements GDTAdSdk.Ad {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded;

    /**
     * context, volumeOn and extra are ignored here; Gdt plays the video with sound when volumeOn
     * is true.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String extra) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            AdError error = GDTAdSdk.notStarted();
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.cover(activity, AdStandIn.block(activity, posId, GDTAdSdk.COLOR, listener::onADClick), listener::onADClose);
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            if (options != null) {
                reward.put("userId", options.userId);
                reward.put("customData", options.customData);
            }
            listener.onReward(reward);
        });
    }

    @Override
    public String posId() {
        return posId;
    }

    public int getRewardAdType() {
        return 0;
    }
}
