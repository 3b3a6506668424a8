/*
 * Preloads TopOn rewarded videos into a queue and shows them when Unity asks, keeping report data
 * for each video in a RewardAdExtData record. LoadReward requests one video with the next
 * configured code. On success the video joins mttList, and a record tied to the caller's key and
 * the video's hashCode joins listExtData. ShowReward finds that record again by hashCode, while
 * Unity reads and writes it by key through GetCusValueByKey, SetId and RemoveCurrentVideoByKey.
 * The listener fills the record as the video plays, rewards, is clicked and closes, and passes the
 * key to Unity with each of those events. isPlaying limits showing to once every ten seconds.
 */
package com.belsarel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * TopOn激励视频：轮流用配置的广告位预加载，每条广告的扩展数据(RewardAdExtData)按广告的hashCode记在listExtData里。
 */
public class TORewardAd {
    private static volatile TORewardAd instance;
    public static String AdGameObjectName = "CSJSDK_RewardAd";//Unity中gameobject的名字
    public static String aduid;//广告配置
    public static String userid;//用户id
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    /**
     * Records stay here after their video is shown until RemoveCurrentVideoByKey drops them by
     * key.
     */
    public static List<RewardAdExtData> listExtData = new ArrayList<>();//List扩展数据

    //加载成功的激励广告
    public Queue<ATRewardVideoAd> mttList = new ArrayDeque<>();
    /**
     * Set by ShowReward and reset on the main looper ten seconds later, whether or not the video
     * has ended by then.
     */
    Boolean isPlaying = false;

    public static TORewardAd Instance() {
        if (instance == null) {
            synchronized (TORewardAd.class) {
                if (instance == null) {
                    instance = new TORewardAd();
                }
            }
        }
        return instance;
    }

    public void InitRewardAd(String aduid, String userid) {
        TORewardAd.aduid = aduid;
        TORewardAd.userid = userid;
        BDAdModel.FillKps(kps, aduid);
    }

    //轮流取下一个广告位
    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public int GetSuccLoadVideoCount() {
        return mttList.size();
    }

    //队列里已有两个就不再加载
    public void LoadReward(String key) {
        // Stops once two videos are waiting; loads still in flight are not counted.
        if (kps.size() <= 0 || mttList.size() > 1) {
            return;
        }
        SetIndexValue();
        BDAdModel model = kps.get(index);
        ATRewardVideoAd mtt = new ATRewardVideoAd(WXEntryActivity.app, model.adCode);
        mtt.setAdListener(new ATRewardVideoListener() {
            // One record per listener, so each video's callbacks update only their own data; it
            // stays null until the load succeeds, and the other callbacks read it.
            RewardAdExtData extData;

            @Override
            public void onRewardedVideoAdLoaded() {
                // The video object's hashCode links this record to the queued video, so ShowReward
                // can find it.
                extData = new RewardAdExtData(key, mtt.hashCode());
                extData.SetCustomData("request_server_count", "1");
                extData.SetCustomData("gamedata_GetEcpmByLoad", String.valueOf(model.ecpm));//配置的价格
                mttList.add(mtt);
                listExtData.add(extData);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoAdLoad", key);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.d("TopOn激励视频加载失败", adError.getFullErrorInfo());
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoLoadFail", key);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                // One timestamp is stored under both start keys so they always match; the close
                // callback does the same for the end keys.
                String ts = YLHSplashAd.GetTimeStamp();
                extData.SetCustomData("gamedata_timer_start", ts);
                extData.SetCustomData("gamedata_show_stime", ts);
                extData.SetCustomData("gamedata_GetPreEcpm", TOSplashAd.GetEcpm(adInfo, model));
                extData.SetCustomData("gamedata_GetAdCode", model.adCode);
                extData.SetCustomData("gamedata_GetPlatformName", TOSplashAd.GetPlatName(adInfo));
                extData.SetCustomData("gamedata_GetQID", "0");
                extData.SetCustomData("gamedata_GetBildingType", "0");
                extData.SetCustomData("gamedata_is_pull_keyboard", "0");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdShow", extData.key);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                extData.SetCustomData("gamedata_complete_status", "1");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onVideoComplete", extData.key);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Log.d("TopOn激励视频播放失败", adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                String ts = YLHSplashAd.GetTimeStamp();
                extData.SetCustomData("gamedata_timer_end", ts);
                extData.SetCustomData("gamedata_show_etime", ts);
                // 播放时长(毫秒)左移12位
                String start = extData.GetCustomData("gamedata_timer_start");
                // With a start of 1000000 and a close at 1015000 the duration is 15000 ms, sent as
                // 15000<<12 = 61440000; when the start reads as empty, 0 is used as the start.
                long startMs = start.equals("") ? 0 : Long.parseLong(start);
                extData.SetCustomData("gamedata_video_time", String.valueOf((Long.parseLong(ts) - startMs) << 12));
                extData.SetCustomData("gamedata_pkg", "");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdClosed", extData.key);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                // The click count is kept as text, so the record must already hold a number under
                // this key for the parse to succeed.
                int click = Integer.parseInt(extData.GetCustomData("gamedata_isOnClick")) + 1;
                extData.SetCustomData("gamedata_isOnClick", String.valueOf(click));
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardClick", extData.key);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                extData.SetCustomData("gamedata_Verify", "1");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVerify", extData.key);
            }
        });
        mtt.load();
    }

    /**
     * 返回 -2 队列里没有广告，3 上次展示后还不到10秒，0 已展示。
     */
    public int ShowReward(String Point) {
        //队列中广告不足，通知Unity补充加载
        if (mttList.size() <= 1) {
            // The hint is sent whenever at most one video is queued before this call, including
            // calls that then return -2 or 3.
            UnityPlayer.UnitySendMessage(AdGameObjectName, "AndroidAddLoadVideo", "");
        }
        if (mttList.size() <= 0) {
            return -2;
        }
        // The throttle is checked after the empty check, so an empty queue reports -2 even within
        // the ten seconds.
        if (isPlaying) {
            return 3;
        }
        isPlaying = true;
        // The reset is posted to the main looper whichever thread calls ShowReward.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
            }
        }, 10000);
        ATRewardVideoAd mtt = mttList.poll();
        // The show point is written into the record before the video is shown.
        RewardAdExtData extData = GetExtDataByHS(mtt.hashCode());
        if (extData != null) {
            extData.SetCustomData("gamedata_video_point", Point);
        }
        mtt.show(WXEntryActivity.app);
        return 0;
    }

    public String GetCusValueByKey(String key, String cusKey) {
        RewardAdExtData extData = GetExtDataByKey(key);
        // A missing record gives "" instead of null, so Unity always receives a string.
        return extData == null ? "" : extData.GetCustomData(cusKey);
    }

    //找到就写入id，找没找到都返回true
    public boolean SetId(String key, String id) {
        RewardAdExtData extData = GetExtDataByKey(key);
        if (extData != null) {
            extData.SetCustomData("gamedata_id", id);
        }
        return true;
    }

    public void RemoveCurrentVideoByKey(String key) {
        // Drops every record with this key, so records sharing a key from repeated LoadReward
        // calls are removed together.
        listExtData.removeIf(extData -> extData.key.equals(key));
    }

    public RewardAdExtData GetExtDataByHS(int hashCode) {
        return RewardAdExtData.GetByHS(listExtData, hashCode);
    }

    public RewardAdExtData GetExtDataByKey(String key) {
        return RewardAdExtData.GetByKey(listExtData, key);
    }
}
