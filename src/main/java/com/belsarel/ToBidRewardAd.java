/*
 * Preloads ToBid rewarded videos and keeps per-ad report data for the game. LoadReward moves index
 * on with BDAdModel.NextIndex, and CreateReward builds an ad whose listener, once it loads, queues
 * the ad in mttList and a RewardAdExtData in listExtData, tagged with the caller's key and the
 * ad's hash code. ShowReward takes the oldest ad, records the show point in its data and shows it.
 * The listener callbacks then fill the same data with timestamps, prices, click counts and
 * completion flags, and send the key to Unity at each step. Unity reads the data back with
 * GetCusValueByKey and drops it with RemoveCurrentVideoByKey.
 */
package com.belsarel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.windmill.sdk.WMAdListener;
import com.windmill.sdk.WMRewardAd;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

/**
 * ToBid激励视频：轮换配置的广告位，成功队列最多预加载两个，每个广告的扩展数据按key和hashCode查找
 */
public class ToBidRewardAd {
    private static volatile ToBidRewardAd instance;
    public static String AdGameObjectName = "CSJSDK_RewardAd";//Unity中gameobject的名字
    public static String aduid;//广告id
    public static String userid;//用户id
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    /**
     * Entries stay here after their ad has been shown; only RemoveCurrentVideoByKey takes them
     * out, so the list grows until Unity clears each key.
     */
    public static List<RewardAdExtData> listExtData = new ArrayList<RewardAdExtData>();//List扩展数据

    //激励广告
    public Queue<WMRewardAd> mttList = new ArrayDeque<WMRewardAd>();
    /**
     * Worked example: two failed loads and then a success report request_server_count 3, as
     * loadCount goes 1, 2, 3 and is then reset to 1.
     */
    int loadCount = 1;//上次成功以来的加载请求次数
    /**
     * Set in ShowReward and cleared only by its 10-second timer.
     */
    Boolean isPlaying = false;

    public static ToBidRewardAd Instance() {
        if (instance == null) {
            synchronized (ToBidRewardAd.class) {
                if (instance == null) {
                    instance = new ToBidRewardAd();
                }
            }
        }
        return instance;
    }

    //配置格式：adCode,ecpm|adCode,ecpm
    public void InitRewardAd(String aduid, String userid) {
        ToBidRewardAd.aduid = aduid;
        ToBidRewardAd.userid = userid;
        BDAdModel.FillKps(kps, aduid);
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public int GetSuccLoadVideoCount() {
        return mttList.size();
    }

    public void LoadReward(String key) {
        // Loading stops once two ads are queued.
        if (kps.size() <= 0 || mttList.size() > 1) {
            return;
        }
        // Loads still in flight are not counted, so several LoadReward calls made before any
        // finishes can queue more than two ads.
        SetIndexValue();
        CreateReward(key, kps.get(index));
    }

    /**
     * Returns -2 with nothing queued, 3 while a show began less than 10 seconds ago, and 0 once
     * show is called; the empty check runs before the busy check, and the refill request is sent
     * in every case.
     */
    public int ShowReward(String Point) {
        // At one queued ad Unity is asked to load more before that last ad is taken.
        if (mttList.size() <= 1) {//队列中广告不足，通知Unity补充加载
            UnityPlayer.UnitySendMessage(AdGameObjectName, "AndroidAddLoadVideo", "");
        }
        if (mttList.size() <= 0) {
            return -2;
        }
        if (isPlaying) {
            return 3;
        }
        // Cleared by time only, not by the ad closing.
        isPlaying = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                isPlaying = false;
            }
        }, 10000);
        WMRewardAd mtt = mttList.poll();
        // If no entry matches the hash code, the show point is simply not recorded.
        RewardAdExtData extData = GetExtDataByHS(mtt.hashCode());
        if (extData != null) {
            extData.SetCustomData("gamedata_video_point", Point);
        }
        mtt.show(WXEntryActivity.app);
        return 0;
    }

    private void CreateReward(String key, BDAdModel kp) {
        WMRewardAd mtt = new WMRewardAd(WXEntryActivity.app, kp.adCode);
        mtt.setListener(new WMAdListener() {
            // extData and ecpm are set in onAdLoaded; the show, click, reward and close callbacks
            // use them and so rely on that load having happened first.
            RewardAdExtData extData;
            String ecpm;

            @Override
            public void onAdLoaded() {
                // Found again by the ad's hash code when ShowReward takes it from the queue.
                extData = new RewardAdExtData(key, mtt.hashCode());
                extData.SetCustomData("request_server_count", String.valueOf(loadCount));
                loadCount = 1;
                // ToBid's price, else the configured ecpm; 0 counts as 100.
                int price = Integer.parseInt(BDSplashAd.GetEcpm(mtt.getEcpm(), kp.ecpm));
                ecpm = String.valueOf(price == 0 ? 100 : price);
                extData.SetCustomData("gamedata_GetEcpmByLoad", ecpm);//预估的价格
                extData.SetCustomData("gamedata_GetRequestID", "");
                // The ad and its data are added together, and only on success, so a failed load
                // leaves no entry behind.
                mttList.add(mtt);
                listExtData.add(extData);
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoAdLoad", key);
            }

            @Override
            public void onAdLoadError(String error) {
                Log.d("ToBid激励视频加载失败", error);
                loadCount++;
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVideoLoadFail", key);
            }

            @Override
            public void onAdShown() {
                // The same millisecond stamp is written under two keys; gamedata_timer_start is
                // the one onAdClosed subtracts from.
                String timestamp = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_start", timestamp);
                extData.SetCustomData("gamedata_show_stime", timestamp);
                extData.SetCustomData("gamedata_GetPreEcpm", ecpm);
                extData.SetCustomData("gamedata_GetRequestID", "");
                extData.SetCustomData("gamedata_GetAdCode", YLHSplashAd.GetAdCode(mtt.getNetworkName()));
                extData.SetCustomData("gamedata_GetQID", "0");
                extData.SetCustomData("gamedata_GetBildingType", "0");
                extData.SetCustomData("gamedata_GetPlatformName", ToBidAdListener.GetPlatName(mtt));
                extData.SetCustomData("gamedata_is_pull_keyboard", "0");//键盘回调
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdShow", extData.key);
            }

            @Override
            public void onAdClicked() {
                // The stored count is parsed as an integer and written back plus one, so repeated
                // clicks on one ad add up.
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
            public void onReward(boolean verified) {
                extData.SetCustomData("gamedata_Verify", verified ? "1" : "0");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardVerify", extData.key);
            }

            @Override
            public void onAdClosed() {
                String timestamp = GetTimeStamp();
                extData.SetCustomData("gamedata_timer_end", timestamp);
                extData.SetCustomData("gamedata_show_etime", timestamp);
                // The shown time in ms shifted left by 12 bits (times 4096).
                long start = Long.parseLong(extData.GetCustomData("gamedata_timer_start"));
                // Worked example: a start of 1000 and a close at 31000 give 30000 << 12 =
                // 122880000.
                extData.SetCustomData("gamedata_video_time", String.valueOf((Long.parseLong(timestamp) - start) << 12));
                extData.SetCustomData("gamedata_pkg", "");
                UnityPlayer.UnitySendMessage(AdGameObjectName, "onRewardedAdClosed", extData.key);
            }
        });
        mtt.loadAd();
    }

    public String GetTimeStamp() {
        // Epoch milliseconds as decimal text, which onAdClosed parses back with Long.parseLong.
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    // An unknown key reads as "".
    public String GetCusValueByKey(String key, String cusKey) {
        RewardAdExtData extData = GetExtDataByKey(key);
        return extData == null ? "" : extData.GetCustomData(cusKey);
    }

    // Writes the id into the first entry with this key; true whether or not one was found.
    public boolean SetId(String key, String id) {
        RewardAdExtData extData = GetExtDataByKey(key);
        if (extData != null) {
            extData.SetCustomData("gamedata_id", id);
        }
        return true;
    }

    public void RemoveCurrentVideoByKey(String key) {
        // Removes every entry with this key, not just the first one.
        listExtData.removeIf(extData -> extData.key.equals(key));
    }

    public RewardAdExtData GetExtDataByHS(int hashCode) {
        return RewardAdExtData.GetByHS(listExtData, hashCode);
    }

    public RewardAdExtData GetExtDataByKey(String key) {
        return RewardAdExtData.GetByKey(listExtData, key);
    }
}
