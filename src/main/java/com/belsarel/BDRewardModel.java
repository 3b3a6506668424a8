/*
 * Loads one Baidu reward-video ad for the ad unit at BDRewardAd.index and reports each ad event to
 * the Unity object named AdGameObjectName. BDRewardAd.LoadReward sets that index before calling
 * CreateReward. The load callback creates the RewardAdExtData record and queues both the ad and
 * the record in BDRewardAd. The show, click, skip, verify, completion and close callbacks then
 * write timing, price and status entries into that record and notify Unity with its key.
 */
package com.belsarel;

import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.unity3d.player.UnityPlayer;
import com.miredor.game.wxapi.WXEntryActivity;

import java.util.Calendar;

public class BDRewardModel {
    /**
     * Created in CreateReward; the callbacks read it, and its hashCode links it to its record in
     * BDRewardAd.listExtData.
     */
    public RewardVideoAd mtt;
    /**
     * Null until onAdLoaded runs; every callback except onAdFailed uses it without a null check,
     * so they rely on a prior successful load.
     */
    public RewardAdExtData extData;
    public boolean isCallBack = false;//加载完成标识
    /**
     * Counts load attempts: onAdFailed increments it, and onAdLoaded records it and then resets it
     * to 1.
     */
    int loadCount = 1;//加载请求次数
    public static String AdGameObjectName = "CSJSDK_RewardAd";//Unity中gameobject的名字

    public void CreateReward(String key) {
        if (BDRewardAd.kps.size() <= 0)//过滤配置文件adCode无效的
            return;

        // Captured once so that onAdShow later uses the same configuration entry's floor price,
        // even after index has moved on.
        int current = BDRewardAd.index;
        String adCode = BDRewardAd.kps.get(current).adCode;
        // 1. 创建激励视频广告实例(动态创建)
        mtt = new RewardVideoAd(WXEntryActivity.app, adCode, new RewardVideoAd.RewardVideoAdListener() {

            // 激励视频广告被关闭
            public void onAdClose(float played) {
                Log.d("GroMore回调：key=真实的key", " value=" + extData.key);
                Log.d("onRewardedAdClosed", "写入信息完成1");

                // One timestamp serves as both the end time and the show end time, so the two
                // values always match.
                String timestamp = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_end", timestamp);
                extData.SetCustomData("gamedata_show_etime", timestamp);

                Log.d("onRewardedAdClosed", "写入信息完成2");
                long startTime = 0;
                // The start time comes from the value onAdShow stored.
                String timerStart = extData.GetCustomData("gamedata_timer_start");
                if (timerStart != "") {
                    startTime = Long.parseLong(timerStart);
                }

                long endTime = 0;
                if (timestamp != "") {
                    endTime = Long.parseLong(timestamp);
                }

                // The duration is the close time minus the show start time, in milliseconds,
                // shifted left by 12 bits (multiplied by 4096). For example, 2000 ms gives
                // 8192000. If no start time was recorded, startTime stays 0.
                long duration = (endTime - startTime) << 12;
                String value = String.valueOf(duration);
                extData.SetCustomData("gamedata_video_time", value);//计算播放的时长

                Log.d("onRewardedAdClosed", "写入信息完成3");
                try {
                    extData.SetCustomData("gamedata_pkg", "");
                } catch (Exception ex) {

                }

                Log.d("onRewardedAdClosed", "写入信息完成");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdClosed", extData.key);
            }

            // 视频播放完成回调
            public void playCompletion() {
                extData.SetCustomData("gamedata_complete_status", "1");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onVideoComplete", extData.key);
            }

            // 激励视频广告展示回调
            public void onAdShow() {
                // Sets the start time that onAdClose later subtracts to compute the play duration.
                String timestamp = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_start", timestamp);

                int ecpm = 0;
                String ecpmLevel = mtt.getECPMLevel();
                // With no bid level, the price is the configured ecpm for this ad unit; a level of
                // "5" gives 500. Any non-empty level must parse as an int.
                if (ecpmLevel == null || ecpmLevel.equals("")) {
                    ecpm = BDRewardAd.kps.get(current).ecpm;//配置底价
                } else {
                    ecpm = Integer.parseInt(ecpmLevel) * 100;//服务器竞价
                }
                extData.SetCustomData("gamedata_GetPreEcpm", String.valueOf(ecpm));//预估的价格

                extData.SetCustomData("gamedata_GetRequestID", "");
                extData.SetCustomData("gamedata_GetAdCode", adCode);
                extData.SetCustomData("gamedata_GetQID", "0");
                extData.SetCustomData("gamedata_GetBildingType", "0");
                extData.SetCustomData("gamedata_GetPlatformName", "baidu");
                extData.SetCustomData("gamedata_is_pull_keyboard", "0");//键盘回调

                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdShow", extData.key);
            }

            // 激励视频广告被点击
            public void onAdClick() {
                // Adds one to the stored click count, so "2" becomes "3"; the stored value must
                // parse as an int.
                int clickCount = Integer.parseInt(extData.GetCustomData("gamedata_isOnClick")) + 1;
                extData.SetCustomData("gamedata_isOnClick", String.valueOf(clickCount));
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardClick", extData.key);
            }


            // 视频下载回调
            @Override
            public void onVideoDownloadFailed() {
            }

            // 视频下载回调
            @Override
            public void onVideoDownloadSuccess() {
            }

            // 加载失败回调
            public void onAdFailed(String reason) {

                Log.d("GroMore调试：", "onRewardVideoAdLoad");
                loadCount++;
                if (extData != null) {
                    extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                }

                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoLoadFail", key);
            }

            // 广告加载完成回调
            public void onAdLoaded() {
                // A new record is made for each loaded ad, tied to the load key and to the ad's
                // hashCode; ShowReward relies on that hashCode to find it.
                extData = new RewardAdExtData(key, mtt.hashCode());
                extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                loadCount = 1;

                // The formatted price is parsed as an int, and 0 is replaced by 100, so the stored
                // load price is never 0.
                int preEcpm = Integer.parseInt(BDSplashAd.GetEcpm(mtt.getECPMLevel(), 100));
                if (preEcpm == 0)
                    preEcpm = 100;

                extData.SetCustomData("gamedata_GetEcpmByLoad", String.valueOf(preEcpm));//预估的价格

                extData.SetCustomData("gamedata_GetRequestID", "");

                isCallBack = true;//显示 真正ready
                // The ad is queued before its record is added and before Unity is notified, so a
                // show triggered by the message finds both.
                BDRewardAd.Instance().mttList.add(mtt);
                BDRewardAd.listExtData.add(extData);

                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoAdLoad", key);
            }

            // 跳过视频回调
            @Override
            public void onAdSkip(float played) {
                // Records the skip; onAdClose still runs separately to close out the record.
                extData.SetCustomData("gamedata_is_jump", "1");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onSkippedVideo", extData.key);
            }

            // 奖励验证回调
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // Stores "1" when the reward is verified and "0" otherwise; Unity is notified in
                // both cases.
                if (rewardVerify) {
                    extData.SetCustomData("gamedata_Verify", "1");
                } else {
                    extData.SetCustomData("gamedata_Verify", "0");
                }

                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVerify", extData.key);
            }

        });
        // The listener and extra info are attached before load(), so every callback already has
        // the key.
        mtt.setExtraInfo(key);
        mtt.load();//创建好就load
        Log.d("BD激励视频加载完成", "BD激励视频正在加载");
    }

    public String GetTimeStamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }
}
