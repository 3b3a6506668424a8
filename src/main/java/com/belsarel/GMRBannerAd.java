package com.belsarel;

// SKELETON: replaced by the GMR backend
public class GMRBannerAd {
    public static boolean canShow = true;
    public static GMRBannerAd Instance() { return new GMRBannerAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
    public void ShowBanner() { }
}
