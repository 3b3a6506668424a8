package com.belsarel;

// SKELETON: replaced by the GMR backend
public class GMRInterstitialFullAd {
    public static GMRInterstitialFullAd Instance() { return new GMRInterstitialFullAd(); }
    public void Init(String adUid, String userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Show() { }
}
