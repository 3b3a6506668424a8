package com.belsarel;

// SKELETON: replaced by the ToBid backend
public class ToBidBannerAd {
    public static boolean canShow = true;
    public static ToBidBannerAd Instance() { return new ToBidBannerAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
    public void ShowBanner() { }
}
