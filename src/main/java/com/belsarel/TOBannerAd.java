package com.belsarel;

// SKELETON: replaced by the TO backend
public class TOBannerAd {
    public static boolean canShow = true;
    public static TOBannerAd Instance() { return new TOBannerAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
    public void ShowBanner() { }
}
