package com.belsarel;

// SKELETON: replaced by the TO backend
public class TORewardAd {
    public static TORewardAd Instance() { return new TORewardAd(); }
    public void InitRewardAd(String aduid, String userid) { }
    public int GetSuccLoadVideoCount() { return 0; }
    public void LoadReward(String key) { }
    public int ShowReward(String point) { return -2; }
    public boolean SetId(String key, String id) { return true; }
    public void RemoveCurrentVideoByKey(String key) { }
    public RewardAdExtData GetExtDataByHS(int hashCode) { return null; }
    public RewardAdExtData GetExtDataByKey(String key) { return null; }
    public String GetCusValueByKey(String key, String cusKey) { return ""; }
}
