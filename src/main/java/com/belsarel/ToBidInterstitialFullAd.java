package com.belsarel;

// SKELETON: replaced by the ToBid backend
public class ToBidInterstitialFullAd {
    public static ToBidInterstitialFullAd Instance() { return new ToBidInterstitialFullAd(); }
    public void Init(String adUid, String userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Show() { }
}
