package com.belsarel;

// SKELETON: replaced by the TO backend
public class TONativeAd {
    public static boolean canShow = true;
    public static TONativeAd Instance() { return new TONativeAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void ShowNativeAd() { }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
}
