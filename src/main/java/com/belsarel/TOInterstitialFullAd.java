package com.belsarel;

// SKELETON: replaced by the TO backend
public class TOInterstitialFullAd {
    public static TOInterstitialFullAd Instance() { return new TOInterstitialFullAd(); }
    public void Init(String adUid, String userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Show() { }
}
