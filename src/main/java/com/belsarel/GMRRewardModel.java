/*
 * Loads one GroMore rewarded video for a slot and records what happens to it in a RewardAdExtData,
 * reporting each event to Unity under the caller's key. A successful load creates extData, queues
 * the ad in GMRRewardAd and adds the data to that class's shared list. The show, click, complete,
 * verify and close callbacks then write timestamps, price, platform, click count and play time
 * into that data before messaging Unity. These show-time callbacks use the extData made by that
 * successful load.
 */
package com.belsarel;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

/**
 * One load of a GroMore rewarded video; its callbacks fill extData and report under the load key.
 */
public class GMRRewardModel {
    public GMRewardAd mtt;
    public RewardAdExtData extData;//加载成功后才有
    /**
     * Starts at 1 and grows by one per failed load; a success writes it out and resets it to 1.
     */
    int loadCount = 1;//加载请求次数
    public static String AdGameObjectName = "CSJSDK_RewardAd";

    public void CreateReward(String key, BDAdModel model) {
        mtt = new GMRewardAd(WXEntryActivity.app, model.adCode);
        mtt.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // Start and show times share one millisecond timestamp; the close callback reads
                // the start time back to compute play time.
                String timestamp = String.valueOf(System.currentTimeMillis());
                extData.SetCustomData("gamedata_timer_start", timestamp);
                extData.SetCustomData("gamedata_show_stime", timestamp);
                // 没有服务器价格时用配置底价
                extData.SetCustomData("gamedata_GetPreEcpm", BDSplashAd.GetEcpm(mtt.getPreEcpm(), model.ecpm));
                extData.SetCustomData("gamedata_GetRequestID", "");
                extData.SetCustomData("gamedata_GetAdCode", YLHSplashAd.GetAdCode(mtt.getAdNetworkName()));
                extData.SetCustomData("gamedata_GetQID", "0");
                extData.SetCustomData("gamedata_GetBildingType", "0");
                extData.SetCustomData("gamedata_GetPlatformName", YLHSplashAd.GetPlatName(mtt.getAdNetworkName()));
                extData.SetCustomData("gamedata_is_pull_keyboard", "0");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdShow", extData.key);
            }

            @Override
            public void onRewardClick() {
                // The count starts as "0" from the RewardAdExtData constructor, so the first click
                // stores "1".
                int clicks = Integer.parseInt(extData.GetCustomData("gamedata_isOnClick")) + 1;
                extData.SetCustomData("gamedata_isOnClick", String.valueOf(clicks));
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardClick", extData.key);
            }

            @Override
            public void onVideoComplete() {
                extData.SetCustomData("gamedata_complete_status", "1");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onVideoComplete", extData.key);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                extData.SetCustomData("gamedata_Verify", rewardVerify ? "1" : "0");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVerify", extData.key);
            }

            @Override
            public void onRewardedAdClosed() {
                long end = System.currentTimeMillis();
                extData.SetCustomData("gamedata_timer_end", String.valueOf(end));
                extData.SetCustomData("gamedata_show_etime", String.valueOf(end));
                // 播放时长(毫秒)左移12位；没有开始时间按0算
                String start = extData.GetCustomData("gamedata_timer_start");
                // Example: start 1000 and close 2500 give 1500 ms, stored as 1500 << 12 = 6144000;
                // an empty start counts as 0, so the whole close timestamp is shifted instead.
                long shown = end - (start.equals("") ? 0 : Long.parseLong(start));
                extData.SetCustomData("gamedata_video_time", String.valueOf(shown << 12));
                extData.SetCustomData("gamedata_pkg", "");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdClosed", extData.key);
            }
        });
        mtt.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadCount++;
                // extData exists only after a success, so a failure before any success only tells
                // Unity and records no count.
                if (extData != null) {
                    extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                }
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoLoadFail", key);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // 按广告的hashCode找回扩展数据
                extData = new RewardAdExtData(key, mtt.hashCode());
                // Records the requests made by this object so far, for example 3 after two
                // failures, then resets the count for any later load.
                extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                loadCount = 1;
                // 预估价格：没有时为100
                String ecpm = BDSplashAd.GetEcpm(mtt.getPreEcpm(), 100);
                // A "0" from GetEcpm is also replaced by "100".
                extData.SetCustomData("gamedata_GetEcpmByLoad", ecpm.equals("0") ? "100" : ecpm);
                extData.SetCustomData("gamedata_GetRequestID", "");
                // The ad is queued before its data is listed; ShowReward finds the data again
                // through this same hashCode.
                GMRRewardAd.Instance().mttList.add(mtt);
                GMRRewardAd.listExtData.add(extData);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoAdLoad", key);
            }
        });
    }
}
