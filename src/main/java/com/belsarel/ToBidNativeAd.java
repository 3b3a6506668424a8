package com.belsarel;

// SKELETON: replaced by the ToBid backend
public class ToBidNativeAd {
    public static boolean canShow = true;
    public static ToBidNativeAd Instance() { return new ToBidNativeAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void ShowNativeAd() { }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
}
