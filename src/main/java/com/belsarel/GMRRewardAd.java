/*
 * Keeps a queue of loaded GroMore rewarded videos and shows them for Unity, with per-load extra
 * data kept in listExtData. LoadReward picks the next slot and hands it to a new GMRRewardModel,
 * whose load callback appends the ad to mttList and its RewardAdExtData to listExtData. ShowReward
 * takes the oldest ad, tags its data with the show point and blocks further shows for ten seconds.
 * The remaining methods read, write or drop that data by load key.
 */
package com.belsarel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.miredor.game.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

//GroMore激励视频
public class GMRRewardAd {
    private static volatile GMRRewardAd instance;
    public static String AdGameObjectName = "CSJSDK_RewardAd";//Unity中gameobject的名字
    public static List<BDAdModel> kps = new ArrayList<>();
    public static int index = -1;
    public static List<RewardAdExtData> listExtData = new ArrayList<RewardAdExtData>();//List扩展数据
    public static String aduid;//广告id
    public static String userid;//用户id
    //加载成功的激励广告
    public Queue<GMRewardAd> mttList = new ArrayDeque<GMRewardAd>();
    /**
     * Set by ShowReward and cleared by a main-looper timer ten seconds later, not by the ad's
     * close callback.
     */
    Boolean isPlaying = false;

    public static GMRRewardAd Instance() {
        if (instance == null) {
            synchronized (GMRRewardAd.class) {
                if (instance == null) {
                    instance = new GMRRewardAd();
                }
            }
        }
        return instance;
    }

    // 配置格式：adCode,ecpm|adCode,ecpm
    public void InitRewardAd(String aduid, String userid) {
        GMRRewardAd.aduid = aduid;
        GMRRewardAd.userid = userid;
        BDAdModel.FillKps(kps, aduid);
    }

    public static void SetIndexValue() {
        index = BDAdModel.NextIndex(index, kps);
    }

    public int GetSuccLoadVideoCount() {
        return mttList.size();
    }

    //队列里少于2个时加载下一个广告位
    public void LoadReward(String key) {
        // Loads only while zero or one ads are waiting; requests not yet finished are not counted.
        if (kps.size() <= 0 || mttList.size() > 1) {
            return;
        }
        SetIndexValue();
        new GMRRewardModel().CreateReward(key, kps.get(index));
    }

    /**
     * Returns -2 when no ad is queued, 3 while the previous show is inside its 10-second window,
     * and 0 when an ad was shown.
     */
    public int ShowReward(String Point) {
        // Sent before the empty and busy checks, so it also goes out when the call then returns -2
        // or 3.
        if (mttList.size() <= 1) {//队列中广告不足，通知Unity补充加载
            UnityPlayer.UnitySendMessage(AdGameObjectName, "AndroidAddLoadVideo", "");
        }
        if (mttList.size() <= 0) {
            return -2;
        }
        if (isPlaying) {
            return 3;
        }
        isPlaying = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                isPlaying = false;
            }
        }, 10000);
        GMRewardAd mtt = mttList.poll();
        // The data is found by the ad's hashCode, the value GMRRewardModel stored when this ad
        // loaded.
        RewardAdExtData extData = GetExtDataByHS(mtt.hashCode());
        if (extData != null) {
            extData.SetCustomData("gamedata_video_point", Point);
        }
        Log.d("ShowReward", Point);
        mtt.showRewardAd(WXEntryActivity.app);
        return 0;
    }

    public String GetCusValueByKey(String key, String cusKey) {
        RewardAdExtData extData = GetExtDataByKey(key);
        return extData == null ? "" : extData.GetCustomData(cusKey);
    }

    //写入展示id，找不到也返回true
    public boolean SetId(String key, String id) {
        RewardAdExtData extData = GetExtDataByKey(key);
        if (extData != null) {
            extData.SetCustomData("gamedata_id", id);
        }
        return true;
    }

    public void RemoveCurrentVideoByKey(String key) {
        // Drops every entry with this key, while GetByKey and GetCusValueByKey only ever see the
        // first.
        listExtData.removeIf(extData -> extData.key.equals(key));
    }

    public RewardAdExtData GetExtDataByHS(int hashCode) {
        return RewardAdExtData.GetByHS(listExtData, hashCode);
    }

    public RewardAdExtData GetExtDataByKey(String key) {
        return RewardAdExtData.GetByKey(listExtData, key);
    }
}
