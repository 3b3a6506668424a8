package com.belsarel;

// SKELETON: replaced by the GMR backend
public class GMRNativeAd {
    public static boolean canShow = true;
    public static GMRNativeAd Instance() { return new GMRNativeAd(); }
    public void Init(String adUid, int userid) { }
    public void Load() { }
    public int GetQueueAdCount() { return 0; }
    public void ShowNativeAd() { }
    public void Close() { }
    public static void CloseAdForInterstitialFullAd() { }
    public static void ShowAdForInterstitialFullAd() { }
}
