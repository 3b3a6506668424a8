package com.belsarel;

// SKELETON: replaced by the ToBid backend
public class ToBidSplashAd {
    public static void ShowSplash(String kpId) { }
    public static void CloseSplash(android.app.Activity context) { }
}
